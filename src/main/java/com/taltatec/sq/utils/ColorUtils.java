/*
 * Classifies an RGB triple as light or dark by weighted luminance.
 */
package com.taltatec.sq.utils;

/**
 * 颜色工具
 */
public class ColorUtils {

    /**
     * 按亮度 (0.299R + 0.587G + 0.114B) 判断是否浅色
     *
     * @param rgb {red, green, blue}
     */
    public static boolean isLightColor(int[] rgb) {
        double luminance = 0.299 * rgb[0] + 0.587 * rgb[1] + 0.114 * rgb[2];
        // For example, yellow {255,255,0} gives about 225.9, which counts as light.
        return luminance >= 192;
    }
}

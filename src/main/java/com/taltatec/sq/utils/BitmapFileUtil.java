package com.taltatec.sq.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 把要分享的图片存成临时文件
 */
public class BitmapFileUtil {

    /**
     * 存到缓存目录, 返回文件路径; 失败为 null
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        return ImageLoader2.saveBitmapTemp(context, bitmap);
    }
}

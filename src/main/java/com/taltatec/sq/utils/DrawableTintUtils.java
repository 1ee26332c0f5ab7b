/*
 * Tints a drawable through DrawableCompat; callers must use the returned wrapped drawable, not the
 * one they passed in.
 */
package com.taltatec.sq.utils;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;

public class DrawableTintUtils {
    public static Drawable tintDrawable(Drawable drawable, int color){
        drawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setTint(drawable, color);
        return drawable;
    }
}

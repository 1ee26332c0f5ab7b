/*
 * Blurs every image Glide loads through it, using a stack blur on the source bitmap. transform
 * ignores the requested output size and hands the bitmap to blur. getId returns the class name,
 * which Glide uses as this transformation's cache key.
 */
package com.taltatec.sq.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import net.qiujuer.genius.blur.StackBlur;

public class BlurTransformation extends BitmapTransformation {

    public BlurTransformation(Context context) {  super(context);  }
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used, so the blurred bitmap keeps the source bitmap's
        // dimensions.
        return blur(pool,toTransform);
    }
    @Override
    public String getId() {  return getClass().getName();  }
    private static Bitmap blur(BitmapPool pool,Bitmap toTransform) {
        Bitmap bitmap = toTransform;

        // A null input gives a null result instead of calling StackBlur.
        if (bitmap != null) {
            // 模糊半径 30，不复用原图
            return StackBlur.blur(bitmap,30,false);
        } else {
            return null;
        }
    }
}

/*
 * Turns an activity result from the camera or gallery into a Bitmap. getThumbnail takes the small
 * image the camera puts in the extras, while getThumbnailFromResult decodes the picked content Uri
 * at a reduced size. Both return null instead of throwing when the data is missing or unreadable.
 */
package com.taltatec.sq.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.InputStream;

/**
 * 拍照和相册返回的图片取成缩略图
 */
public class PhotoUtils {

    /**
     * 缩略图的最长边, 像素
     */
    private static final int MAX_SIZE = 480;

    /**
     * 拍照没有指定输出文件时, 相机把小图放在结果的 "data" 里
     */
    public static Bitmap getThumbnail(Intent data) {
        Bundle extras = data == null ? null : data.getExtras();
        // Any missing link gives null: no intent, no extras, no "data" entry, or a value that is
        // not a Bitmap.
        Object bitmap = extras == null ? null : extras.get("data");
        return bitmap instanceof Bitmap ? (Bitmap) bitmap : null;
    }

    /**
     * 相册选中的图片按比例缩小后读出; 读不到为 null
     */
    public static Bitmap getThumbnailFromResult(Context context, Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the image size, without allocating pixels.
            options.inJustDecodeBounds = true;
            InputStream in = context.getContentResolver().openInputStream(data.getData());
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            options.inSampleSize = 1;
            // Doubles the sample size while one more halving would still leave the longest side at
            // or above MAX_SIZE. For example, 4000x3000 goes to 2, 4, then 8 and stops because
            // 4000/16 is 250, so it decodes at about 500x375. Images under 960 pixels on the
            // longest side keep a size of 1.
            while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= MAX_SIZE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            in = context.getContentResolver().openInputStream(data.getData());
            try {
                return BitmapFactory.decodeStream(in, null, options);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

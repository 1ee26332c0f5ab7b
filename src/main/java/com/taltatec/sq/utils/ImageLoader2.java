/*
 * Loads an image into an ImageView with Glide, renders a view into a bitmap, and writes bitmaps as
 * PNG files to one of three directories. The three save methods differ only in the directory they
 * pass to write. write does the null checks, folder creation, naming and compression, and returns
 * the absolute path or null. Only saveBitmap also asks the media scanner to index the new file.
 */
package com.taltatec.sq.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片加载 (Glide), 把视图截成图片, 把图片存成 PNG 文件
 */
public class ImageLoader2 {

    public static void loadImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }

    /**
     * 把视图按当前大小画成图片 (白底)
     */
    public static Bitmap captureView(View view) {
        // Clamped to at least 1 because Bitmap.createBitmap rejects a zero size, which a view that
        // has not been laid out reports. Such a view yields a 1x1 white bitmap.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filled white first, so transparent parts of the view come out white in the image.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * 存到相册目录 (Pictures) 并通知媒体库, 返回文件路径; 失败为 null
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        String path = write(dir, bitmap);
        if (path != null) {
            // The scan broadcast is sent only after a successful write, so the new file becomes
            // visible to gallery apps.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        }
        return path;
    }

    /**
     * 存到应用的外部文件目录, 返回文件路径; 失败为 null
     */
    public static String saveBitmapToFile(Context context, Bitmap bitmap) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable; the internal
        // files directory is used then.
        return write(dir != null ? dir : context.getFilesDir(), bitmap);
    }

    /**
     * 存到缓存目录, 返回文件路径; 失败为 null
     */
    public static String saveBitmapTemp(Context context, Bitmap bitmap) {
        File dir = context.getExternalCacheDir();
        return write(dir != null ? dir : context.getCacheDir(), bitmap);
    }

    private static String write(File dir, Bitmap bitmap) {
        if (bitmap == null || dir == null) {
            return null;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // The file name is built from the current millisecond: IMG_, then the time value, then
        // .png.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".png");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                // Closed in finally, so the stream is released even if compress throws. Any
                // exception, including one from opening the file, ends in null.
                out.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

// Stand-in for TakePhoto's CompressImageImpl (com.jph.takephoto.compress), which Maven Central
// doesn't serve. On a worker thread it scales each image down to the config's pixel limits and
// re-encodes it as JPEG, lowering the quality until it fits the byte limit, into the app's cache
// directory; an image already within the limits is its own compressed file. The listener hears
// the result on the main thread.
package com.jph.takephoto.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TImage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CompressImageImpl implements CompressImage {

    private final Context context;
    private final CompressConfig config;
    private final ArrayList<TImage> images;
    private final CompressListener listener;

    private CompressImageImpl(Context context, CompressConfig config, ArrayList<TImage> images,
                              CompressListener listener) {
        this.context = context;
        this.config = config;
        this.images = images;
        this.listener = listener;
    }

    public static CompressImage of(Context context, CompressConfig config, ArrayList<TImage> images,
                                   CompressListener listener) {
        return new CompressImageImpl(context, config, images, listener);
    }

    @Override
    public void compress() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = null;
                for (TImage image : images) {
                    try {
                        image.setCompressPath(compress(image.getOriginalPath()));
                    } catch (IOException e) {
                        error = e.getMessage();
                    }
                }
                final String msg = error;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (msg == null) {
                            listener.onCompressSuccess(images);
                        } else {
                            listener.onCompressFailed(images, msg);
                        }
                    }
                });
            }
        }).start();
    }

    private String compress(String path) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + path);
        }
        LubanOptions luban = config.getLubanOptions();
        float scale = 1f;
        // Luban limits only cap the scale here, unlike the library, which runs the Luban
        // compressor when Luban options are set.
        if (luban != null && luban.getMaxWidth() > 0 && luban.getMaxHeight() > 0) {
            scale = Math.min((float) luban.getMaxWidth() / bounds.outWidth, (float) luban.getMaxHeight() / bounds.outHeight);
        } else if (luban == null && config.getMaxPixel() > 0) {
            scale = (float) config.getMaxPixel() / Math.max(bounds.outWidth, bounds.outHeight);
        }
        scale = Math.min(scale, 1f);
        int maxSize = config.getMaxSize();
        if (scale >= 1f && (maxSize <= 0 || new File(path).length() <= maxSize)) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (options.inSampleSize * 2 * scale <= 1f) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("not an image: " + path);
        }
        int width = Math.max(1, Math.round(bounds.outWidth * scale));
        int height = Math.max(1, Math.round(bounds.outHeight * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 90;
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (maxSize > 0 && out.size() > maxSize && quality > 10) {
            out.reset();
            quality -= 10;
            scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        File dir = new File(context.getCacheDir(), "takephoto");
        dir.mkdirs();
        File file = new File(dir, System.nanoTime() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(file)) {
            out.writeTo(fos);
        }
        return file.getAbsolutePath();
    }
}

/*
 * Encodes text into a QR code bitmap with zxing, optionally draws a logo in its center, and writes
 * the result as a PNG file. Failures at any step, from encoding to writing, are caught and
 * reported as false rather than thrown.
 */
package com.taltatec.sq.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 生成二维码图片 (zxing)
 */
public class QrCodeUtils {

    /**
     * 把 content 编成 width x height 的二维码, logo 不为空时画在中间, 存成 PNG 到 filePath
     *
     * @return 是否成功
     */
    public static boolean createQrCode(String content, int width, int height, Bitmap logo, String filePath) {
        // Empty content or an empty target path returns false before any work.
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(filePath)) {
            return false;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H lets about 30% of the code be recovered, which keeps it readable with its
            // center covered by a logo.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // A quiet zone of one module instead of zxing's default of four, so the code fills
            // more of the image.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Filled row by row: pixel (x, y) goes to index y * width + x, opaque black
                    // for set modules and opaque white otherwise.
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            if (logo != null) {
                // The logo is a square one fifth of the shorter side, centered. For example,
                // 500x500 gives a 100-pixel square from 200 to 300 on both axes, about 4% of the
                // area.
                int size = Math.min(width, height) / 5;
                int left = (width - size) / 2;
                int top = (height - size) / 2;
                new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, top, left + size, top + size), null);
            }
            FileOutputStream out = new FileOutputStream(filePath);
            try {
                // Returns compress's own result; the stream is closed in finally either way.
                return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}

package com.taltatec.sq.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 把图片的 file:// 地址换成媒体库的 content:// 地址, 供系统裁剪等外部页面读取
 */
public class UriUtils {

    /**
     * file:// 的图片先在媒体库里按路径查找, 没有就登记进去; 其他地址原样返回
     */
    public static Uri toContentUri(Context context, Uri uri) {
        if (uri == null || !ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri;
        }
        String path = uri.getPath();
        ContentResolver resolver = context.getContentResolver();
        // Looks up the row whose DATA column equals the raw file path; a match gives its id, which
        // is appended to the external images Uri.
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?",
                new String[]{path}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                }
            } finally {
                cursor.close();
            }
        }
        // Reached when no row matched or the query gave null: a row is added for this path, so a
        // later call for the same path finds it; if insert gives null, the file Uri is returned
        // unchanged.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        Uri inserted = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return inserted != null ? inserted : uri;
    }
}

/*
 * Sets a local file and MIME type on an Intent. From Android 7.0 it uses a FileProvider content
 * Uri under the package name plus ".fileprovider", which must be declared in the manifest or
 * getUriForFile throws. It always grants read, and grants write only when writeAble is set.
 * Earlier versions get a plain file Uri with no grants.
 */
package com.taltatec.sq.utils.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 给 Intent 设置指向本地文件的数据; Android 7.0 起经 FileProvider (包名 + ".fileprovider") 授权给对方
 */
public class IntentUtils {

    public static void setIntentDataAndType(Context context, Intent intent, String type, File file, boolean writeAble) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.setDataAndType(uri, type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (writeAble) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }
}

/*
 * Writes objects to app files with Java object serialization. Each public method opens a stream
 * for its target and hands it to writeTo. Any exception, including an object that isn't
 * Serializable, is printed and turned into a false result instead of being thrown.
 */
package com.taltatec.sq.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * 对象写入文件, 与 FileObjectStore 的读取对应
 */
public class CacheWriter<T> {

    /**
     * 写入应用内部存储
     */
    public boolean writeObjectToInternal(Context context, String fileName, T obj) {
        try {
            // MODE_PRIVATE overwrites any earlier file of the same name rather than appending to
            // it.
            return writeTo(context.openFileOutput(fileName, Context.MODE_PRIVATE), obj);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 写入应用内部 files 目录, 与 FileObjectStore.readListFromExternal 对应
     */
    public boolean writeListToExternal(String fileName, Object list) {
        // If external storage reports any state other than mounted, nothing is written and the
        // result is false.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }
        try {
            File file = new File(AppUtils2.getAppContext().getFilesDir(), fileName);
            return writeTo(new FileOutputStream(file), list);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private boolean writeTo(OutputStream out, Object obj) throws Exception {
        ObjectOutputStream oos = new ObjectOutputStream(out);
        try {
            oos.writeObject(obj);
            return true;
        } finally {
            // Closing the object stream also closes the stream passed in, whether writeObject
            // succeeded or threw.
            oos.close();
        }
    }
}

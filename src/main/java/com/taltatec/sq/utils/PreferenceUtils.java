/*
 * Reads and writes values in one private preferences file named "config", always opened through
 * the application context. Plain values map straight to SharedPreferences calls. Objects are
 * Java-serialized, Base64-encoded and stored as strings under the same keys, so putObject and
 * getObject must be used as a pair for a key. Writes use apply, so they return before the data
 * reaches disk.
 */
package com.taltatec.sq.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * SharedPreferences 读写工具类
 * 对象以 Java 序列化后 Base64 的字符串保存
 */
public class PreferenceUtils {

    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        // MODE_PRIVATE makes the file readable only by this app.
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        // apply queues the disk write and returns at once; a read right after still sees the new
        // value from memory.
        sp(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getIntWithDefault(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    /**
     * A missing key reads as 0, so a stored 0 and no value look the same.
     */
    public static int getInt(Context context, String key) {
        return getIntWithDefault(context, key, 0);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    /**
     * 保存可序列化对象, 为 null 时删除
     */
    public static boolean putObject(Context context, String key, Object object) {
        // A null object clears the key instead of being stored, and counts as success.
        if (object == null) {
            remove(context, key);
            return true;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            // Throws, and so returns false, when the object or anything it references is not
            // Serializable.
            oos.writeObject(object);
            oos.close();
            // NO_WRAP keeps the string on one line; getObject decodes with the same flag.
            putString(context, key, Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static Object getObject(Context context, String key) {
        String value = getString(context, key, null);
        // No stored string for the key gives null.
        if (value == null) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.NO_WRAP)));
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

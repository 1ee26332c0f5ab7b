/*
 * Keeps a one-table SQLite key-value cache in which each row carries a type tag, either text (user
 * records as Gson JSON, or plain strings) or a Java-serialized blob, and an optional expiry in
 * epoch milliseconds. All writes go through write, which replaces any row with the same key; all
 * reads go through read, which first deletes every expired row and then returns a positioned
 * cursor. Typed getters compare the stored tag, so a key saved as one kind reads as null through
 * another kind's getter. getInstance shares one helper per process.
 */
package com.taltatec.sq.activity.me.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.hyphenate.easeui.controller.DbUser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 本地数据库: 用户/群资料 (DbUser, 类型 "Object"), 字符串和可序列化对象的缓存,
 * 可带有效期 (秒)
 */
public class UserDbHelper extends SQLiteOpenHelper {

    private static final String TABLE = "cache";
    private static final String TYPE_USER = "Object";
    private static final String TYPE_STRING = "String";
    private static final String TYPE_SERIAL = "Serializable";

    private static UserDbHelper instance;
    private final Gson gson = new Gson();

    private UserDbHelper(Context context) {
        // Built on the application context, so the shared instance holds no Activity; the database
        // is always user.db at version 1.
        super(context.getApplicationContext(), "user.db", null, 1);
    }

    public static synchronized UserDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new UserDbHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // cache_key is the primary key, which is what lets replace in write overwrite the earlier
        // row for a key.
        db.execSQL("CREATE TABLE " + TABLE + " (cache_key TEXT PRIMARY KEY, type TEXT, text_value TEXT,"
                + " blob_value BLOB, expire INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table, so every cached row is lost on upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * A null key is ignored. seconds > 0 stores an absolute deadline, e.g. 60 seconds at time
     * 1,000,000 ms gives expire 1,060,000; 0 or less stores 0, meaning no expiry. The 1000L keeps
     * the product in long so large second counts cannot overflow int.
     */
    private synchronized void write(String key, String type, String text, byte[] blob, int seconds) {
        if (key == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("cache_key", key);
        values.put("type", type);
        values.put("text_value", text);
        values.put("blob_value", blob);
        values.put("expire", seconds > 0 ? System.currentTimeMillis() + seconds * 1000L : 0L);
        getWritableDatabase().replace(TABLE, null, values);
    }

    /**
     * 读出未过期的一行: [type, text] 或 blob, 过期的行删除
     */
    private synchronized Cursor read(String key) {
        if (key == null) {
            return null;
        }
        SQLiteDatabase db = getWritableDatabase();
        // Purging every expired row on each read means a stale value is never returned; rows with
        // expire 0 never match and stay.
        db.delete(TABLE, "expire > 0 AND expire < ?", new String[]{String.valueOf(System.currentTimeMillis())});
        Cursor cursor = db.query(TABLE, new String[]{"type", "text_value", "blob_value"}, "cache_key = ?",
                new String[]{key}, null, null, null);
        // The caller owns a returned cursor and must close it; when no row exists it is closed
        // here and null is returned.
        if (cursor.moveToFirst()) {
            return cursor;
        }
        cursor.close();
        return null;
    }

    private String readText(String key, String type) {
        Cursor cursor = read(key);
        if (cursor == null) {
            return null;
        }
        try {
            // A row stored under another type reads as null, e.g. a key saved as a Serializable
            // blob is not returned by get.
            return type.equals(cursor.getString(0)) ? cursor.getString(1) : null;
        } finally {
            cursor.close();
        }
    }

    public synchronized boolean contains(String key, String type) {
        Cursor cursor = read(key);
        if (cursor == null) {
            return false;
        }
        try {
            // A null type accepts a row of any type.
            return type == null || type.equals(cursor.getString(0));
        } finally {
            cursor.close();
        }
    }

    // ---------------- 用户/群资料 ----------------

    public void saveUser(String key, DbUser user) {
        if (user != null) {
            // User records never expire; a null user is skipped rather than clearing the key.
            write(key, TYPE_USER, gson.toJson(user), null, 0);
        }
    }

    public DbUser getUser(String key) {
        String json = readText(key, TYPE_USER);
        // Only rows tagged as users are parsed, so a string cached under the same key gives null
        // here.
        return json == null ? null : gson.fromJson(json, DbUser.class);
    }

    public synchronized void deleteUser(String key) {
        if (key != null) {
            // Deletes the row for the key whatever its type, not only user rows.
            getWritableDatabase().delete(TABLE, "cache_key = ?", new String[]{key});
        }
    }

    // ---------------- 字符串和对象缓存 ----------------

    /**
     * 保存字符串, seconds 秒后过期 (<= 0 不过期)
     */
    public void save(String key, String value, int seconds) {
        write(key, TYPE_STRING, value, null, seconds);
    }

    /**
     * 保存字符串或可序列化对象, seconds 秒后过期 (<= 0 不过期)
     */
    public void put(String key, Object value, int seconds) {
        // A null value is stored as a string row with null text, so get later returns null while
        // contains still reports the key.
        if (value == null || value instanceof String) {
            save(key, (String) value, seconds);
        } else if (value instanceof Serializable) {
            try {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                ObjectOutputStream oos = new ObjectOutputStream(bos);
                oos.writeObject(value);
                oos.close();
                // A serialization failure is only logged and leaves any earlier row for the key in
                // place.
                write(key, TYPE_SERIAL, null, bos.toByteArray(), seconds);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * putObject and saveObject both store through put with no expiry.
     */
    public void putObject(String key, Serializable value) {
        put(key, value, 0);
    }

    public void saveObject(String key, Object value) {
        put(key, value, 0);
    }

    public String get(String key) {
        return readText(key, TYPE_STRING);
    }

    public synchronized Object getAsObject(String key) {
        Cursor cursor = read(key);
        if (cursor == null) {
            return null;
        }
        try {
            // String rows come back as their text; every other type, user rows included, takes the
            // blob path, where a null blob yields null.
            if (TYPE_STRING.equals(cursor.getString(0))) {
                return cursor.getString(1);
            }
            byte[] blob = cursor.getBlob(2);
            if (blob == null) {
                return null;
            }
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(blob));
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            cursor.close();
        }
    }

    public synchronized void clearAll() {
        // Removes every row, user records included.
        getWritableDatabase().delete(TABLE, null, null);
    }
}

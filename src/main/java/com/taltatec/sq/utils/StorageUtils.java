/*
 * Resolves paths under external storage: a fixed RCB folder for app files, a prepared APK file for
 * updates, and bulk deletion of file paths. prepareUpdateFile records in the static storageReady
 * flag whether the update file could be set up. It leaves updateDir and updateFile pointing at
 * that file.
 */
package com.taltatec.sq.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

public class StorageUtils {
    /**
     * Resolved once, when the class loads.
     */
    private static final String rcbDir = Environment.getExternalStorageDirectory() + "/RCB";

    public static File updateDir = null;
    public static File updateFile = null;

    public static boolean storageReady = false;//外部存储是否可用

    public static File getRcbFile(String fileName) {
        File file = new File(rcbDir, fileName);
        // Creates any missing directories, including subfolders named in fileName; for example
        // logs/a.txt creates RCB/logs. The mkdirs result is not checked.
        file.getParentFile().mkdirs(); // create parent path if inexistence
        return file;
    }

    /**
     * 在外部存储中创建更新用的apk文件
     *
     * @param letter 文件名（不含扩展名）
     */
    public static void prepareUpdateFile(String letter) {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            storageReady = true;

            // Example: letter v2 gives v2.apk inside this update folder; an existing file is kept
            // as it is.
            updateDir = new File(Environment.getExternalStorageDirectory() + "/konkaUpdateApplication/");
            updateFile = new File(updateDir + "/" + letter + ".apk");
            if (!updateDir.exists()) {
                updateDir.mkdirs();
            }
            if (!updateFile.exists()) {
                try {
                    updateFile.createNewFile();
                } catch (IOException e) {
                    // storageReady stays true when the file already exists. It turns false only if
                    // the medium is not mounted or creating the file throws.
                    storageReady = false;
                    e.printStackTrace();
                }
            }
        } else {
            storageReady = false;
        }
    }

    public static void deleteFiles(HashSet<String> paths) {
        if (paths != null) {
            // A null set is ignored; otherwise the set is copied into a list so both overloads
            // share one loop.
            deleteFiles(new ArrayList<>(paths));
        }
    }

    public static void deleteFiles(ArrayList<String> paths) {
        for (String path : paths) {
            File file = new File(path);
            // Paths that do not exist are skipped and a failed delete is ignored. This overload
            // expects a non-null list.
            if (file != null && file.exists()) {
                file.delete();
            }
        }
    }
}

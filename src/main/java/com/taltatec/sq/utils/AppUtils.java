/*
 * Checks whether a package is installed by requesting its PackageInfo from the PackageManager; a
 * NameNotFoundException means it is absent.
 */
package com.taltatec.sq.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 其他应用的信息
 */
public class AppUtils {

    /**
     * 是否装有包名为 packageName 的应用
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

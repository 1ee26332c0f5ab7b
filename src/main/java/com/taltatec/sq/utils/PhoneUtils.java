/*
 * Returns this app's versionName from the package manager, cut to at most length characters. For
 * example, "1.2.3" with length 3 gives "1.2". A missing name gives "", and length must not be
 * negative.
 */
package com.taltatec.sq.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 本应用的版本号
 */
public class PhoneUtils {

    /**
     * 版本名的前 length 个字符 (不够时整个版本名); 取不到时为空串
     */
    public static String getVersionName(Context context, int length) throws PackageManager.NameNotFoundException {
        String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        if (name == null) {
            return "";
        }
        return name.length() > length ? name.substring(0, length) : name;
    }
}

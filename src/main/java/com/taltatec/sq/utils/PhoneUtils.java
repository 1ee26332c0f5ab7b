package com.taltatec.sq.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 手机号/邮箱校验和本应用的版本号
 */
public class PhoneUtils {

    public static boolean isValidPhone(String phone) {
        return ValidateUtils.isMobileNo(phone);
    }

    public static boolean isPhoneValid(String phone) {
        return ValidateUtils.isMobileNo(phone);
    }

    public static boolean isMobileNumber(String phone) {
        return ValidateUtils.isMobileNo(phone);
    }

    public static boolean isEmailValid(String email) {
        return ValidateUtils.isEmail(email);
    }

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

/*
 * Checks input text against fixed formats with regular expressions; the ID number check also
 * verifies the weighted check character.
 */
package com.taltatec.sq.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 输入格式校验: 手机号, 固定电话, 邮箱, 身份证号, 银行卡号
 */
public class ValidateUtils {

    /**
     * Null or empty text is rejected before Pattern.matches runs, so every public check returns
     * false for it.
     */
    private static boolean matches(String regex, String text) {
        return !TextUtils.isEmpty(text) && Pattern.matches(regex, text);
    }

    /** 11 位手机号, 1 开头 */
    public static boolean isMobileNo(String text) {
        return matches("^1[3-9]\\d{9}$", text);
    }

    /** 固定电话: 可带区号和分机号 */
    public static boolean isTelNo(String text) {
        // Optional area code of 0 plus two or three digits with an optional dash, then seven or
        // eight digits, then an optional dash and extension: "010-12345678-123" passes.
        return matches("^(0\\d{2,3}-?)?\\d{7,8}(-\\d{1,6})?$", text);
    }

    /** 手机号或固定电话 */
    public static boolean isPhoneNumber(String text) {
        return isMobileNo(text) || isTelNo(text);
    }

    public static boolean isEmail(String text) {
        return matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", text);
    }

    /** 18 位身份证号, 校验末位; 也接受 15 位老号码 */
    public static boolean isIdCardNumber(String text) {
        // Fifteen-digit numbers are accepted with no check character test.
        if (matches("^\\d{15}$", text)) {
            return true;
        }
        if (!matches("^\\d{17}[\\dXx]$", text)) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String checks = "10X98765432";
        int sum = 0;
        // Each of the first 17 digits is multiplied by its weight and summed; sum mod 11 picks the
        // expected last character from checks. For example, remainder 2 requires X, and the
        // comparison ignores case.
        for (int i = 0; i < 17; i++) {
            sum += (text.charAt(i) - '0') * weights[i];
        }
        return checks.charAt(sum % 11) == Character.toUpperCase(text.charAt(17));
    }

    public static boolean isInvalidIdCard(String text) {
        return !isIdCardNumber(text);
    }

    /** 银行卡号: 12 到 19 位数字 */
    public static boolean isBankCardNumber(String text) {
        // Spaces are removed first: "6222 0200 1234 5678" becomes 16 digits and passes; null stays
        // null and fails.
        return matches("^\\d{12,19}$", text == null ? null : text.replace(" ", ""));
    }

    public static boolean isInvalidBankCard(String text) {
        return !isBankCardNumber(text);
    }
}

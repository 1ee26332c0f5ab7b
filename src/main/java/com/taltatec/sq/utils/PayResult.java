/*
 * Splits a raw result string on ';' and keeps the text inside the braces of the resultStatus,
 * result and memo entries.
 */
package com.taltatec.sq.utils;

import android.text.TextUtils;

/**
 * 支付宝支付结果: "resultStatus={9000};result={...};memo={...}" 的各项
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        // A null or empty input leaves all three fields null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // resultStatus is tested before result because "resultStatus" also starts with "result".
        // Swapping the branches would store it in the result field.
        for (String item : rawResult.split(";")) {
            if (item.startsWith("resultStatus")) {
                resultStatus = value(item, "resultStatus");
            } else if (item.startsWith("result")) {
                result = value(item, "result");
            } else if (item.startsWith("memo")) {
                memo = value(item, "memo");
            }
        }
    }

    /**
     * Returns what lies between key={ and the last }, e.g. memo={ok} gives "ok". Without that
     * prefix or a closing brace after it, the result is "".
     */
    private static String value(String item, String key) {
        String prefix = key + "={";
        int end = item.lastIndexOf("}");
        if (!item.startsWith(prefix) || end < prefix.length()) {
            return "";
        }
        return item.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}

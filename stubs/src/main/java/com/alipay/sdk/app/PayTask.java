// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which Maven Central doesn't serve.
// No payment is made: pay() answers as Alipay does when the payer cancels (resultStatus 6001),
// unless a test has called setResultStatusForTest.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile String resultStatus = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Blocks like the real call; returns "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo, boolean showLoading) {
        String result = "9000".equals(resultStatus) ? orderInfo : "";
        return "resultStatus={" + resultStatus + "};memo={};result={" + result + "}";
    }

    /** For tests only: the status the next pay() calls answer ("9000" is paid). */
    public static void setResultStatusForTest(String status) {
        resultStatus = status;
    }
}

// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), which Maven Central doesn't serve.
// No payment is made: pay() answers as Alipay does when the payer cancels (resultStatus 6001),
// unless a test has called setResultStatusForTest. A paid answer also sends Alipay's notice of the
// payment (out_trade_no, trade_status TRADE_SUCCESS) to the notify_url of the signed order string.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PayTask {

    private static volatile String resultStatus = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Blocks like the real call; returns "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo, boolean showLoading) {
        // showLoading and the activity go unused, while Alipay's PayTask opens its payment screen
        // over that activity.
        String status = resultStatus;
        if ("9000".equals(status)) notifyPaid(orderInfo);
        String result = "9000".equals(status) ? orderInfo : "";
        return "resultStatus={" + status + "};memo={};result={" + result + "}";
    }

    private static void notifyPaid(String orderInfo) {
        String url = field(orderInfo, "notify_url");
        if (url == null) return;
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // Alipay's own notice comes from its servers as signed form fields, whereas this one
            // is unsigned JSON sent from the device.
            String body = "{\"out_trade_no\":\"" + field(orderInfo, "out_trade_no") + "\",\"trade_status\":\"TRADE_SUCCESS\"}";
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            c.getResponseCode();
            c.disconnect();
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }

    private static String field(String orderInfo, String key) {
        Matcher m = Pattern.compile("(?:^|&)" + key + "=\"([^\"]*)\"").matcher(orderInfo);
        return m.find() ? m.group(1) : null;
    }

    /** For tests only: the status the next pay() calls answer ("9000" is paid). */
    public static void setResultStatusForTest(String status) {
        resultStatus = status;
    }
}

// Stand-in for the UnionPay payment plugin's PayActivity (com.unionpay.uppay), a vendor jar with
// no Maven coordinates. It takes no payment: it finishes at once with the extra "pay_result" set
// to "cancel", as the plugin does when the payer backs out, unless a test has set another answer.
// A "success" also sends UnionPay's notice of the payment (orderId, respCode 00) to the back URL
// that the merchant's server put after the "|" of the trade number tn.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class PayActivity extends Activity {

    private static volatile String payResult = "cancel";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = payResult;
        if ("success".equals(result)) notifyPaid(getIntent().getStringExtra("tn"));
        setResult(RESULT_OK, new Intent().putExtra("pay_result", result));
        finish();
    }

    private static void notifyPaid(String tn) {
        int bar = tn == null ? -1 : tn.indexOf('|');
        if (bar < 0) return;
        Thread notice = new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(tn.substring(bar + 1)).openConnection();
                c.setRequestMethod("POST");
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // The notice is an unsigned JSON body, while UnionPay's own back notices are
                // signed form posts.
                String body = "{\"orderId\":\"" + tn.substring(0, bar) + "\",\"respCode\":\"00\"}";
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                c.getResponseCode();
                c.disconnect();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        });
        notice.start();
        try {
            notice.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** For tests only: what the next payments answer ("success", "fail" or "cancel"). */
    public static void setPayResultForTest(String result) {
        payResult = result;
    }
}

// Stand-in for the UnionPay payment plugin's PayActivity (com.unionpay.uppay), a vendor jar with
// no Maven coordinates. It takes no payment: it finishes at once with the extra "pay_result" set
// to "cancel", as the plugin does when the payer backs out, unless a test has set another answer.
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    private static volatile String payResult = "cancel";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", payResult));
        finish();
    }

    /** For tests only: what the next payments answer ("success", "fail" or "cancel"). */
    public static void setPayResultForTest(String result) {
        payResult = result;
    }
}

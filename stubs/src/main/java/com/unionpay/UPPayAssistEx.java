// Stand-in for the UnionPay payment plugin's UPPayAssistEx (com.unionpay), a vendor jar with no
// Maven coordinates. It opens the given pay activity with the trade number; the stand-in
// com.unionpay.uppay.PayActivity answers "cancel" unless a test says otherwise.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UPPayAssistEx {

    /** Request code under which the pay activity's answer comes back to onActivityResult. */
    private static final int REQUEST_PAY = 10;

    /**
     * Never checks for an installed plugin and always returns 0, unlike UnionPay's UPPayAssistEx,
     * which can report the plugin missing; spId and sysProvider are ignored.
     */
    public static int startPayByJAR(Context context, Class<?> payActivity, String spId, String sysProvider,
                                    String orderInfo, String mode) {
        Intent intent = new Intent(context, payActivity)
                .putExtra("tn", orderInfo)
                .putExtra("mode", mode);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_PAY);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return 0;
    }
}

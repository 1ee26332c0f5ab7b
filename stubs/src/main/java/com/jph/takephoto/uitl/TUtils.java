// Stand-in for TakePhoto's TUtils (com.jph.takephoto.uitl), which Maven Central doesn't serve.
package com.jph.takephoto.uitl;

import android.app.Activity;
import android.app.ProgressDialog;

public class TUtils {

    /** Shows a spinner that can't be cancelled, with the given message. */
    public static ProgressDialog showProgressDialog(Activity activity, String message) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
        dialog.setMessage(message);
        dialog.show();
        return dialog;
    }
}

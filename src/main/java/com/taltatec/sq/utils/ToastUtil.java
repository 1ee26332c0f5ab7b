/*
 * Shows short toasts through one shared Toast. Later calls reuse it and change its text, so toasts
 * do not queue up.
 */
package com.taltatec.sq.utils;

import android.content.Context;
import android.widget.Toast;

import com.taltatec.sq.application.MyApplication;

/**
 * Toast吐司
 */
public class ToastUtil {

    private static Toast toast = null;
    /**
     * Captured when the class is initialised. If the application instance is null at that moment,
     * showToast does nothing until this public field is set.
     */
    public static Context context = MyApplication.instance;


    public static void showToast(CharSequence text) {
        if (context != null) {
            if (toast == null) {
                toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            } else {
                toast.setText(text);
                toast.setDuration(Toast.LENGTH_SHORT);
            }
            try {
                // Any Throwable thrown by show() is caught and only printed.
                toast.show();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}

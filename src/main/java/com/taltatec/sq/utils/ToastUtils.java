/*
 * Shows toasts in two ways that share static state. Plain calls reuse one Toast, so a new message
 * replaces the current one. Positioned calls drop any request made within two seconds of the last
 * accepted one.
 */
package com.taltatec.sq.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class ToastUtils {
    private static boolean toastBusy = false;
    private static Timer timer = new Timer();
    /**
     * This toast is created from the first caller's context and is never cleared here.
     */
    private static Toast lastToast = null;

    public static void showToast(Context context, String msg) {
        showToastDuration(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showToastCentered(Context context, String msg) {
        showThrottledToast(context, msg, Toast.LENGTH_SHORT, Gravity.CENTER, 0, 0);
    }

    public static void showToastAt(Context context, String msg, int gravity, int xOffset, int yOffset) {
        showThrottledToast(context, msg, Toast.LENGTH_SHORT, gravity, xOffset, yOffset);
    }

    private static void showToastDuration(Context context, String msg, int duration) {
        if (lastToast != null) {
            lastToast.setText(msg);
            lastToast.setDuration(duration);
        } else {
            lastToast = Toast.makeText(context, msg, duration);
        }
        lastToast.show();
    }

    private static void showThrottledToast(Context context, String msg, int duration, int gravity, int xOffset, int yOffset) {
        if (!toastBusy) {
            toastBusy = true;
            Toast toast = Toast.makeText(context, msg, duration);
            toast.setGravity(gravity, xOffset, yOffset);
            toast.show();
            // The Timer thread clears the flag after 2000 ms; calls at 0 and 1500 ms show only the
            // first, while a call at 2100 ms shows again.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    toastBusy = false;
                }
            }, 2000);
        }
    }
}

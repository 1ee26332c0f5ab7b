/*
 * Static helpers built on the application context and main-thread handler held in MyApplication.
 * They inflate views, convert dp to pixels, read screen and status-bar sizes, and run work on the
 * UI thread. Every helper reads MyApplication's static fields, so those must be set before any
 * call.
 */
package com.taltatec.sq.utils;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.taltatec.sq.application.MyApplication;

public class AppUtils2 {

    static public Context getAppContext() {
        return MyApplication.instance;
    }

    static public Handler getMainHandler() {
        return MyApplication.mainHandler;
    }

    static public View inflateView(int layoutId) {
        return View.inflate(getAppContext(), layoutId, null);
    }

    static public int dpToPx(int dp) {
        float density = getAppContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel; for example, 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * density + 0.5);
    }

    static public void runOnUiThread(Runnable r) {
        // On the main thread the runnable runs at once, before this method returns; on any other
        // thread it is queued and runs later.
        if (isMainThread()) {
            r.run();
        } else {
            getMainHandler().post(r);
        }
    }

    static private boolean isMainThread() {
        return MyApplication.mainThreadId == android.os.Process.myTid();
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the dimension is not found, so the result stays 0 in that
        // case.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    public static int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager mWm = (WindowManager) getAppContext().getSystemService(Context.WINDOW_SERVICE);
        mWm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager mWm = (WindowManager) getAppContext().getSystemService(Context.WINDOW_SERVICE);
        mWm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}

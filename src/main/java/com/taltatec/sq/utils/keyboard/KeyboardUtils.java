/*
 * Hides the soft keyboard using the window token of the activity's focused view.
 */
package com.taltatec.sq.utils.keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtils {

    public static void hideKeyboard(Activity activity) {
        // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会用到）
        View view = activity.getCurrentFocus();
        // With nothing focused, a new unattached View stands in so the call still runs; if no
        // input method service is returned, nothing happens.
        if (view == null) view = new View(activity);

        InputMethodManager inputMethodManager =
                (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}

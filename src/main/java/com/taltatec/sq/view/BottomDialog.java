/*
 * A Dialog with no title bar that closes on an outside touch. Each time it is shown, it docks its
 * window to the bottom at full screen width.
 */
package com.taltatec.sq.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 从底部弹出、与屏幕同宽的 Dialog, 内容由调用者 setContentView
 */
public class BottomDialog extends Dialog {

    public BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        // requestWindowFeature must run before any content is set, so subclasses call
        // setContentView only after this constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        // Window gravity and width are applied after super.show(), and again on every show.
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
        }
    }
}

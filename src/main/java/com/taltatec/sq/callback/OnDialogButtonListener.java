/*
 * Callback for a dialog button click, with the clicked view, an index and a message.
 */
package com.taltatec.sq.callback;

import android.view.View;

/**
 * Dialog的按钮点击回调接口
 */
public interface OnDialogButtonListener {
    void onDialogButtonClick(View view, int which, String msg);
}

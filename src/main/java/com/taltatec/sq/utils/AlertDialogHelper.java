/*
 * Builds and shows non-cancelable CustomDialog pop-ups with a title, a message and one or two
 * buttons. Each method creates a fresh dialog with the base_dialog style and shows it before
 * filling in the title and message. Button clicks go either to a built-in dismiss or to the
 * caller's OnDialogButtonListener. Only the one-button notice closes itself; in the choice
 * variants the listener receives the dialog and decides when to dismiss it.
 */
package com.taltatec.sq.utils;

import android.content.Context;
import android.view.View;

import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnDialogClickListener;
import com.taltatec.sq.view.CustomDialog;

public class AlertDialogHelper {
    /**
     * Static, unlike the other methods, so it needs no helper instance. A click with id 0
     * dismisses the dialog and any other id is ignored.
     */
    public static void showMessage(final Context context, final String title, final String content, final String hintButton) {
        final CustomDialog dialog = new CustomDialog(context, R.style.base_dialog);
        // Not cancelable, so the back key and outside touches do not close it; only button
        // handling can.
        dialog.setCancelable(false);
        dialog.show();
        // 设置标题
        dialog.setTitle(title);
        // 设置内容
        dialog.setMessage(content);
        dialog.setButtons(new OnDialogClickListener() {
            @Override
            public void onDialogButtonClick(View v, int id, String text) {
                if (id == 0) {
                    dialog.dismiss();
                }
            }
        }, hintButton);
    }

    /**
     * The cancel label is passed to setButtons before the confirm label. Clicks reach the listener
     * with the id unchanged. With a null listener, clicks do nothing and the dialog stays open.
     */
    public void showChoiceWithButton(final Context context, final String title, final String content, final String confirmButton, final String cancelButton, final OnDialogButtonListener listener) {
        final CustomDialog dialog = new CustomDialog(context, R.style.base_dialog);
        dialog.setCancelable(false);
        dialog.show();
        // 设置标题
        dialog.setTitle(title);
        // 设置内容
        dialog.setMessage(content);
        dialog.setButtons(new OnDialogClickListener() {
            @Override
            public void onDialogButtonClick(View v, int id, String text) {
                if (listener != null) {
                    listener.onClick(id, dialog);
                }
            }
        }, cancelButton, confirmButton);
    }

    /**
     * Single-button choice. Unlike showMessage, the click is forwarded instead of dismissing, so
     * the listener must dismiss the dialog itself.
     */
    public void showChoice(final Context context, final String title, final String content, final String confirmButton, final OnDialogButtonListener listener) {
        final CustomDialog dialog = new CustomDialog(context, R.style.base_dialog);
        dialog.setCancelable(false);
        dialog.show();
        // 设置标题
        dialog.setTitle(title);
        // 设置内容
        dialog.setMessage(content);
        dialog.setButtons(new OnDialogClickListener() {
            @Override
            public void onDialogButtonClick(View v, int id, String text) {
                if (listener != null) {
                    listener.onClick(id, dialog);
                }
            }
        }, confirmButton);
    }

    /**
     * Same as showChoiceWithButton, except the cancel label is fixed to 取消.
     */
    public void showCancelChoice(final Context context, final String title, final String content, final String confirmButton, final OnDialogButtonListener listener) {
        final CustomDialog dialog = new CustomDialog(context, R.style.base_dialog);
        dialog.setCancelable(false);
        dialog.show();
        // 设置标题
        dialog.setTitle(title);
        // 设置内容
        dialog.setMessage(content);
        dialog.setButtons(new OnDialogClickListener() {
            @Override
            public void onDialogButtonClick(View v, int id, String text) {
                if (listener != null) {
                    listener.onClick(id, dialog);
                }
            }
        }, "取消", confirmButton);
    }

    /**
     * Receives the clicked button id and the open dialog, so the receiver can dismiss it.
     */
    public interface OnDialogButtonListener {
        void onClick(int id, CustomDialog dialog);
    }
}

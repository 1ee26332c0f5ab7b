package com.taltatec.sq.callback;

/**
 * Dialog的按钮点击回调, 与 OnDialogButtonListener 相同
 */
public interface OnDialogClickListener extends OnDialogButtonListener {
}

/*
 * Callback for an input's confirm and cancel actions, each receiving the value.
 */
package com.taltatec.sq.callback;

/**
 * OnInputConfirmListener 确认、取消两侧回调接口
 */
public interface OnInputConfirmListener {
    void onConfirm(String value);

    void onCancel(String value);
}

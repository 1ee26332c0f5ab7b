/*
 * Callback reporting a type id plus the selected first- and second-level ids.
 */
package com.taltatec.sq.callback;

/**
 * 选定后不同级别值变化回调接口
 */
public interface OnValueSelectListener {
    void onValueSelected(int typeId, int firstId, int secondId);
}

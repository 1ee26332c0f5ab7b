/*
 * Callback reporting an item's view, its position and its new checked state.
 */
package com.taltatec.sq.callback;

import android.view.View;

/**
 * 条目选中回调接口
 */
public interface OnItemCheckedListener {
    void onItemChecked(View view, int position, boolean isChecked);
}

package com.taltatec.sq.callback;

import android.view.View;

/**
 * 列表条目里某个视图的点击回调; 可当作 OnDialogButtonListener 传给适配器
 */
public interface OnItemViewClickListener extends OnDialogButtonListener {

    void onItemViewClick(View view, int position, String data);

    @Override
    default void onDialogButtonClick(View view, int which, String msg) {
        onItemViewClick(view, which, msg);
    }
}

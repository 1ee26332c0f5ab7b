/*
 * Wraps a DeletableListPopup built from the given items with -1 and false as fixed arguments, so
 * per the class note it has no current item and no delete; show places it at an anchor view.
 */
package com.taltatec.sq.utils;

import android.content.Context;
import android.view.View;

/**
 * 不可删除、无当前项的下拉选择列表
 */
public class SimpleListPopup {

    private final DeletableListPopup popup;

    public SimpleListPopup(Context context, DeletableListPopup.OnItemSelectListener listener, String... items) {
        popup = new DeletableListPopup(context, listener, -1, false, items);
    }

    public void show(View anchor) {
        popup.show(anchor);
    }
}

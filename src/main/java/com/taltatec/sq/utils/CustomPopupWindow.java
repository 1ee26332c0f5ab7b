/*
 * On Android N and later, a MATCH_PARENT-height popup shown as a drop-down is shrunk so it fills
 * only the space from the anchor's visible bottom to the display bottom.
 */
package com.taltatec.sq.utils;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow: 全高的弹窗在锚点下方弹出时, 高度限定为锚点下方到屏幕底部的空间
 * (Android 7.0 起全高的 PopupWindow 会盖住锚点)
 */
public class CustomPopupWindow extends PopupWindow {

    public CustomPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // For example, a 1920-pixel-tall display with the anchor ending at y=300 gives a
            // height of 1620.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }
}

/*
 * Creates CustomPopupWindow instances with one shared setup (transparent background, outside touch
 * and focus enabled) and shows any PopupWindow below an anchor.
 */
package com.taltatec.sq.utils;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 弹窗 (CustomPopupWindow) 的创建和弹出: 可获得焦点, 点外面关闭
 */
public class PopupUtils {

    /**
     * The transparent background together with outside touch lets a tap outside close the popup.
     * Focus is passed to the constructor and set again here.
     */
    private static CustomPopupWindow create(View contentView, int width, int height) {
        CustomPopupWindow popup = new CustomPopupWindow(contentView, width, height, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        return popup;
    }

    /**
     * 与屏幕同宽, 高度随内容 (底部弹出或下拉)
     */
    public static CustomPopupWindow createDefaultPopup(View contentView) {
        // createMatchWidthPopup below passes the same sizes, so the two give identical popups.
        return create(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static CustomPopupWindow createMatchWidthPopup(View contentView) {
        return create(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static CustomPopupWindow createWrapContentPopup(View contentView) {
        return create(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 在 anchor 下方弹出
     */
    public static void showPopup(View anchor, PopupWindow popup) {
        // Does nothing for a null popup or anchor, or when the popup is already showing, so a
        // repeated tap does not show it twice.
        if (popup != null && anchor != null && !popup.isShowing()) {
            popup.showAsDropDown(anchor);
        }
    }
}

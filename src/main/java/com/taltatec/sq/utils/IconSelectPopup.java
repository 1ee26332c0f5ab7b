/*
 * Builds a bottom sheet of three vertical choices (take photo, choose from album, cancel) and
 * routes the chosen index to one of two listener shapes with the same meaning. buildChoices
 * creates the PopupWindow and a one-element flag shared by the item clicks and the dismiss
 * listener. Because both check that flag, a tap on an item is not followed by a second, cancel
 * callback when the popup closes. showAt looks up the root view in the activity and shows the
 * popup at its bottom. The static helpers are package-visible, so other classes here can build and
 * show choices the same way.
 */
package com.taltatec.sq.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * 选择图片来源的底部弹窗: 拍照, 从相册选择, 取消
 */
public class IconSelectPopup {

    /**
     * Index 0 calls onCamera and 1 calls onAlbum. Anything else, from the cancel item or from
     * closing without a choice, calls onCancel.
     */
    public interface OnIconSelectListener {
        void onCamera();

        void onAlbum();

        void onCancel();
    }

    /**
     * Same three outcomes as OnIconSelectListener under other method names, used by the second
     * constructor.
     */
    public interface OnPickListener {
        void onTakePhoto();

        void onPickAlbum();

        void onCancel();
    }

    /**
     * 第 i 个选项被点 (最后一项是取消, 点外面关闭也算取消)
     */
    interface OnChoice {
        void onChoice(int index);
    }

    /**
     * Kept so showAt can find the root view by id later.
     */
    private final Activity activity;
    private final PopupWindow popup;

    public IconSelectPopup(Activity activity, final OnIconSelectListener listener) {
        this.activity = activity;
        this.popup = buildChoices(activity, new String[]{"拍照", "从相册选择", "取消"}, new OnChoice() {
            @Override
            public void onChoice(int index) {
                // Index 2 arrives both from the cancel item and from closing the popup without a
                // choice, so both fall to the else branch.
                if (index == 0) {
                    listener.onCamera();
                } else if (index == 1) {
                    listener.onAlbum();
                } else {
                    listener.onCancel();
                }
            }
        });
    }

    public IconSelectPopup(Activity activity, final OnPickListener listener) {
        this.activity = activity;
        this.popup = buildChoices(activity, new String[]{"拍照", "从相册选择", "取消"}, new OnChoice() {
            @Override
            public void onChoice(int index) {
                if (index == 0) {
                    listener.onTakePhoto();
                } else if (index == 1) {
                    listener.onPickAlbum();
                } else {
                    listener.onCancel();
                }
            }
        });
    }

    /**
     * 在 id 为 rootId 的视图底部弹出
     */
    public void showAt(int rootId) {
        showChoices(activity, popup, rootId);
    }

    static void showChoices(Activity activity, PopupWindow popup, int rootId) {
        // If rootId is not in the current layout, findViewById returns null and the window's decor
        // view is used instead, so the popup still shows.
        View root = activity.findViewById(rootId);
        if (root == null) {
            root = activity.getWindow().getDecorView();
        }
        popup.showAtLocation(root, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 竖排的选项, 点了哪一项就关闭并回调它的序号; 点外面关闭回调最后一项
     */
    static PopupWindow buildChoices(Activity activity, String[] labels, final OnChoice choice) {
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.rgb(0xEE, 0xEE, 0xEE));
        final PopupWindow popup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A one-element array lets the anonymous listeners below set and read the same flag. It
        // starts false and is set by the first item click or by the dismiss listener.
        final boolean[] chosen = new boolean[1];
        for (int i = 0; i < labels.length; i++) {
            final int index = i;
            TextView item = new TextView(activity);
            item.setText(labels[i]);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setTextColor(Color.DKGRAY);
            item.setGravity(Gravity.CENTER);
            item.setBackgroundColor(Color.WHITE);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set before dismiss because dismissing runs the OnDismissListener. With the
                    // flag already true, that listener skips its cancel callback, so tapping the
                    // first item yields only index 0.
                    chosen[0] = true;
                    popup.dismiss();
                    choice.onChoice(index);
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (50 * density));
            // Every item except the last gets a 1dp top gap, and the last gets 6dp. The gray
            // layout background shows through as thin divider lines and a wider band above cancel.
            // At density 2 items are 100px tall with 2px and 12px gaps.
            lp.topMargin = i == labels.length - 1 ? (int) (6 * density) : (int) density;
            layout.addView(item, lp);
        }
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        // With three labels this is 2, so an outside tap or back press reports the same index as
        // tapping the last item.
        final int cancelIndex = labels.length - 1;
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!chosen[0]) {
                    chosen[0] = true;
                    choice.onChoice(cancelIndex);
                }
            }
        });
        return popup;
    }
}

/*
 * Builds a four-choice popup for picking a video source once, in the constructor, and maps the
 * tapped index to one listener method. showAt can show the same popup again.
 */
package com.taltatec.sq.utils;

import android.app.Activity;
import android.widget.PopupWindow;

/**
 * 选择视频来源的底部弹窗: 录制, 本地视频, 网络视频, 取消
 */
public class VideoSelectPopup {

    public interface OnVideoSelectListener {
        void onLuzhi();

        void onLocal();

        void onNet();

        void onCancel();
    }

    private final Activity activity;
    private final PopupWindow popup;

    public VideoSelectPopup(Activity activity, final OnVideoSelectListener listener) {
        this.activity = activity;
        this.popup = IconSelectPopup.buildChoices(activity, new String[]{"录制视频", "本地视频", "网络视频", "取消"},
                new IconSelectPopup.OnChoice() {
                    @Override
                    public void onChoice(int index) {
                        // Indexes follow the label array: 0 records, 1 is local, 2 is network.
                        // Index 3 and any other index go to onCancel, so reordering the labels
                        // means reordering this chain too.
                        if (index == 0) {
                            listener.onLuzhi();
                        } else if (index == 1) {
                            listener.onLocal();
                        } else if (index == 2) {
                            listener.onNet();
                        } else {
                            listener.onCancel();
                        }
                    }
                });
    }

    public void showAt(int rootId) {
        IconSelectPopup.showChoices(activity, popup, rootId);
    }
}

/*
 * VideoView subclass adding only the two standard constructors, so it can be made in code or from
 * layout XML and otherwise behaves exactly as VideoView.
 */
package com.taltatec.sq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 播放录好的视频的 VideoView
 */
public class MyVideoView extends VideoView {

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

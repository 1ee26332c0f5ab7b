/*
 * Full-screen picture page: a zoomable PhotoView filling the frame with a progress circle centred
 * above it. Both are public final fields so the caller loads the picture into photoView and hides
 * progressBar when it arrives; nothing here ever hides the circle.
 */
package com.taltatec.sq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import uk.co.senab.photoview.PhotoView;

/**
 * 看大图的一页: 可缩放的 PhotoView, 中间一个加载中的圆圈 (图片到了由调用方隐藏)
 */
public class PhotoViewLoading extends FrameLayout {

    public final PhotoView photoView;
    public final ProgressBar progressBar;

    public PhotoViewLoading(Context context) {
        this(context, null);
    }

    public PhotoViewLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
        photoView = new PhotoView(context);
        // Added first so it draws beneath the progress circle.
        addView(photoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}

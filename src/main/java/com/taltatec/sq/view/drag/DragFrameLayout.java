package com.taltatec.sq.view.drag;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import uk.co.senab.photoview.PhotoView;

/**
 * 看大图时向下拖动图片退出: 拖动中图片跟手 (可随距离缩小), 背景变淡;
 * 松手时拖过高度的 1/4 就按返回键退出, 否则弹回原处
 * 图片放大着的时候不拦截, 留给 PhotoView 自己移动
 */
public class DragFrameLayout extends FrameLayout {

    private final int touchSlop;
    private View childView;
    private boolean dragScale;
    private boolean dragging;
    private float downX;
    private float downY;

    public DragFrameLayout(Context context) {
        this(context, null);
    }

    public DragFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * 拖动时是否随距离缩小
     */
    public void setDragScale(boolean dragScale) {
        this.dragScale = dragScale;
    }

    /**
     * 跟手移动的视图 (当前页的图片); 没有设置时移动第一个子视图
     */
    public void setChildView(View childView) {
        this.childView = childView;
    }

    public boolean isDragging() {
        return dragging;
    }

    private View target() {
        return childView != null ? childView : getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                View target = target();
                boolean zoomed = target instanceof PhotoView && ((PhotoView) target).getScale() > 1.01f;
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (!dragging && !zoomed && ev.getPointerCount() == 1 && dy > touchSlop && dy > Math.abs(dx) * 2) {
                    dragging = true;
                    downX = ev.getX();
                    downY = ev.getY();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    /**
     * 松手在这里先处理, 这样触摸监听收到抬起时 isDragging() 已经是结果: 弹回为 false, 退出仍为 true
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        View target = target();
        if (dragging && target != null && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            if (ev.getY() - downY > getHeight() / 4f && getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            } else {
                dragging = false;
                target.animate().translationX(0).translationY(0).scaleX(1).scaleY(1).start();
                setBackgroundAlpha(1);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View target = target();
        if (!dragging || target == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = event.getY() - downY;
            float progress = Math.min(1f, Math.max(0f, dy / getHeight()));
            target.setTranslationX(event.getX() - downX);
            target.setTranslationY(dy);
            if (dragScale) {
                target.setScaleX(1 - progress / 2);
                target.setScaleY(1 - progress / 2);
            }
            setBackgroundAlpha(1 - progress);
        }
        return true;
    }

    private void setBackgroundAlpha(float alpha) {
        Drawable background = getBackground();
        if (background != null) {
            background.setAlpha((int) (255 * alpha));
        }
    }
}

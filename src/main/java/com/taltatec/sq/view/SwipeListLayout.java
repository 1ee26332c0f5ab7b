package com.taltatec.sq.view;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 左滑露出菜单的列表行: 第一个子视图是藏在右侧的菜单, 第二个是盖在上面的内容;
 * 拖过菜单宽度一半 (或快速左滑) 松手就打开, 否则合上
 */
public class SwipeListLayout extends FrameLayout {

    public enum Status {
        Open, Close, Swiping
    }

    public interface SwipeStatusListener {
        void onSwipeStatusChanged(Status status);

        void onSwipeEnd();

        void onSwipeStart();
    }

    private final ViewDragHelper dragHelper;
    private SwipeStatusListener listener;
    private Status status = Status.Close;
    private int contentLeft;

    public SwipeListLayout(Context context) {
        this(context, null);
    }

    public SwipeListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void setOnSwipeStatusListener(SwipeStatusListener listener) {
        this.listener = listener;
    }

    private View menu() {
        return getChildAt(0);
    }

    private View content() {
        return getChildAt(getChildCount() - 1);
    }

    private int menuWidth() {
        return getChildCount() < 2 ? 0 : menu().getWidth();
    }

    /**
     * 打开或合上; smooth 为 true 时滑过去
     */
    public void setStatus(Status status, boolean smooth) {
        if (getChildCount() < 2) {
            return;
        }
        int target = status == Status.Open ? -menuWidth() : 0;
        if (smooth) {
            dragHelper.smoothSlideViewTo(content(), target, content().getTop());
            postInvalidateOnAnimation();
        } else {
            content().offsetLeftAndRight(target - content().getLeft());
            contentLeft = target;
            updateStatus();
        }
    }

    private void updateStatus() {
        Status now = contentLeft == 0 ? Status.Close : contentLeft == -menuWidth() ? Status.Open : Status.Swiping;
        if (now != status) {
            status = now;
            if (listener != null) {
                listener.onSwipeStatusChanged(now);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() < 2) {
            return;
        }
        View menu = menu();
        int width = getWidth();
        menu.layout(width - menu.getMeasuredWidth(), menu.getTop(), width, menu.getBottom());
        content().offsetLeftAndRight(contentLeft - content().getLeft());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return getChildCount() >= 2 && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getChildCount() < 2) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            return child == content();
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            return menuWidth();
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            return Math.max(-menuWidth(), Math.min(0, left));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            updateStatus();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            boolean open = xvel < -dragHelper.getMinVelocity() * 4
                    || (xvel <= 0 && contentLeft < -menuWidth() / 2);
            dragHelper.settleCapturedViewAt(open ? -menuWidth() : 0, releasedChild.getTop());
            postInvalidateOnAnimation();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_DRAGGING) {
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onSwipeStart();
                }
            } else if (state == ViewDragHelper.STATE_IDLE && listener != null) {
                listener.onSwipeEnd();
            }
        }
    }
}

/*
 * ListView whose first row stretches when the list is already at its top and the finger keeps
 * pulling down: the row's layout height grows by half the extra drag and animates back on release.
 * onTouchEvent captures the row and its layout height the first time a move finds the list at top,
 * resizes it on later moves, and returns the gesture to ListView scrolling once the drag goes back
 * above the start point. springBack puts the saved layout height back at the end of its animation.
 */
package com.taltatec.sq.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

/**
 * 到顶后继续下拉, 第一行 (头部) 随手拉高一半的距离, 松手弹回原来的高度
 */
public class PullToZoomListView extends ListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private View zoomView;
    private int zoomHeight;
    private int originalLayoutHeight;
    private float startY;

    public PullToZoomListView(Context context) {
        super(context);
    }

    public PullToZoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToZoomListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean atTop() {
        // At top only when row 0 is the first visible row and its top has not scrolled above the
        // padding.
        return getFirstVisiblePosition() == 0 && getChildCount() > 0 && getChildAt(0).getTop() >= getPaddingTop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (zoomView == null && atTop()) {
                    zoomView = getChildAt(0);
                    // The measured pixel height is the stretch baseline; the layout height is
                    // saved separately because it may be a wrap or match value that must be put
                    // back rather than a fixed size.
                    zoomHeight = zoomView.getHeight();
                    originalLayoutHeight = zoomView.getLayoutParams().height;
                    startY = ev.getY();
                }
                if (zoomView != null) {
                    // With a 300 px baseline and the finger 120 px below the start point, the row
                    // becomes 360 px.
                    int height = zoomHeight + (int) ((ev.getY() - startY) / 2);
                    if (height > zoomHeight) {
                        setZoomHeight(height);
                        // Consuming the move keeps ListView from scrolling while the row
                        // stretches.
                        return true;
                    }
                    // Drag back at or above the start: the row returns to its baseline, its saved
                    // layout height is put back and the row is released, so ListView handles the
                    // move normally.
                    setZoomHeight(zoomHeight);
                    zoomView.getLayoutParams().height = originalLayoutHeight;
                    zoomView = null;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (zoomView != null) {
                    // springBack receives the row itself because zoomView is cleared straight
                    // after.
                    springBack(zoomView);
                    zoomView = null;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setZoomHeight(int height) {
        ViewGroup.LayoutParams params = zoomView.getLayoutParams();
        params.height = height;
        zoomView.setLayoutParams(params);
    }

    private void springBack(final View view) {
        // Copied to a local because a new gesture can overwrite the field before this animation
        // ends.
        final int restoreHeight = originalLayoutHeight;
        ValueAnimator animator = ValueAnimator.ofInt(view.getHeight(), zoomHeight);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // The final frame sets the saved layout height instead of the pixel count, so a
                // wrap-content row sizes itself again.
                params.height = animation.getAnimatedFraction() < 1 ? (Integer) animation.getAnimatedValue() : restoreHeight;
                view.setLayoutParams(params);
            }
        });
        animator.start();
    }
}

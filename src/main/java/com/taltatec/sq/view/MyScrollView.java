/*
 * ScrollView that declines a gesture whose sideways travel from the press point exceeds its
 * vertical travel, leaving those swipes to horizontally scrolling children such as lists and
 * pagers. The press point is stored on the down event and compared on each move; all other cases
 * use ScrollView's own interception rules.
 */
package com.taltatec.sq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * 只拦截竖向滑动的 ScrollView, 横向滑动留给里面的列表和翻页
 */
public class MyScrollView extends ScrollView {

    private float downX;
    private float downY;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving 40 px sideways and 10 px down returns false; 10 px sideways and 40 px
                // down falls through and ScrollView may intercept.
                if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    return false;
                }
                break;
            default:
                break;
        }
        // Down events still reach super so ScrollView keeps its own gesture tracking in step.
        return super.onInterceptTouchEvent(ev);
    }
}

/*
 * Elastic container for one child: when the child can no longer scroll in the direction of a
 * vertical drag, the drag is taken from it and the child is shifted by half the finger's travel,
 * then animated back to rest on release. onInterceptTouchEvent decides when to take over by
 * comparing the drag with the touch slop and the child's scroll ability, and onTouchEvent then
 * moves and restores the child. Only the first child is ever considered.
 */
package com.taltatec.sq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 有弹性的容器: 内容已到顶 (或到底) 还继续拉时, 内容随手移动一半的距离, 松手弹回
 */
public class GiveLayout extends FrameLayout {

    private final int touchSlop;
    private float downY;
    private boolean giving;

    public GiveLayout(Context context) {
        this(context, null);
    }

    public GiveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getChildAt(0);
        if (content == null) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            giving = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            // Takes over a pull down past the slop while the child cannot scroll further up, or a
            // pull up past the slop while it cannot scroll further down; with a 24 px slop, a 30
            // px pull down at the top intercepts, a 20 px one does not.
            giving = (dy > touchSlop && !content.canScrollVertically(-1))
                    || (dy < -touchSlop && !content.canScrollVertically(1));
        }
        return giving;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = getChildAt(0);
        if (content == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The shift is measured from the press point stored in onInterceptTouchEvent,
                // because after a mid-gesture takeover no down event reaches this method; a 100 px
                // drag moves the child 50 px.
                content.setTranslationY((event.getY() - downY) / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                content.animate().translationY(0).start();
                giving = false;
                return true;
            default:
                return true;
        }
    }
}

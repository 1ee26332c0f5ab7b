/*
 * A GridView that measures all its rows and lets a long-pressed cell be dropped on another cell.
 * The long-press listener starts a drag by recording the position and fading the cell.
 * onTouchEvent then consumes events until the finger lifts, and reports the pair of positions to
 * OnChangeListener. The view never moves items itself; the listener must reorder the adapter.
 */
package com.taltatec.sq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

/**
 * 展开全部格子的 GridView, 长按一格 (canDrag 为 true 时) 后拖到另一格放下即交换两格, 回调 onItemSwap(原位置, 新位置)
 */
public class DragGridView extends GridView {

    public interface OnChangeListener {
        void onItemSwap(int from, int to);

        boolean canDrag(int position);
    }

    private OnChangeListener onChangeListener;
    /**
     * INVALID_POSITION means no drag is in progress.
     */
    private int dragPosition = AdapterView.INVALID_POSITION;
    private View dragView;

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener, every cell can be dragged; if canDrag returns false, the long
                // press is left unhandled.
                if (onChangeListener != null && !onChangeListener.canDrag(position)) {
                    return false;
                }
                dragPosition = position;
                dragView = view;
                view.setAlpha(0.5f);
                return true;
            }
        });
    }

    public void setOnChangeListener(OnChangeListener listener) {
        this.onChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a huge size makes the grid report its full content height, for use inside a
        // scrolling parent. The shift keeps the size within the bits MeasureSpec reserves for
        // size.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragPosition != AdapterView.INVALID_POSITION) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                int drop = pointToPosition((int) ev.getX(), (int) ev.getY());
                int from = dragPosition;
                // State is reset before the callback, so the next long press starts clean even if
                // onItemSwap throws.
                dragPosition = AdapterView.INVALID_POSITION;
                if (dragView != null) {
                    dragView.setAlpha(1f);
                    dragView = null;
                }
                // Only a lift over a different cell swaps: dragging 2 and lifting over 5 gives
                // onItemSwap(2, 5). A cancel, or a lift outside any cell or on the same cell, does
                // not swap.
                if (action == MotionEvent.ACTION_UP && drop != AdapterView.INVALID_POSITION && drop != from
                        && onChangeListener != null) {
                    onChangeListener.onItemSwap(from, drop);
                }
            }
            // During a drag every event is consumed, so the grid neither scrolls nor fires clicks.
            return true;
        }
        return super.onTouchEvent(ev);
    }
}

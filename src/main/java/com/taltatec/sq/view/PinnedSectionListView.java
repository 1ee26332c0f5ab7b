/*
 * ListView that keeps the header of the current section drawn over its top edge; the adapter marks
 * header rows by view type through PinnedSectionListAdapter. On every dispatchDraw,
 * updatePinnedView walks back from the first visible row to its header, builds and lays out a
 * separate copy of that header when the section changes, and works out how far the next visible
 * header pushes it upward. The data observer and setAdapter drop the cached copy whenever the data
 * or adapter changes.
 */
package com.taltatec.sq.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 分组标题悬停的 ListView: 适配器说明哪种条目是分组标题, 滚动时当前分组的标题画在顶部,
 * 下一个分组标题到来时把它向上推出
 */
public class PinnedSectionListView extends ListView {

    public interface PinnedSectionListAdapter extends ListAdapter {
        boolean isItemViewTypePinned(int viewType);
    }

    private View pinnedView;
    /**
     * -1 while nothing is pinned; compared in updatePinnedView to decide whether the cached header
     * can be reused.
     */
    private int pinnedPosition = -1;
    /**
     * Zero, or negative by the pixels the next header pushes the pinned one up.
     */
    private int pinnedOffset;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            pinnedView = null;
            pinnedPosition = -1;
        }

        @Override
        public void onInvalidated() {
            pinnedView = null;
            pinnedPosition = -1;
        }
    };

    public PinnedSectionListView(Context context) {
        super(context);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinnedSectionListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isPinned(ListAdapter adapter, int position) {
        // An adapter not implementing PinnedSectionListAdapter never pins anything, and
        // out-of-range positions count as not pinned.
        return adapter instanceof PinnedSectionListAdapter && position >= 0 && position < adapter.getCount()
                && ((PinnedSectionListAdapter) adapter).isItemViewTypePinned(adapter.getItemViewType(position));
    }

    /**
     * 找出第一个可见条目所在分组的标题, 做成悬停视图, 并算出被下一个标题推上去的距离
     */
    private void updatePinnedView() {
        ListAdapter adapter = getAdapter();
        int first = getFirstVisiblePosition();
        int section = first;
        // Walks back from the first visible row to the nearest header; ends at -1 when none comes
        // before it.
        while (section >= 0 && !isPinned(adapter, section)) {
            section--;
        }
        // Nothing is pinned when there is no header above, or when the first visible row is itself
        // a header still fully in place, since the real row already shows.
        if (section < 0 || (section == first && getChildCount() > 0 && getChildAt(0).getTop() >= getPaddingTop())) {
            pinnedView = null;
            pinnedPosition = -1;
            return;
        }
        if (section != pinnedPosition || pinnedView == null) {
            // A null convert view gives a fresh view the list never lays out, so it is measured to
            // the list's inner width and natural height and laid out here by hand.
            View view = adapter.getView(section, null, this);
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            view.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            pinnedView = view;
            pinnedPosition = section;
        }
        pinnedOffset = 0;
        // Starts at 1 because row 0 is the first visible one, possibly the header being pinned.
        for (int i = 1; i < getChildCount(); i++) {
            if (isPinned(adapter, first + i)) {
                int top = getChildAt(i).getTop() - getPaddingTop();
                if (top < pinnedView.getHeight()) {
                    // A 60 px pinned header with the next header's top at 40 px gets offset -20
                    // and is drawn 20 px higher.
                    pinnedOffset = top - pinnedView.getHeight();
                }
                break;
            }
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Rows are drawn first so the pinned header paints on top of them.
        super.dispatchDraw(canvas);
        if (getAdapter() == null || getChildCount() == 0) {
            return;
        }
        updatePinnedView();
        if (pinnedView != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop() + pinnedOffset);
            pinnedView.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        ListAdapter old = getAdapter();
        // Unregisters from the old adapter so its later changes no longer reset the pinned state.
        if (old != null) {
            old.unregisterDataSetObserver(dataObserver);
        }
        pinnedView = null;
        pinnedPosition = -1;
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
    }
}

/*
 * ListView that never grows taller than a cap given in dp to setListViewHeight and scrolls its
 * rows within that height. The cap is kept in pixels and applied in onMeasure; while it is zero
 * the list measures normally.
 */
package com.taltatec.sq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 有最大高度的 ListView, 超出时在内部滚动
 */
public class MaxListView extends ListView {

    private int maxHeight;

    public MaxListView(Context context) {
        super(context);
    }

    public MaxListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param height 最大高度, 单位 dp
     */
    public void setListViewHeight(int height) {
        // Converts dp to pixels rounded to nearest: 101 dp at density 1.5 is 151.5, plus 0.5 gives
        // 152.
        maxHeight = (int) (height * getResources().getDisplayMetrics().density + 0.5f);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            // AT_MOST lets short content wrap below the cap while longer content stops at it; the
            // parent's own height spec is discarded in this case.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

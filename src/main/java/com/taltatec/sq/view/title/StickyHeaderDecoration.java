package com.taltatec.sq.view.title;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Collections;
import java.util.Map;

/**
 * 分组标题: 标题表以每组第一项的位置为键, 在该项上方画出标题栏 (背景色由构造传入);
 * 组内条目之间画 dividerHeight 高的分割线, 标题栏下画 headerLineHeight 高的线;
 * 悬停时列表顶部总有当前分组的标题, 下一组到来时被向上推出
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    private final Paint headerPaint = new Paint();
    private final Paint linePaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    private final float density;
    private final float dividerHeight;
    private final float headerLineHeight;
    private Map<Integer, String> titles = Collections.emptyMap();
    private boolean sticky;
    private int headerHeight;

    public StickyHeaderDecoration(Context context, int headerColor, float dividerHeight, float headerLineHeight) {
        density = context.getResources().getDisplayMetrics().density;
        this.dividerHeight = dividerHeight;
        this.headerLineHeight = headerLineHeight;
        headerHeight = (int) (30 * density);
        headerPaint.setColor(headerColor);
        linePaint.setColor(Color.rgb(0xE5, 0xE5, 0xE5));
        textPaint.setColor(Color.rgb(0x66, 0x66, 0x66));
        textPaint.setTextSize(14 * density);
    }

    public void setTitles(Map<Integer, String> titles) {
        this.titles = titles != null ? titles : Collections.<Integer, String>emptyMap();
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    /**
     * 该位置所在分组的标题 (键不大于位置的最大那一项); 没有为 null
     */
    private String titleFor(int position) {
        int best = -1;
        for (Integer key : titles.keySet()) {
            if (key != null && key <= position && key > best) {
                best = key;
            }
        }
        return best < 0 ? null : titles.get(best);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (titles.containsKey(position)) {
            outRect.set(0, headerHeight + (int) headerLineHeight, 0, 0);
        } else {
            outRect.set(0, position > 0 ? (int) dividerHeight : 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (titles.containsKey(position)) {
                drawHeader(c, left, right, child.getTop() - headerHeight - (int) headerLineHeight, titles.get(position));
            } else if (position > 0) {
                c.drawRect(left, child.getTop() - dividerHeight, right, child.getTop(), linePaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!sticky || parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        int position = parent.getChildAdapterPosition(first);
        String title = titleFor(position);
        if (title == null) {
            return;
        }
        int top = parent.getPaddingTop();
        int height = headerHeight + (int) headerLineHeight;
        if (titles.containsKey(position + 1) && first.getBottom() < top + height) {
            top = first.getBottom() - height;
        }
        drawHeader(c, parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), top, title);
    }

    private void drawHeader(Canvas c, int left, int right, int top, String title) {
        c.drawRect(left, top, right, top + headerHeight, headerPaint);
        c.drawRect(left, top + headerHeight, right, top + headerHeight + headerLineHeight, linePaint);
        if (title != null) {
            textPaint.getTextBounds(title, 0, title.length(), textBounds);
            c.drawText(title, left + 15 * density, top + (headerHeight + textBounds.height()) / 2f, textPaint);
        }
    }
}

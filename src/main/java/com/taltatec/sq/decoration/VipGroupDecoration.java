/*
 * Draws sticky group headers for a RecyclerView of SuspensionItem rows. getItemOffsets reserves
 * headerHeight above each row that starts a group, and onDraw paints that header into the gap
 * beneath the children. onDrawOver then paints the current group's header over them, pinned to the
 * top. Adapter positions index straight into items.
 */
package com.taltatec.sq.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taltatec.sq.suspension.SuspensionItem;

import java.util.List;

/**
 * 会员列表的分组头: 每组第一项上方画分组名, 列表顶部悬停当前分组, 下一组到来时向上推出
 * 条目和列表的位置一一对应, 列表是调用方持有的同一个实例
 */
public class VipGroupDecoration extends RecyclerView.ItemDecoration {

    private final List<? extends SuspensionItem> items;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();
    /**
     * Screen density, exposed to subclasses for scaling their own drawing. For example, 15 dp
     * becomes 45 px at density 3.
     */
    protected final float density;
    /**
     * 30 dp in pixels. The cast truncates, so density 3 gives 90 and density 1.33 gives 39.
     */
    private final int headerHeight;

    public VipGroupDecoration(Context context, List<? extends SuspensionItem> items) {
        this.items = items;
        density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (30 * density);
        bgPaint.setColor(Color.rgb(0xF2, 0xF2, 0xF2));
        textPaint.setColor(Color.rgb(0x66, 0x66, 0x66));
        textPaint.setTextSize(14 * density);
    }

    /**
     * Returns null for NO_POSITION (-1), for positions outside the list, and for items that hide
     * their header. Every caller treats null as "no header".
     */
    private String tagAt(int position) {
        if (position < 0 || position >= items.size() || !items.get(position).isShowSuspension()) {
            return null;
        }
        return items.get(position).getSuspensionTag();
    }

    /**
     * 该位置是一组的第一项 (有分组名, 且和上一项的分组名不同)
     */
    protected boolean isGroupStart(int position) {
        String tag = tagAt(position);
        // Compares against the previous item's tag whether or not that item shows a header. Tags
        // A, A, B make positions 0 and 2 group starts.
        return tag != null && (position == 0 || !tag.equals(items.get(position - 1).getSuspensionTag()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the top inset changes. Rows inside a group get no extra space.
        outRect.set(0, isGroupStart(parent.getChildAdapterPosition(view)) ? headerHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (isGroupStart(position)) {
                // The header fills the gap made by getItemOffsets and ends exactly at the child's
                // top edge.
                drawHeader(c, parent, child.getTop() - headerHeight, tagAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        View first = parent.getChildAt(0);
        // The first attached child decides which group is pinned, even when it is partly scrolled
        // off the top.
        int position = parent.getChildAdapterPosition(first);
        String tag = tagAt(position);
        // If that item shows no header, nothing is pinned.
        if (tag == null) {
            return;
        }
        int top = parent.getPaddingTop();
        // 下一项是新的一组时, 悬停的分组头随本项的底边上移
        if (isGroupStart(position + 1) && first.getBottom() < top + headerHeight) {
            top = first.getBottom() - headerHeight;
        }
        drawHeader(c, parent, top, tag);
    }

    private void drawHeader(Canvas c, RecyclerView parent, int top, String tag) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        c.drawRect(left, top, right, top + headerHeight, bgPaint);
        // The tag is measured on every draw so it can be centred vertically. For text 40 px tall
        // in a 90 px header, the baseline sits (90 + 40) / 2 = 65 px below top.
        textPaint.getTextBounds(tag, 0, tag.length(), textBounds);
        // The text starts 15 dp in from the left padding.
        c.drawText(tag, left + 15 * density, top + (headerHeight + textBounds.height()) / 2f, textPaint);
    }
}

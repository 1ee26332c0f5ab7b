/*
 * Adds one-pixel dividers to the grouped sticky headers. After the parent has drawn its headers,
 * every attached row that does not start a group gets a line along its top edge, indented 15 dp
 * from the left padding.
 */
package com.taltatec.sq.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taltatec.sq.suspension.SuspensionItem;

import java.util.List;

/**
 * 会员管理列表: 悬停的分组头, 同组条目之间再画一条细分割线
 */
public class VipItemDecoration extends VipGroupDecoration {

    private final Paint linePaint = new Paint();

    public VipItemDecoration(Context context, List<? extends SuspensionItem> items) {
        super(context, items);
        linePaint.setColor(Color.rgb(0xE5, 0xE5, 0xE5));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        float left = parent.getPaddingLeft() + 15 * density;
        float right = parent.getWidth() - parent.getPaddingRight();
        // Starts at 1, so the first attached child never gets a line. Group starts are skipped
        // because their header already separates them from the row above.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!isGroupStart(parent.getChildAdapterPosition(child))) {
                // The line is one pixel high and ends at the child's top edge.
                c.drawRect(left, child.getTop() - 1, right, child.getTop(), linePaint);
            }
        }
    }
}

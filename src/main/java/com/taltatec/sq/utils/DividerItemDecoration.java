/*
 * Draws dividers between the items of a RecyclerView laid out by a LinearLayoutManager. The
 * two-argument constructor uses the theme's listDivider drawable with a thickness of 1 pixel. The
 * four-argument constructor also sets a custom thickness and a filled Paint, and then both the
 * drawable and the paint rectangle are drawn. getItemOffsets reserves the space, and onDraw picks
 * the vertical or horizontal routine from the stored orientation.
 */
package com.taltatec.sq.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 自定义分割线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Theme attribute read for the default divider drawable.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };

    private Drawable divider;
    private int orientation;
    private int dividerHeight = 1;
    private Paint paint;

    public DividerItemDecoration(Context context, int orientation) {
        // Only the two LinearLayoutManager orientations are accepted; any other value throws
        // IllegalArgumentException.
        if (orientation != LinearLayoutManager.VERTICAL
                && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // The TypedArray is recycled once the drawable has been read.
        a.recycle();
    }

    public DividerItemDecoration(Context context, int orientation, int dividerHeight, int colorId) {
        this(context, orientation);

        this.dividerHeight = dividerHeight;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Paint.setColor expects a packed ARGB colour, so colorId must be a resolved colour value,
        // not a resource id.
        paint.setColor(colorId);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Reserves dividerHeight pixels below every item, for both orientations.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // Adds the bottom margin and translationY so the divider follows an item while it
            // animates. Example: bottom 100, margin 8, translation 0 and height 2 draw across the
            // padded width from y 108 to 110.
            final int top = child.getBottom() + params.bottomMargin +
                    (int) android.support.v4.view.ViewCompat.getTranslationY(child);
            final int bottom = top + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // Mirrors drawVertical on the x axis. The divider starts at the child's right edge
            // plus its right margin and translationX, is dividerHeight wide and spans the padded
            // height.
            final int left = child.getRight() + params.rightMargin +
                    (int) android.support.v4.view.ViewCompat.getTranslationX(child);
            final int right = left + dividerHeight;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (paint != null) {
                c.drawRect(left, top, right, bottom, paint);
            }
        }
    }
}

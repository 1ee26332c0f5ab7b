// Stand-in for ZzBeeLayout: a honeycomb of hexagon images in rows of 2, 3 and 2 (index 0 at the
// top left, row by row), each tap reported with its image's index.
package me.zhouzhuo.zzbeelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import me.zhouzhuo.zzbeelayout.widget.com.meg7.widget.SvgImageView;

public class ZzBeeLayout extends ViewGroup {
    public interface OnImageClickListener {
        void onImageClick(SvgImageView view, int index);
    }

    private static final int[] ROWS = {2, 3, 2};
    private OnImageClickListener listener;

    public ZzBeeLayout(Context context) {
        this(context, null);
    }

    public ZzBeeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One cell per image, at most 7. */
    public void setImageRes(int[] imageRes) {
        removeAllViews();
        for (int i = 0; i < Math.min(imageRes.length, 7); i++) {
            final int index = i;
            final SvgImageView cell = new SvgImageView(getContext());
            cell.setImageResource(imageRes[i]);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onImageClick(cell, index);
                }
            });
            addView(cell);
        }
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    private int cellWidth() {
        return getMeasuredWidth() / 3;
    }

    private int cellHeight() {
        return (int) (cellWidth() * 2 / Math.sqrt(3));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, 0);
        int w = cellWidth(), h = cellHeight();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, resolveSize(h * 5 / 2, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = cellWidth(), h = cellHeight();
        int index = 0;
        for (int row = 0; row < ROWS.length; row++) {
            int left = (getMeasuredWidth() - ROWS[row] * w) / 2;
            int top = row * h * 3 / 4;
            for (int col = 0; col < ROWS[row] && index < getChildCount(); col++, index++) {
                getChildAt(index).layout(left + col * w, top, left + (col + 1) * w, top + h);
            }
        }
    }
}

/*
 * Vertical wheel picker over a list of Pickers items. Drags accumulate into offset; whenever
 * offset passes half an item height the selected index moves one step and offset is pulled back by
 * a full item, so the selected row is always the one nearest the centre. On release
 * settleToSelected animates offset to zero and reports the selected item, while setData and
 * setSelected jump directly without reporting. onDraw places each row by its distance from the
 * selection plus offset, shrinking and fading rows farther away.
 */
package com.taltatec.sq.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.taltatec.sq.model.Pickers;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: 上下拖动, 中间一行是选中项 (字大色深), 离得越远字越小越淡;
 * 松手后对齐到最近的一项并回调 onSelect; setSelected 只移动, 不回调
 */
public class PickerScrollView extends View {

    public interface OnSelectListener {
        void onSelect(Pickers pickers);
    }

    /**
     * A private copy, so later changes to the list passed to setData do not affect the wheel.
     */
    private final List<Pickers> data = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * One row is 40 dp; the minimum height of five rows leaves two rows visible above and below
     * the centre.
     */
    private final float itemHeight;
    private final float textSize;
    private int selected;
    /**
     * Pixel shift of all rows from their resting places, positive moving rows down toward earlier
     * items; kept within half a row either way.
     */
    private float offset;
    private float lastY;
    private ValueAnimator settle;
    private OnSelectListener listener;

    public PickerScrollView(Context context) {
        this(context, null);
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        itemHeight = 40 * density;
        textSize = 18 * density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.rgb(0xE5, 0xE5, 0xE5));
        linePaint.setStrokeWidth(density);
        setMinimumHeight((int) (itemHeight * 5));
    }

    public void setData(List<Pickers> list) {
        data.clear();
        data.addAll(list);
        // Clamps the old index into the new list: index 7 with three items becomes 2; an empty
        // list gives 0 with no item behind it, which onTouchEvent's empty check covers.
        selected = Math.max(0, Math.min(selected, data.size() - 1));
        offset = 0;
        invalidate();
    }

    public void setSelected(int index) {
        if (index >= 0 && index < data.size()) {
            selected = index;
            offset = 0;
            invalidate();
        }
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (settle != null) {
                    // Stops a running settle so it does not overwrite offset while the finger is
                    // dragging again.
                    settle.cancel();
                }
                lastY = event.getY();
                // Keeps ancestors such as a scroll view from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // With 80 px rows, offset 100 at index 3 becomes index 2 with offset 20; at the
                // first item the loop stops and the clamp below takes over.
                while (offset > itemHeight / 2 && selected > 0) {
                    selected--;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2 && selected < data.size() - 1) {
                    selected++;
                    offset += itemHeight;
                }
                // At either end of the list this stops the rows drifting more than half a row past
                // the last item.
                offset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, offset));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settleToSelected();
                break;
            default:
                break;
        }
        return true;
    }

    private void settleToSelected() {
        settle = ValueAnimator.ofFloat(offset, 0);
        settle.setDuration(150);
        settle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        settle.start();
        if (listener != null) {
            // The listener is called as the settle animation starts, on every release, even when
            // the selection did not change.
            listener.onSelect(data.get(selected));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        for (int i = 0; i < data.size(); i++) {
            // With 80 px rows, item 5 while index 3 is selected and offset is 20 sits 180 px below
            // the centre.
            float y = centerY + (i - selected) * itemHeight + offset;
            float distance = Math.abs(y - centerY) / itemHeight;
            // Rows more than three item heights from the centre are skipped.
            if (distance > 3) {
                continue;
            }
            // Text scales 1 at the centre, 0.85 one row away, 0.7 two rows away, never below 0.6;
            // opacity goes 1, 0.7, 0.4, never below 0.3.
            float scale = Math.max(0.6f, 1 - distance * 0.15f);
            textPaint.setTextSize(textSize * scale);
            textPaint.setColor(Color.argb((int) (255 * Math.max(0.3f, 1 - distance * 0.3f)), 0x33, 0x33, 0x33));
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            String text = data.get(i).getShowConetnt();
            // Shifting the baseline by half of ascent plus descent centres the text vertically on
            // y.
            canvas.drawText(text == null ? "" : text, centerX, y - (metrics.ascent + metrics.descent) / 2, textPaint);
        }
    }
}

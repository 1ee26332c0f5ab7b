package com.taltatec.sq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 盖在视频缩略图条上的选取框: 拖左右边框改起止, 拖框内平移整个区间, 区间不短于最小宽度;
 * 缩略图条横向滚动时起止时间随之变化
 * 回调里 seekTime 是被拖的边框的横坐标 (像素), startTime / endTime 是毫秒
 */
public class ThumbnailView extends View {

    public interface OnScrollBorderListener {
        void onBorderChanged(float startTime, float endTime);

        void onScrolling(float seekTime);

        void onScrollFinished(float seekTime);

        void onScrollStateChange();
    }

    private static final int NONE = 0, LEFT = 1, RIGHT = 2, WHOLE = 3;

    private final Paint maskPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final float border;
    private OnScrollBorderListener listener;
    private RecyclerView recyclerView;
    private long duration;
    private int minInterval;
    private int thumbnailWidth;
    private float left;
    private float right = -1;
    private int dragging = NONE;
    private float lastX;

    public ThumbnailView(Context context) {
        this(context, null);
    }

    public ThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        border = 3 * getResources().getDisplayMetrics().density;
        maskPaint.setColor(0x99000000);
        borderPaint.setColor(Color.WHITE);
    }

    public void setOnScrollBorderListener(OnScrollBorderListener listener) {
        this.listener = listener;
    }

    /**
     * 最小区间宽度 (像素); 选取框先取这个宽度
     */
    public void setMinInterval(int minInterval) {
        this.minInterval = minInterval;
        right = getWidth() > 0 ? Math.min(getWidth(), left + minInterval) : -1;
        invalidate();
        notifyBorder();
    }

    public void setDuration(long duration) {
        this.duration = duration;
        notifyBorder();
    }

    public void setThumbnailWidth(int thumbnailWidth) {
        this.thumbnailWidth = thumbnailWidth;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                notifyBorder();
            }
        });
    }

    /**
     * 横坐标对应的视频时间: 缩略图条的总宽是缩略图个数乘每张的宽, 至少是本控件的宽
     */
    private float timeAt(float x) {
        float offset = 0;
        float total = getWidth();
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            offset = recyclerView.computeHorizontalScrollOffset();
            total = Math.max(total, recyclerView.getAdapter().getItemCount() * thumbnailWidth);
        }
        return total <= 0 ? 0 : Math.max(0, Math.min(duration, (offset + x) / total * duration));
    }

    private void notifyBorder() {
        if (listener != null && duration > 0 && getWidth() > 0) {
            listener.onBorderChanged(timeAt(left), timeAt(right));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (right < 0 || right > w) {
            right = minInterval > 0 ? Math.min(w, left + minInterval) : w;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float slop = border * 6;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (Math.abs(x - left) < slop) {
                    dragging = LEFT;
                } else if (Math.abs(x - right) < slop) {
                    dragging = RIGHT;
                } else if (x > left && x < right) {
                    dragging = WHOLE;
                } else {
                    return false;
                }
                lastX = x;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onScrollStateChange();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX;
                lastX = x;
                if (dragging == LEFT) {
                    left = Math.max(0, Math.min(left + dx, right - minInterval));
                } else if (dragging == RIGHT) {
                    right = Math.min(getWidth(), Math.max(right + dx, left + minInterval));
                } else if (dragging == WHOLE) {
                    dx = Math.max(-left, Math.min(dx, getWidth() - right));
                    left += dx;
                    right += dx;
                }
                invalidate();
                if (listener != null && dragging != NONE) {
                    listener.onScrolling(dragging == RIGHT ? right : left);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null && dragging != NONE) {
                    listener.onScrollFinished(dragging == RIGHT ? right : left);
                }
                dragging = NONE;
                notifyBorder();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float end = right < 0 ? width : right;
        canvas.drawRect(0, 0, left, height, maskPaint);
        canvas.drawRect(end, 0, width, height, maskPaint);
        canvas.drawRect(left, 0, end, border, borderPaint);
        canvas.drawRect(left, height - border, end, height, borderPaint);
        canvas.drawRect(left, 0, left + border * 2, height, borderPaint);
        canvas.drawRect(end - border * 2, 0, end, height, borderPaint);
    }
}

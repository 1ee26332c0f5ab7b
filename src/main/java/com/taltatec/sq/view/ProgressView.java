/*
 * Recording progress bar for a MediaObject: each recorded part is drawn as a bar whose width is
 * its share of the maximum duration, one gap apart, with a white mark at the minimum time. Once a
 * MediaObject is set, onDraw keeps rescheduling itself, so the bar follows the recording without
 * outside calls.
 */
package com.taltatec.sq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.yixia.camera.model.MediaObject;

/**
 * 录像的进度条: 每一段按时长画一截, 段与段之间留空, 最短时长处画一条标记
 */
public class ProgressView extends View {

    private final Paint partPaint = new Paint();
    private final Paint markPaint = new Paint();
    private MediaObject mediaObject;
    /**
     * Starts at 1 and setMaxDuration floors at 1, so the divisions in onDraw never divide by zero.
     */
    private int maxDuration = 1;
    private int minTime;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x33, 0x33, 0x33));
        partPaint.setColor(Color.rgb(0xF5, 0x9A, 0x23));
        markPaint.setColor(Color.WHITE);
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = Math.max(1, maxDuration);
        invalidate();
    }

    public void setMinTime(int minTime) {
        this.minTime = minTime;
        invalidate();
    }

    public void setData(MediaObject mediaObject) {
        this.mediaObject = mediaObject;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        float gap = getResources().getDisplayMetrics().density;
        // A minimum of 3000 out of 10000 on a 1000 px bar puts the mark at 300 px, two gaps wide.
        float mark = (float) minTime / maxDuration * width;
        canvas.drawRect(mark - gap, 0, mark + gap, height, markPaint);
        if (mediaObject == null) {
            return;
        }
        float left = 0;
        boolean recording = false;
        for (MediaObject.MediaPart part : mediaObject.getMediaParts()) {
            // A part of 2000 out of 10000 on 1000 px is 200 px wide; each part is capped at the
            // right edge.
            float right = Math.min(width, left + (float) part.getDuration() / maxDuration * width);
            canvas.drawRect(left, 0, right, height, partPaint);
            // A gap follows every part, so the bars together run a gap per part past the
            // durations' total.
            left = right + gap;
            recording |= part.recording;
        }
        // 开始录制、删除一段都不会通知进度条, 所以一直轮询, 录制中刷新得更快
        postInvalidateDelayed(recording ? 30 : 200);
    }
}

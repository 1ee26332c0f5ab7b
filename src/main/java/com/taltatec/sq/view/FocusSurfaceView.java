/*
 * Camera preview surface that, once a recorder is handed to it through setTouchFocus, answers each
 * finger press by drawing a square focus frame centred on the press and hiding it 800 ms later.
 * onTouchEvent records the point and raises focusShown, onDraw paints the frame while that flag
 * holds, and the hideFocus runnable clears the flag and redraws. Until a recorder is set, touches
 * fall through to SurfaceView's default handling and no frame ever appears.
 */
package com.taltatec.sq.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceView;

import com.yixia.camera.MediaRecorderBase;

/**
 * 录像预览的 SurfaceView: 交给它录像机后, 点按处画一个对焦框, 片刻后消失
 */
public class FocusSurfaceView extends SurfaceView {

    private MediaRecorderBase mediaRecorder;
    private final Paint focusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float focusX;
    private float focusY;
    private boolean focusShown;
    private final Runnable hideFocus = new Runnable() {
        @Override
        public void run() {
            focusShown = false;
            invalidate();
        }
    };

    public FocusSurfaceView(Context context) {
        this(context, null);
    }

    public FocusSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // SurfaceView skips onDraw by default; without this call the focus frame would never be
        // painted.
        setWillNotDraw(false);
        focusPaint.setStyle(Paint.Style.STROKE);
        focusPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        focusPaint.setColor(Color.rgb(0xF5, 0x9A, 0x23));
    }

    public void setTouchFocus(MediaRecorderBase mediaRecorder) {
        this.mediaRecorder = mediaRecorder;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mediaRecorder == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            focusX = event.getX();
            focusY = event.getY();
            focusShown = true;
            invalidate();
            // Dropping the pending hide before posting a new one restarts the 800 ms countdown on
            // every press, so a quick second tap keeps its frame for the full time instead of
            // vanishing with the first tap's timer.
            removeCallbacks(hideFocus);
            postDelayed(hideFocus, 800);
        }
        // Returning true for every action, not just the down event, keeps the rest of the gesture
        // coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (focusShown) {
            // The frame is 72 dp square, 36 dp each side of the touch point; at density 2 that is
            // a 72 px half side, giving a 144 px square.
            float half = 36 * getResources().getDisplayMetrics().density;
            canvas.drawRect(focusX - half, focusY - half, focusX + half, focusY + half, focusPaint);
        }
    }
}

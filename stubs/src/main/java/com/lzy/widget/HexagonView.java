// Stand-in for jeasonlzy's HexagonView (view-core): an ImageView clipped to a hexagon, whose
// clicks inside the hexagon go to an OnHexagonViewClickListener.
package com.lzy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class HexagonView extends ImageView {
    public interface OnHexagonViewClickListener {
        void onClick(View view);
    }

    private final Path hexagon = new Path();
    private final Region region = new Region();
    private OnHexagonViewClickListener listener;
    private boolean pressedInside;

    public HexagonView(Context context) {
        this(context, null);
    }

    public HexagonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setOnHexagonClickListener(OnHexagonViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Pointy-top hexagon, as large as fits the view, centred.
        float r = Math.min(w / (float) Math.sqrt(3), h / 2f);
        float cx = w / 2f, cy = h / 2f;
        hexagon.reset();
        for (int i = 0; i < 6; i++) {
            double angle = Math.PI / 3 * i - Math.PI / 2;
            float x = cx + (float) (r * Math.cos(angle)), y = cy + (float) (r * Math.sin(angle));
            if (i == 0) hexagon.moveTo(x, y); else hexagon.lineTo(x, y);
        }
        hexagon.close();
        region.setPath(hexagon, new Region(0, 0, w, h));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(hexagon);
        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) return super.onTouchEvent(event);
        boolean inside = region.contains((int) event.getX(), (int) event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressedInside = inside;
                return inside;
            case MotionEvent.ACTION_UP:
                if (pressedInside && inside) listener.onClick(this);
                pressedInside = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                pressedInside = false;
                return true;
            default:
                return pressedInside;
        }
    }
}

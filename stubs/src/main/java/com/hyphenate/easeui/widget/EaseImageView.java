// Stand-in for the EaseUI kit (com.hyphenate.easeui.widget): an ImageView clipped to a circle or a rounded rectangle.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class EaseImageView extends ImageView {
    private final Path clip = new Path();
    /** 0: no clipping, 1: circle, 2: rounded rectangle. */
    private int shapeType = 1;
    private int radius = 16;

    public EaseImageView(Context context) {
        super(context);
    }

    /**
     * Shape, radius and border attributes in the layout are ignored here; EaseUI's view reads
     * them.
     */
    public EaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShapeType(int shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shapeType == 0) {
            super.onDraw(canvas);
            return;
        }
        clip.reset();
        float w = getWidth(), h = getHeight();
        float r = shapeType == 1 ? Math.min(w, h) / 2 : radius;
        clip.addRoundRect(0, 0, w, h, r, r, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}

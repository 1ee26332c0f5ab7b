// Stand-in for CircleTextImageView: an ImageView drawn as a circle; with no image it shows a
// filled circle with its text in the middle.
package com.thinkcool.circletextimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleTextImageView extends ImageView {
    private final Path clip = new Path();
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;

    public CircleTextImageView(Context context) {
        this(context, null);
    }

    /**
     * XML attributes of the library's CircleTextImageView, such as fill colour, text and border,
     * are not read here, so the fill colour and white text are fixed.
     */
    public CircleTextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        fill.setColor(0xff5c9ded);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clip.reset();
        clip.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = Math.min(getWidth(), getHeight()) / 2f;
        if (getDrawable() == null) {
            canvas.drawCircle(cx, cy, radius, fill);
        } else {
            canvas.save();
            canvas.clipPath(clip);
            super.onDraw(canvas);
            canvas.restore();
        }
        if (text != null && !text.isEmpty()) {
            // The text shrinks to fit inside the circle.
            textPaint.setTextSize(radius * 0.6f);
            float width = textPaint.measureText(text);
            if (width > radius * 1.6f) textPaint.setTextSize(textPaint.getTextSize() * radius * 1.6f / width);
            canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }
}

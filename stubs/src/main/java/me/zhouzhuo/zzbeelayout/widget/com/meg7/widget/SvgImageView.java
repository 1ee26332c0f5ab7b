// Stand-in for ZzBeeLayout's SvgImageView: an ImageView masked to a pointy-top hexagon (one cell
// of the honeycomb).
package me.zhouzhuo.zzbeelayout.widget.com.meg7.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SvgImageView extends ImageView {
    private final Path mask = new Path();

    public SvgImageView(Context context) {
        this(context, null);
    }

    public SvgImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mask.reset();
        mask.moveTo(w / 2f, 0);
        mask.lineTo(w, h / 4f);
        mask.lineTo(w, h * 3 / 4f);
        mask.lineTo(w / 2f, h);
        mask.lineTo(0, h * 3 / 4f);
        mask.lineTo(0, h / 4f);
        mask.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.clipPath(mask);
        super.onDraw(canvas);
        canvas.restore();
    }
}

/*
 * Draws a translucent mask with holes cut over the given shapes. setDate stores the holes, merges
 * them into one bounding rect, finds the largest gap between that rect and any screen edge, and
 * fills a bitmap of the rect's size with the mask color. onDraw clears each hole in that bitmap
 * and draws it at the rect's position. It then strokes a wide border around the rect so the rest
 * of the screen gets the same mask. setDate needs the highlighted views to already have a size.
 */
package com.taltatec.sq.activity.navigation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.taltatec.sq.model.HoleBean;
import com.taltatec.sq.utils.ScreenUtils;

import java.util.List;

/**
 * 新手引导
 */
public class GuideView extends RelativeLayout {
    //画笔
    private Paint paint;
    /**
     * 遮罩颜色
     */
    private int maskColor = 0xB2000000;
    //离屏bitmap
    private Bitmap bitmap;
    //bitmap的画布
    private Canvas bitmapCanvas;
    private PorterDuffXfermode clearMode;
    //需要高亮的View集合
    private List<HoleBean> holes;
    //包裹多个图形的区域
    private RectF holeBounds;
    //挖去的边界
    private float maxMargin;

    public GuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public GuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        // CLEAR erases pixels to transparent, which is how the holes are punched through the mask
        // bitmap.
        clearMode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);// 清除模式

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(maskColor);
        paint.setMaskFilter(new BlurMaskFilter(10, BlurMaskFilter.Blur.INNER));//设置模糊效果

        holeBounds = new RectF();
        //设置属性
        setClickable(true);
        // A ViewGroup skips onDraw unless this flag is cleared, and being clickable makes the
        // overlay consume touches.
        setWillNotDraw(false);
    }

    public void setDate(List<HoleBean> holes) {
        this.holes = holes;
        if (this.holes != null && !this.holes.isEmpty()) {
            for (HoleBean holeBean : this.holes) {
                holeBounds.union(holeBean.getRectF());//计算所有高亮view的边界
            }
        }
        // For example, on a 1080x1920 screen with bounds 100,200,900,600, the gaps are 100, 200,
        // 180 and 1320, so maxMargin is 1320.
        maxMargin = Math.max(Math.max(holeBounds.left, holeBounds.top), Math.max(ScreenUtils.getScreenWidth(getContext()) - holeBounds.right, ScreenUtils.getScreenHeight(getContext()) - holeBounds.bottom));
        if (holeBounds.width() > 0 && holeBounds.height() > 0) {
            bitmap = Bitmap.createBitmap((int) holeBounds.width(), (int) holeBounds.height(), Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
            bitmapCanvas.drawColor(maskColor);
        } else {
            bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
            // Bounds without area mean the views have no size yet. The placeholder bitmap is
            // created first, and then the exception is thrown.
            throw new UnsupportedOperationException("需要高亮的view尚未加载完，请调整适当的时机或者延迟");
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (holes != null && holes.size() > 0) {
            paint.setXfermode(clearMode);
            paint.setStyle(Paint.Style.FILL);
            for (HoleBean holeBean : holes) {
                RectF rectF = holeBean.getRectF();
                // Moves the rect by the bounds' top-left corner, so screen coordinates map into
                // the bitmap, whose origin sits at that corner.
                rectF.offset(-holeBounds.left, -holeBounds.top);
                switch (holeBean.getType()) {
                    case 0://圆形
                        bitmapCanvas.drawCircle(rectF.centerX(), rectF.centerY(), holeBean.getRadius() + 5, paint);
                        break;
                    case 1://矩形
                        bitmapCanvas.drawRect(rectF, paint);
                        break;
                    case 2://椭圆
                        bitmapCanvas.drawOval(rectF, paint);
                        break;
                    default:
                        break;
                }
            }
            canvas.drawBitmap(bitmap, holeBounds.left, holeBounds.top, null);//将所有挖去的空间一次性画进去

            paint.setXfermode(null);
            paint.setStyle(Paint.Style.STROKE);
            // The stroke is centred on a rect grown by half the margin, so it spans from the
            // bounds' edge out to maxMargin beyond it. With a margin of 1320 it reaches every
            // screen edge.
            paint.setStrokeWidth(maxMargin + 0.1f);
            canvas.drawRect(expandRect(holeBounds), paint);
        }
    }

    private RectF expandRect(RectF rectF) {
        RectF expanded = new RectF();
        expanded.left = rectF.left - maxMargin / 2;
        expanded.top = rectF.top - maxMargin / 2;
        expanded.right = rectF.right + maxMargin / 2;
        expanded.bottom = rectF.bottom + maxMargin / 2;
        return expanded;
    }
}

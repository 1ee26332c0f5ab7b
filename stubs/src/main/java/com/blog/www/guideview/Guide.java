// Stand-in for GuideView's Guide: a mask over the activity's decor view with the target cut out
// as a circle or rounded rectangle and the components' views around it; a touch closes it.
package com.blog.www.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Guide {
    private final GuideBuilder builder;
    private boolean checkLocInWindow = true;
    private MaskView mask;

    Guide(GuideBuilder builder) {
        this.builder = builder;
    }

    /** True measures the target within the window, false on the screen. */
    public void setShouldCheckLocInWindow(boolean set) {
        checkLocInWindow = set;
    }

    public void show(Activity activity) {
        if (mask != null) return;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        RectF target = new RectF();
        if (builder.targetView != null) {
            int[] loc = new int[2];
            if (checkLocInWindow) {
                builder.targetView.getLocationInWindow(loc);
            } else {
                builder.targetView.getLocationOnScreen(loc);
            }
            target.set(loc[0], loc[1], loc[0] + builder.targetView.getWidth(), loc[1] + builder.targetView.getHeight());
            target.inset(-builder.padding, -builder.padding);
        }
        mask = new MaskView(activity, target);
        LayoutInflater inflater = LayoutInflater.from(activity);
        float density = activity.getResources().getDisplayMetrics().density;
        for (Component component : builder.components) {
            View view = component.getView(inflater);
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            place(lp, component, target, view.getMeasuredWidth(), view.getMeasuredHeight());
            lp.leftMargin += Math.round(component.getXOffset() * density);
            lp.topMargin += Math.round(component.getYOffset() * density);
            mask.addView(view, lp);
        }
        decor.addView(mask, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (builder.listener != null) builder.listener.onShown();
    }

    public void dismiss() {
        if (mask == null) return;
        ((ViewGroup) mask.getParent()).removeView(mask);
        mask = null;
        if (builder.listener != null) builder.listener.onDismiss();
    }

    private static void place(FrameLayout.LayoutParams lp, Component component, RectF target, int w, int h) {
        int anchor = component.getAnchor();
        int fit = component.getFitPosition();
        if (anchor == Component.ANCHOR_LEFT || anchor == Component.ANCHOR_RIGHT) {
            lp.leftMargin = (int) (anchor == Component.ANCHOR_LEFT ? target.left - w : target.right);
            lp.topMargin = (int) (fit == Component.FIT_START ? target.top
                    : fit == Component.FIT_END ? target.bottom - h : target.centerY() - h / 2f);
        } else {
            lp.topMargin = (int) (anchor == Component.ANCHOR_TOP ? target.top - h
                    : anchor == Component.ANCHOR_BOTTOM ? target.bottom : target.centerY() - h / 2f);
            lp.leftMargin = (int) (fit == Component.FIT_START ? target.left
                    : fit == Component.FIT_END ? target.right - w : target.centerX() - w / 2f);
        }
    }

    private class MaskView extends FrameLayout {
        private final RectF target;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, RectF target) {
            super(context);
            this.target = target;
            setWillNotDraw(false);
            paint.setColor(builder.alpha << 24);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            if (!builder.overlayTarget && !target.isEmpty()) {
                if (builder.graphStyle == Component.CIRCLE) {
                    canvas.drawCircle(target.centerX(), target.centerY(), Math.max(target.width(), target.height()) / 2, clear);
                } else {
                    canvas.drawRoundRect(target, builder.corner, builder.corner, clear);
                }
            }
            canvas.restoreToCount(layer);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (builder.outsideTouchable) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) dismiss();
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_UP) dismiss();
            return true;
        }
    }
}

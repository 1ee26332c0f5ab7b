// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), not served by Maven Central.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** A turning progress image while more is loading. */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private final ImageView progressView;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    /**
     * Only a turning image is shown here, while the library's ClassicsFooter also shows a line of
     * text for the pulling, releasing, loading and finished states.
     */
    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        progressView = new ImageView(context);
        progressView.setImageResource(android.R.drawable.ic_popup_sync);
        addView(progressView);
    }

    public ClassicsFooter setProgressResource(int resId) {
        progressView.setImageResource(resId);
        return this;
    }

    public ClassicsFooter setPrimaryColorId(int colorId) {
        setBackgroundColor(getResources().getColor(colorId));
        return this;
    }

    public ClassicsFooter setAccentColorId(int colorId) {
        progressView.setColorFilter(getResources().getColor(colorId));
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            progressView.setColorFilter(colors[1]);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
        RotateAnimation turn = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        turn.setDuration(1000);
        turn.setRepeatCount(Animation.INFINITE);
        turn.setInterpolator(new LinearInterpolator());
        progressView.startAnimation(turn);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        progressView.clearAnimation();
        return 0;
    }
}

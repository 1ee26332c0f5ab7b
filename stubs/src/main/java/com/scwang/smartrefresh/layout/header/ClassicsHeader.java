// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), not served by Maven Central.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.text.DateFormat;
import java.util.Date;

/** An arrow while pulled, a turning progress image while refreshing, and the last update time. */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private final ImageView arrowView;
    private final ImageView progressView;
    private final TextView timeView;
    private DateFormat timeFormat = DateFormat.getDateTimeInstance();

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // No arrow image is set until setArrowResource is called, and no state text is shown,
        // while the library's ClassicsHeader draws a default arrow and shows pull, release and
        // refreshing text beside the update time.
        arrowView = new ImageView(context);
        addView(arrowView);
        progressView = new ImageView(context);
        progressView.setImageResource(android.R.drawable.ic_popup_sync);
        progressView.setVisibility(GONE);
        addView(progressView);
        timeView = new TextView(context);
        addView(timeView);
    }

    public ClassicsHeader setTimeFormat(DateFormat format) {
        timeFormat = format;
        return this;
    }

    public ClassicsHeader setArrowResource(int resId) {
        arrowView.setImageResource(resId);
        return this;
    }

    public ClassicsHeader setProgressResource(int resId) {
        progressView.setImageResource(resId);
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
            timeView.setTextColor(colors[1]);
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int extendHeight) {
        arrowView.setVisibility(GONE);
        progressView.setVisibility(VISIBLE);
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
        progressView.setVisibility(GONE);
        arrowView.setVisibility(VISIBLE);
        if (success) {
            timeView.setText(timeFormat.format(new Date()));
        }
        return 0;
    }
}

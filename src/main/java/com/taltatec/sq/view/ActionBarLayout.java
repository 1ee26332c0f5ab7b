/*
 * Builds a title bar in code inside a RelativeLayout: a left group with an optional icon and text,
 * a centered single-line title, and an optional right icon. The side views start hidden and show
 * only when a setter gives them content. Setters return this so calls can be chained. onMeasure
 * pins the bar to its minimum height unless the parent gives an exact one.
 */
package com.taltatec.sq.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltatec.sq.R;

/**
 * 标题栏: 左边返回 (图标和文字, 默认关闭所在的 Activity), 中间标题, 右边一个图标按钮
 * 设置方法都返回自身, 可以连写
 */
public class ActionBarLayout extends RelativeLayout {

    private final LinearLayout leftLayout;
    private final ImageView leftImage;
    private final TextView leftText;
    private final TextView titleText;
    private final ImageView rightImage;

    public ActionBarLayout(Context context) {
        this(context, null);
    }

    public ActionBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // padding is 12dp in pixels and the minimum height is four times that, 48dp; at density 3
        // that means 36px padding and a 144px minimum height.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setMinimumHeight(padding * 4);

        leftLayout = new LinearLayout(context);
        leftLayout.setId(R.id.actionbar_left);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftLayout.setPadding(padding, 0, padding, 0);
        leftImage = new ImageView(context);
        leftImage.setVisibility(GONE);
        leftLayout.addView(leftImage);
        leftText = new TextView(context);
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftText.setVisibility(GONE);
        leftLayout.addView(leftText);
        // By default the left group closes the host Activity. It does nothing when the context is
        // not an Activity, and setLeftClickListener replaces this default.
        leftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(leftLayout, leftParams);

        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setTextColor(Color.BLACK);
        titleText.setSingleLine(true);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centered on the whole bar, not in the space between the side parts.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleText, titleParams);

        rightImage = new ImageView(context);
        rightImage.setPadding(padding, 0, padding, 0);
        rightImage.setVisibility(GONE);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(rightImage, rightParams);
    }

    /**
     * 高度不定时取最小高度: 左右两边撑满标题栏的高度, 否则会占满整个父布局
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content arrives as AT_MOST or UNSPECIFIED and is turned into an exact
        // getSuggestedMinimumHeight(), the larger of the 48dp minimum and the background's own
        // minimum. An exact height such as 56dp is kept.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(getSuggestedMinimumHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public ActionBarLayout setTitle(String title) {
        titleText.setText(title);
        return this;
    }

    public ActionBarLayout setTitleColor(int color) {
        titleText.setTextColor(color);
        return this;
    }

    public ActionBarLayout setLeftImageResource(int resId) {
        // Setting an icon is what makes it visible; no setter hides it again.
        leftImage.setImageResource(resId);
        leftImage.setVisibility(VISIBLE);
        return this;
    }

    public ActionBarLayout setLeftText(String text) {
        leftText.setText(text);
        leftText.setVisibility(VISIBLE);
        return this;
    }

    public ActionBarLayout setLeftTextColor(int color) {
        leftText.setTextColor(color);
        return this;
    }

    /**
     * 点击左边时回调, 传入的 View 的 id 是 R.id.actionbar_left
     */
    public ActionBarLayout setLeftClickListener(OnClickListener listener) {
        // Replaces the default finish, so the Activity no longer closes unless the new listener
        // closes it.
        leftLayout.setOnClickListener(listener);
        return this;
    }

    public ActionBarLayout setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(VISIBLE);
        return this;
    }

    public ActionBarLayout setRightClickListener(OnClickListener listener) {
        // The right icon has no listener until one is set here.
        rightImage.setOnClickListener(listener);
        return this;
    }
}

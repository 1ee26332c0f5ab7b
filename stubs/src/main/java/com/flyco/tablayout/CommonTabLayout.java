// Stand-in for FlycoTabLayout's CommonTabLayout: a row of tabs built in code (title, optional
// icon, an unread badge), an indicator line under the current tab, and the tab picked reported.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {
    private static final int UNSELECTED_COLOR = 0xff666666;

    private final ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private int currentTab;
    private OnTabSelectListener listener;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        indicatorPaint.setColor(0xff2196f3);
    }

    /**
     * An empty list is accepted here, leaving no tabs and a current tab of 0, while the library's
     * setTabData throws IllegalStateException for a null or empty list.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        tabs.clear();
        tabs.addAll(tabEntities);
        removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            FrameLayout cell = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            title.setText(tabs.get(i).getTabTitle());
            title.setGravity(Gravity.CENTER);
            cell.addView(title, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            TextView badge = new TextView(getContext());
            badge.setTextSize(10);
            badge.setTextColor(Color.WHITE);
            badge.setGravity(Gravity.CENTER);
            GradientDrawable dot = new GradientDrawable();
            dot.setColor(0xfff44336);
            dot.setCornerRadius(dp(9));
            badge.setBackground(dot);
            badge.setVisibility(GONE);
            cell.addView(badge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position == currentTab) {
                        if (listener != null) listener.onTabReselect(position);
                    } else {
                        setCurrentTab(position);
                        if (listener != null) listener.onTabSelect(position);
                    }
                }
            });
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentTab(Math.min(currentTab, Math.max(0, tabs.size() - 1)));
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        for (int i = 0; i < tabs.size(); i++) {
            TextView title = title(i);
            boolean selected = i == currentTab;
            title.setTextColor(selected ? indicatorPaint.getColor() : UNSELECTED_COLOR);
            CustomTabEntity tab = tabs.get(i);
            int icon = selected ? tab.getTabSelectedIcon() : tab.getTabUnselectedIcon();
            title.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
        invalidate();
    }

    public void setIndicatorColor(int indicatorColor) {
        indicatorPaint.setColor(indicatorColor);
        setCurrentTab(currentTab);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** A small red dot on the tab. */
    public void showDot(int position) {
        showMsg(position, 0);
    }

    /** A red badge with the count on the tab; a count of 0 or less shows a dot. */
    public void showMsg(int position, int num) {
        // A position past the last tab does nothing here, while the library clamps it to the last
        // tab. Any count is shown as given, while the library's badge shows 99+ for counts above
        // 99.
        if (position >= tabs.size()) return;
        TextView badge = badge(position);
        badge.setText(num > 0 ? String.valueOf(num) : "");
        badge.setMinWidth(num > 0 ? dp(18) : dp(8));
        badge.setMinHeight(num > 0 ? dp(18) : dp(8));
        badge.setPadding(num > 0 ? dp(4) : 0, 0, num > 0 ? dp(4) : 0, 0);
        badge.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        // Here too a position past the last tab is ignored, where the library would use the last
        // tab.
        if (position >= tabs.size()) return;
        badge(position).setVisibility(GONE);
    }

    /** Places the badge leftPadding dp right of the title's end and bottomPadding dp above the tab's bottom. */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        if (position >= tabs.size()) return;
        TextView title = title(position);
        TextView badge = badge(position);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) badge.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        badge.setLayoutParams(lp);
        badge.setTranslationX(title.getPaint().measureText(title.getText().toString()) / 2 + dp(leftPadding));
        badge.setTranslationY(-dp(bottomPadding));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (currentTab < getChildCount()) {
            View cell = getChildAt(currentTab);
            canvas.drawRect(cell.getLeft(), getHeight() - dp(2), cell.getRight(), getHeight(), indicatorPaint);
        }
    }

    private TextView title(int position) {
        return (TextView) ((FrameLayout) getChildAt(position)).getChildAt(0);
    }

    private TextView badge(int position) {
        return (TextView) ((FrameLayout) getChildAt(position)).getChildAt(1);
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}

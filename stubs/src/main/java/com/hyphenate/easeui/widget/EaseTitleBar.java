// Stand-in for the EaseUI kit (com.hyphenate.easeui.widget): a title bar with a back item, a title and right items, built in code.
package com.hyphenate.easeui.widget;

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

public class EaseTitleBar extends RelativeLayout {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    private final LinearLayout leftLayout;
    private final TextView titleView;
    private final LinearLayout rightLayout;
    private final ImageView rightImage;
    private final TextView rightText;
    private final TextView rightLayout2;

    public EaseTitleBar(Context context) {
        this(context, null);
    }

    /** Reads app:titleBarTitle when the layout gives one. */
    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        setMinimumHeight(height);

        leftLayout = new LinearLayout(context);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftLayout.setPadding(height / 4, 0, height / 4, 0);
        TextView back = new TextView(context);
        back.setText("‹");
        back.setTextSize(28);
        leftLayout.addView(back);
        addView(leftLayout, rule(new LayoutParams(LayoutParams.WRAP_CONTENT, height), ALIGN_PARENT_LEFT));

        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        titleView.setSingleLine();
        addView(titleView, rule(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT), CENTER_IN_PARENT));

        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        rightLayout.setPadding(height / 4, 0, height / 4, 0);
        rightImage = new ImageView(context);
        rightImage.setVisibility(GONE);
        rightLayout.addView(rightImage);
        rightText = new TextView(context);
        rightText.setVisibility(GONE);
        rightLayout.addView(rightText);
        rightLayout.setId(View.generateViewId());
        addView(rightLayout, rule(new LayoutParams(LayoutParams.WRAP_CONTENT, height), ALIGN_PARENT_RIGHT));

        rightLayout2 = new TextView(context);
        rightLayout2.setGravity(Gravity.CENTER_VERTICAL);
        rightLayout2.setVisibility(GONE);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, height);
        params.addRule(LEFT_OF, rightLayout.getId());
        addView(rightLayout2, params);

        // Only the title is read from the layout here; EaseUI's bar also reads its left image,
        // right image and background attributes.
        if (attrs != null) {
            int titleRes = attrs.getAttributeResourceValue(APP_NS, "titleBarTitle", 0);
            setTitle(titleRes != 0 ? context.getString(titleRes) : attrs.getAttributeValue(APP_NS, "titleBarTitle"));
        }
    }

    private static LayoutParams rule(LayoutParams params, int verb) {
        params.addRule(verb);
        params.addRule(CENTER_VERTICAL);
        return params;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        rightLayout.setOnClickListener(listener);
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(VISIBLE);
    }

    public void setRightImageVisibile(int visibility) {
        rightImage.setVisibility(visibility);
    }

    /** Shows the text as the right item; an empty text hides it. */
    public void setRightText(String text) {
        rightText.setText(text);
        rightText.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    /** A second right item: its text, an image (-1 for none) and its click. */
    public void setRightLayout2Datas(String text, int imageRes, OnClickListener listener) {
        rightLayout2.setText(text);
        rightLayout2.setCompoundDrawablesWithIntrinsicBounds(imageRes > 0 ? imageRes : 0, 0, 0, 0);
        rightLayout2.setOnClickListener(listener);
        rightLayout2.setVisibility(VISIBLE);
    }
}

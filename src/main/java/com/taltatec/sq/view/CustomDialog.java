/*
 * Builds a dialog in code: a rounded white panel with a title, a message, a frame for custom
 * content and a button row, stacked top to bottom. Title and message stay hidden until they get
 * non-empty text. setContentView is redirected into the content frame. setButtons or setItems fill
 * the button row, and each button reports its index and current text to one
 * OnDialogButtonListener.
 */
package com.taltatec.sq.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltatec.sq.callback.OnDialogButtonListener;

/**
 * 通用提示框: 标题, 内容 (或自定义视图) 和一排按钮, 全部在代码里建
 * 点击第 i 个按钮回调 onDialogButtonClick(按钮, i, 按钮文字)
 */
public class CustomDialog extends Dialog {

    private final TextView titleView;
    private final TextView messageView;
    private final FrameLayout contentLayout;
    private final LinearLayout buttonLayout;
    private final float density;

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // density must be set before the first dp() call; otherwise every size below would be 0.
        density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);
        root.setMinimumWidth(dp(280));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(dp(16), dp(16), dp(16), 0);
        titleView.setVisibility(View.GONE);
        root.addView(titleView, matchWrap());

        messageView = new TextView(context);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(dp(16), dp(16), dp(16), dp(16));
        messageView.setVisibility(View.GONE);
        root.addView(messageView, matchWrap());

        contentLayout = new FrameLayout(context);
        root.addView(contentLayout, matchWrap());

        buttonLayout = new LinearLayout(context);
        root.addView(buttonLayout, matchWrap());
        // super.setContentView installs the root; the overrides below only fill the content frame.
        super.setContentView(root);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel: 8dp at density 1.3125 is 10.5, plus 0.5 gives 11.
        return (int) (value * density + 0.5f);
    }

    private static LinearLayout.LayoutParams matchWrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // ---------------- 标题和内容 ----------------

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        // Empty or null text hides the title row again.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setMessage(CharSequence message) {
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public TextView getMessageView() {
        // Made visible even with no text, for callers who fill the view themselves.
        messageView.setVisibility(View.VISIBLE);
        return messageView;
    }

    /**
     * 类型 0: 只有标题和内容的说明框, 点击任意处关闭
     */
    public void setType(int type) {
        // Only type 0 changes anything, and no call undoes it.
        if (type == 0) {
            setCanceledOnTouchOutside(true);
            contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            messageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * 自定义内容放在标题和按钮之间
     */
    @Override
    public void setContentView(View view) {
        // Replaces any earlier custom content, which stays between the message and the buttons.
        contentLayout.removeAllViews();
        contentLayout.addView(view);
    }

    @Override
    public void setContentView(int layoutResID) {
        contentLayout.removeAllViews();
        // Inflated with the frame as parent and attached to it, so the layout root's params apply.
        LayoutInflater.from(getContext()).inflate(layoutResID, contentLayout, true);
    }

    // ---------------- 按钮 ----------------

    /**
     * 按钮横排 (多于两个时竖排), 第 i 个按钮回调 which = i
     */
    public void setButtons(final OnDialogButtonListener listener, String... labels) {
        // Earlier buttons are removed, so a second call replaces the whole set.
        buttonLayout.removeAllViews();
        // Three or more labels stack at full width; one or two share the row with equal weight.
        // For example, ("Cancel", "OK") gives which 0 and which 1.
        buttonLayout.setOrientation(labels.length > 2 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        for (int i = 0; i < labels.length; i++) {
            final int which = i;
            final TextView button = new TextView(getContext());
            button.setText(labels[i]);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // Only the last button gets the orange color.
            button.setTextColor(i == labels.length - 1 ? Color.rgb(0xF5, 0x9A, 0x23) : Color.DKGRAY);
            button.setGravity(Gravity.CENTER);
            button.setMinHeight(dp(48));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reports the button's text as it is at click time.
                        listener.onDialogButtonClick(button, which, button.getText().toString());
                    }
                }
            });
            LinearLayout.LayoutParams lp = labels.length > 2 ? matchWrap()
                    : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            buttonLayout.addView(button, lp);
        }
    }

    /**
     * 竖排的选项, 第 i 项回调 which = i
     */
    public void setItems(OnDialogButtonListener listener, String... items) {
        // After setButtons, forces a vertical layout and full width even for one or two items; the
        // last item keeps the highlight color.
        setButtons(listener, items);
        buttonLayout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < buttonLayout.getChildCount(); i++) {
            buttonLayout.getChildAt(i).setLayoutParams(matchWrap());
        }
    }
}

/*
 * Footer row for a list's load-more state: a LinearLayout filling the width, with 10 dp of padding
 * above and below and a 24 dp progress circle centred in it. All setup happens in the constructor,
 * so nothing needs calling afterwards.
 */
package com.taltatec.sq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

/**
 * 列表底部 "加载更多" 视图: 居中的一个进度圈
 */
public class MyLoadingMoreFooter extends LinearLayout {

    public MyLoadingMoreFooter(Context context) {
        this(context, null);
    }

    public MyLoadingMoreFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Converts 10 dp to pixels, dropping any fraction: density 1.5 gives 15 px.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        // Supplies full-width, wrap-height params up front, so a container adding the footer
        // without params of its own still sizes it that way.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ProgressBar progressBar = new ProgressBar(context);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(size, size));
    }
}

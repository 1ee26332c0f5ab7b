// Stand-in for the EaseUI kit (com.hyphenate.easeui.widget): a list row holding its content and its menu; this stand-in shows both side by side, with no swiping.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SwipeItemLayout extends LinearLayout {
    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}

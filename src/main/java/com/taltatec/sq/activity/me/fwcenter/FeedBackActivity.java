/*
 * Supplies only its screen title to the TitleActivity constructor.
 */
package com.taltatec.sq.activity.me.fwcenter;

import com.taltatec.sq.base.TitleActivity;

/**
 * 意见反馈: opened from the Me tab.
 */
public class FeedBackActivity extends TitleActivity {

    public FeedBackActivity() {
        super("意见反馈");
    }
}

/*
 * Supplies only its screen title to the TitleActivity constructor.
 */
package com.taltatec.sq.activity.me.myasson;

import com.taltatec.sq.base.TitleActivity;

/**
 * 我的通知: opened from the Me tab.
 */
public class MyNoticeActivity extends TitleActivity {

    public MyNoticeActivity() {
        super("我的通知");
    }
}

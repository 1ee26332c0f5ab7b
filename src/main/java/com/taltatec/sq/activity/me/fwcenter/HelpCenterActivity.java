/*
 * Passes the screen title to TitleActivity; the class adds nothing more.
 */
package com.taltatec.sq.activity.me.fwcenter;

import com.taltatec.sq.base.TitleActivity;

/**
 * 帮助中心: opened from the Me tab.
 */
public class HelpCenterActivity extends TitleActivity {

    public HelpCenterActivity() {
        super("帮助中心");
    }
}

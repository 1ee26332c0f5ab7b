/*
 * Hands TitleActivity the screen title and adds nothing else.
 */
package com.taltatec.sq.activity.me.fwcenter;

import com.taltatec.sq.base.TitleActivity;

/**
 * 服务中心: opened from the Me tab.
 */
public class FwCenterActivity extends TitleActivity {

    public FwCenterActivity() {
        super("服务中心");
    }
}

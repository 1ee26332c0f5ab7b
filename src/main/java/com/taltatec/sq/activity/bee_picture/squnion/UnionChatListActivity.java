/*
 * Defines nothing beyond the title it hands to the TitleActivity constructor.
 */
package com.taltatec.sq.activity.bee_picture.squnion;

import com.taltatec.sq.base.TitleActivity;

/**
 * 联盟聊天: opened from the union centre with "asson_id" and ApiUrls.KEY_AUTHORITY.
 */
public class UnionChatListActivity extends TitleActivity {

    public UnionChatListActivity() {
        super("联盟聊天");
    }
}

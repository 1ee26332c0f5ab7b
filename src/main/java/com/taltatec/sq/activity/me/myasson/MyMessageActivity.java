/*
 * Gives TitleActivity the screen's title and layout, then in initData adds one GroupTalk2Fragment
 * to the mFramelayout container, and that fragment supplies all of the screen's content.
 */
package com.taltatec.sq.activity.me.myasson;


import com.taltatec.sq.R;
import com.taltatec.sq.adapter.mesage.GroupTalk2Fragment;
import com.taltatec.sq.base.TitleActivity;

/**
 * 我的留言: hosts GroupTalk2Fragment, which shows and hides this screen's loading dialog.
 */
public class MyMessageActivity extends TitleActivity {

    public MyMessageActivity() {
        super("我的留言");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction().add(R.id.mFramelayout, new GroupTalk2Fragment()).commit();
    }
}

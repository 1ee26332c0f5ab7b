/*
 * Displays the activity_msg_sj layout; its setup methods are empty, so the screen adds no
 * behaviour.
 */
package com.taltatec.sq.activity.publish.createhd;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;

public class MsgSj2Activity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_sj;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}

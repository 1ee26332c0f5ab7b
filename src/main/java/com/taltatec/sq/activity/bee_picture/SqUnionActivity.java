/*
 * A screen that only supplies the activity_sq_union layout to BaseActivity; its view and data
 * setup hooks do nothing.
 */
package com.taltatec.sq.activity.bee_picture;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;

public class SqUnionActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sq_union;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

}

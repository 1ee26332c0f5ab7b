/*
 * A success screen with no logic of its own: it only supplies its layout id, and both initView and
 * initData are empty.
 */
package com.taltatec.sq.activity.publish;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;

public class PublishUnionSucessActivity extends BaseActivity {

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_union_sucess;
    }
}

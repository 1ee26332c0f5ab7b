/*
 * Shows the activity_money_set2 layout as a screen with no behaviour of its own.
 */
package com.taltatec.sq.activity.publish.createhd;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;

/**
 * Layout-only screen; initView and initData do nothing.
 */
public class MoneySet2Activity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_money_set2;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}

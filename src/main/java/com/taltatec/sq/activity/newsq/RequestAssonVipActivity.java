/*
 * Supplies only a layout to BaseImageActivity. initView and initData are empty, so the screen
 * shows that layout with no behaviour of its own.
 */
package com.taltatec.sq.activity.newsq;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseImageActivity;

/**
 * 申请社圈vip的页面
 */

public class RequestAssonVipActivity extends BaseImageActivity{


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_request_asson_vip;
    }
}

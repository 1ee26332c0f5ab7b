/*
 * Preview screen shell that only supplies the activity_preview layout; initView and initData are
 * empty.
 */
package com.taltatec.sq.activity.publish.createhd;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;

/**
 * 预览
 */

public class PreviewActivity extends BaseActivity {


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_preview;
    }

}

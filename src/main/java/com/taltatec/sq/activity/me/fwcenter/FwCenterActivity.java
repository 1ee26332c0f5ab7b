package com.taltatec.sq.activity.me.fwcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;

/**
 * 服务中心: opened from the Me tab.
 */
public class FwCenterActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fw_center;
    }

    @Override
    protected void initView() {
        tvTitle.setText("服务中心");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }

    @Override
    protected void initData2() {
    }
}

package com.taltatec.sq.activity.me.financial;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.fragment.moneycenter.WaitPRMBFragment;

/**
 * 待付款: the pending payments of the "account" or of the association "assonId", listed by
 * WaitPRMBFragment.
 */
public class WaitPayActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_wait_pay;
    }

    @Override
    protected void initView() {
        tvTitle.setText("待付款");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }

    @Override
    protected void initData2() {
        Bundle args = new Bundle();
        args.putString("account", getIntent().getStringExtra("account"));
        args.putString("assonId", getIntent().getStringExtra("assonId"));
        WaitPRMBFragment fragment = new WaitPRMBFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.mFramelayout, fragment).commit();
    }
}

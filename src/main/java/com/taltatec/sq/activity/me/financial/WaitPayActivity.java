package com.taltatec.sq.activity.me.financial;

import android.os.Bundle;

import com.taltatec.sq.R;
import com.taltatec.sq.base.TitleActivity;
import com.taltatec.sq.fragment.moneycenter.WaitPRMBFragment;

/**
 * 待付款: the pending payments of the "account" or of the association "assonId", listed by
 * WaitPRMBFragment.
 */
public class WaitPayActivity extends TitleActivity {

    public WaitPayActivity() {
        super("待付款");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_wait_pay;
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

package com.taltatec.sq.activity.me.financial;

import android.os.Bundle;

import com.taltatec.sq.R;
import com.taltatec.sq.base.TitleActivity;
import com.taltatec.sq.fragment.moneycenter.WaitPRMBFragment;

/**
 * 待付款: the pending payments of the "account" or of the association "assonId", listed by
 * WaitPRMBFragment, of the kind its GENRE_KEY extra names (0 yuan, 1 coins).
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
        args.putInt(WaitPRMBFragment.GENRE_KEY, getIntent().getIntExtra(WaitPRMBFragment.GENRE_KEY, 0));
        WaitPRMBFragment fragment = new WaitPRMBFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(R.id.mFramelayout, fragment).commit();
    }
}

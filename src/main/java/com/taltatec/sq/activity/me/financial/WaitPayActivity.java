/*
 * Switches between two lazily created payment-list fragments in one container, hiding rather than
 * replacing them so each keeps its state. showBills creates a list on its first selection, with
 * the intent's account and assonId plus its kind, and afterwards only shows it again. shown
 * records the visible index so the next switch knows which list to hide.
 */
package com.taltatec.sq.activity.me.financial;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.taltatec.sq.R;
import com.taltatec.sq.base.TitleActivity;
import com.taltatec.sq.fragment.moneycenter.WaitPRMBFragment;

/**
 * 待付款: the pending payments of the "account" or of the association "assonId", listed by
 * WaitPRMBFragment, one kind at a time as its tabs pick it (0 yuan, 1 coins).
 */
public class WaitPayActivity extends TitleActivity {

    /** The lists of yuan bills (0) and of coin bills (1), and the one shown. */
    private final WaitPRMBFragment[] lists = new WaitPRMBFragment[2];
    /**
     * -1 means nothing is shown yet, so the first showBills hides nothing.
     */
    private int shown = -1;

    public WaitPayActivity() {
        super("待付款");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_me_wait_pay;
    }

    @Override
    protected void initData() {
        SegmentTabLayout tabs = (SegmentTabLayout) findViewById(R.id.tab_type);
        // Tab positions equal the kind passed to showBills: 0 for yuan, 1 for coins.
        tabs.setTabData(new String[]{"人民币", "蜂窝积分"});
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                showBills(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // The yuan list is shown first without any tab event.
        showBills(0);
    }

    /** Shows the pending bills of the kind (genre), listed when first shown; hides the other kind's. */
    private void showBills(int genre) {
        // genre must be 0 or 1, the indexes of lists.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (shown >= 0) transaction.hide(lists[shown]);
        // Example: startup creates lists[0]; tapping tab 1 hides lists[0] and adds lists[1];
        // tapping tab 0 again hides lists[1] and only shows lists[0].
        if (lists[genre] == null) {
            Bundle args = new Bundle();
            args.putString("account", getIntent().getStringExtra("account"));
            args.putString("assonId", getIntent().getStringExtra("assonId"));
            args.putInt(WaitPRMBFragment.GENRE_KEY, genre);
            lists[genre] = new WaitPRMBFragment();
            lists[genre].setArguments(args);
            transaction.add(R.id.mFramelayout, lists[genre]);
        } else {
            transaction.show(lists[genre]);
        }
        transaction.commit();
        shown = genre;
    }
}

/*
 * Shows a single bank-card page. initData reads the "asson_id" extra, puts one BankCardFragment
 * and one title into parallel lists, and hands both lists to a BankPagerAdapter behind a ViewPager
 * whose tab strip is hidden. Both lists are filled at index 0, so the fragment and its title stay
 * paired by position. getAssonId exposes the extra to code holding the activity, and
 * setWindowAlpha changes the whole window's transparency.
 */
package com.taltatec.sq.activity.bee_picture.addbankcard;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.adapter.bankcard.BankPagerAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.fragment.addbank.BankCardFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加银行卡
 */

public class AddBankCardActivity extends BaseActivity {

    @Bind(R.id.tab_layout)
    TabLayout tabLayout;
    @Bind(R.id.add_viewpager)
    ViewPager addViewpager;
    @Bind(R.id.activity_add_bank_card)
    LinearLayout activityAddBankCard;
    private BankCardFragment bankCardFragment;
    private List<BaseFragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private String assonId = "";
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * Read by code holding this activity; it is the empty string until initData runs, then the
     * "asson_id" extra, which is null if the intent lacks it.
     */
    public String getAssonId() {
        return assonId;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        // Both lists must be filled before the tab and the adapter are built below, because both
        // read them.
        addBankCardFragment();
        addTabTitle();
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // tabTitles.get(0) throws IndexOutOfBoundsException unless addTabTitle has already run.
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles.get(0)));
        tabLayout.setVisibility(View.GONE);
        BankPagerAdapter adapter = new BankPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        addViewpager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the pager and
        // the hidden strip stay linked.
        tabLayout.setupWithViewPager(addViewpager);
        setBackListener();
    }

    private void setBackListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }

    private void addTabTitle() {
        tabTitles.add(0, "银行卡");
    }

    private void addBankCardFragment() {
        bankCardFragment = new  BankCardFragment();
        fragments.add(0, bankCardFragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank_card;
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param alpha（0f,透明了----1f,不透明）
     */
    @Override
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        // FLAG_DIM_BEHIND is added on each call, and this method never clears it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // Changes to lp only take effect once they are passed back through setAttributes.
        getWindow().setAttributes(lp);
    }
}

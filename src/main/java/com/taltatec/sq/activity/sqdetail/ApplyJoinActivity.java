/*
 * Shows membership applications as two fixed tabs, one for individual members and one for
 * organisation members. Each tab is a page of a ViewPager. initView sets the screen title.
 * initData fills the tab titles, attaches the pager adapter, links the tabs to the pager and wires
 * the back button.
 */
package com.taltatec.sq.activity.sqdetail;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.adapter.vipapply.VipPagerAdapter;
import com.taltatec.sq.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员申请Activity
 */

public class ApplyJoinActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tab)
    TabLayout tab;
    @Bind(R.id.viewpager_sel)
    ViewPager viewpagerSel;
    @Bind(R.id.activity_apply_join)
    LinearLayout activityApplyJoin;
    /**
     * Page titles handed to VipPagerAdapter. Index 0 is the individual tab and index 1 the
     * organisation tab.
     */
    private List<String> tabTitles=new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_join;
    }

    @Override
    protected void initView() {
        tvTitle.setText("会员申请");
    }

    @Override
    protected void initData() {
        setupTabs();
        initListeners();
    }

    /**
     * setupTabs adds to tabTitles without clearing it, so calling it twice would add the titles
     * again. The adapter must be set before setupWithViewPager, because TabLayout builds its tabs
     * from the pager's adapter.
     */
    private void setupTabs() {
        tabTitles.add(0,"个人会员");
        tabTitles.add(1,"单位会员");
        tab.setTabMode(TabLayout.MODE_FIXED);
        viewpagerSel.setAdapter(new VipPagerAdapter(getSupportFragmentManager(),tabTitles));
        tab.setupWithViewPager(viewpagerSel);
    }

    /**
     * The back button only closes the screen.
     */
    private void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }

}

/*
 * Member management screen with three tabbed pages: member info, approvals and dues payment.
 * initData reads the association id, posts a member-list request and wires the search icon. Only a
 * successful, parsed reply creates the fragments and sets up the tab bar and pager. A failed
 * request leaves the tabs and pager without data. The tab bar and the ViewPager each drive the
 * other: picking a tab changes the page, and a page change selects the tab, shows or hides search
 * and recolours the indicator.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.search.NewSearchVipDataListActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.TabEntity;
import com.taltatec.sq.model.newvipcenterbean.NewVipTwoBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;

import java.util.ArrayList;
import java.util.List;

public class NewVipMemberManageActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tl_2)
    CommonTabLayout tl2;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.activity_new_vip_member_manage)
    LinearLayout activityNewVipMemberManage;
    private NewVipInfoFragment infoFragment;
    private NewVipApprovalFragment approvalFragment;
    private NewVipDuesPayFragment duesPayFragment;
    /**
     * Pages in display order; VipPagerAdapter reads positions and count from this list, so it must
     * line up with tabTitles.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private VipPagerAdapter pagerAdapter;
    /**
     * tabTitles and tabIcons are indexed together in setupTabs and must have the same length.
     */
    private String[] tabTitles = {"会员资料", "审批", "会费缴纳"};
    private int[] tabIcons = {R.drawable.new_vip_info_icon, R.drawable.new_vip_approval_icon, R.drawable.new_vip_dues_pay_icon};
    private String assonId;
    private ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabEntities = new ArrayList<>();
    private NewVipTwoBean memberBean;

    public String getAssonId() {
        return assonId;
    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        ivSearch.setVisibility(View.VISIBLE);
        tvTitle.setText("会员管理");
    }

    @Override
    protected void initData() {
        // Association id sent with the member request, passed to search, and exposed through
        // getAssonId.
        assonId = getIntent().getStringExtra("asson_id");
        requestMemberData();

        bindSearchClick();
    }

    private void bindSearchClick() {
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewVipMemberManageActivity.this, NewSearchVipDataListActivity.class);
                intent.putExtra("asson_id", assonId);
                startActivity(intent);
            }
        });
    }

    /**
     * Asks for page 1 with page size 10 for this account and association; only the info page
     * receives the reply.
     */
    private void requestMemberData() {
        JsonParams.JsonMap tempJson = new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("assonId", assonId)
                .putIfValid("type", 2)
                .putIfValid("page", 1)
                .putIfValid("pagesize", 10);

        String members = JsonParams.toJsonOrEmpty(tempJson);
        postJson(ApiUrls.VIP_MEMBER_LIST, members, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {

                // Tabs and fragments are built only when Gson returns a bean; a null result leaves
                // the screen without tabs.
                memberBean = new Gson().fromJson(result, NewVipTwoBean.class);
                if (memberBean != null) {
                    createFragments();
                    setupTabs();
                }
            }

            @Override
            public void onCancel(String reason) {
            }
        });

    }

    private void setupTabs() {
        // Each tab uses the same icon for its selected and unselected states.
        for (int i = 0; i < tabTitles.length; i++) {
            tabEntities.add(new TabEntity(tabTitles[i], tabIcons[i], tabIcons[i]));
        }
        tl2.setTabData(tabEntities);
        // A non-zero isApply shows that number as a badge on the approval tab at index 1, nudged
        // left by 5; zero hides the badge.
        int isApply = memberBean.getIsApply();
        if (isApply == 0) {
            tl2.hideMsg(1);
        } else {
            tl2.showMsg(1, isApply);
            tl2.setMsgMargin(1, -5.0F, 0.0F);
        }
        // The adapter is attached only after createFragments, so getCount already sees all three
        // pages.
        pagerAdapter = new VipPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(pagerAdapter);

        // Selecting a tab moves the pager, which in turn fires onPageSelected below.
        tl2.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step after a swipe; only page 0 shows the search icon, and
                // each page has its own indicator colour.
                tl2.setCurrentTab(position);
                if (position == 0) {
                    ivSearch.setVisibility(View.VISIBLE);
                    tl2.setIndicatorColor(getResources().getColor(R.color.indicator_one));
                } else if (position == 1) {
                    ivSearch.setVisibility(View.GONE);
                    tl2.setIndicatorColor(getResources().getColor(R.color.indicator_two));
                } else if (position == 2) {
                    ivSearch.setVisibility(View.GONE);
                    tl2.setIndicatorColor(getResources().getColor(R.color.indicator_three));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The pager already starts on page 0, so this call does not change the page, and the first
        // indicator colour is set directly on the next line.
        viewpager.setCurrentItem(0); // 设置viewpager从第一个开始显示
        tl2.setIndicatorColor(getResources().getColor(R.color.indicator_one));
    }

    private void createFragments() {
        // The null checks add each fragment only once, in the order info, approval, dues. Only the
        // info fragment gets the parsed member bean as its detail_bean argument.
        if (infoFragment == null) {
            infoFragment = new NewVipInfoFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("detail_bean", memberBean);
            infoFragment.setArguments(bundle);
            fragments.add(infoFragment);
        }
        if (approvalFragment == null) {
            approvalFragment = new NewVipApprovalFragment();
            fragments.add(approvalFragment);
        }
        if (duesPayFragment == null) {
            duesPayFragment = new NewVipDuesPayFragment();
            fragments.add(duesPayFragment);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_vip_member_manage;
    }

    /**
     * Serves pages straight from the fragments list, so positions 0 to 2 match the tab order.
     */
    class VipPagerAdapter extends FragmentPagerAdapter {

        public VipPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Uses the same tabTitles index as the tab bar, so each page title matches its tab.
            return tabTitles[position];
        }
    }


}

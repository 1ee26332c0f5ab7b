package com.taltatec.sq.activity.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.fragment.message.TgCoopFragment;
import com.taltatec.sq.fragment.message.TgOneFragment;
import com.taltatec.sq.fragment.message.TgSerFragment;
import com.taltatec.sq.model.TabEntity;
import com.taltatec.sq.view.CustomDialog;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;

/**
 * Hosts three promotion fragments behind a three-tab layout. The tab order in initData must match
 * the order the fragments are added.
 */
public class XmtgActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.mTabLayout)
    CommonTabLayout mTabLayout;
    private ArrayList<Fragment> fragments;
    private Fragment currentFragment;

    private int[] tabBadges;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xmtg;
    }

    @Override
    protected void initView() {
    }

    /**
     * Keeps the counts and, once the tab layout is bound, calls showDot for a count above zero and hideMsg
     * otherwise. The array needs at least three entries, or the loop throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setTabBadges(int[] tabBadges) {
        this.tabBadges = tabBadges;
        if (mTabLayout != null) {
            for (int i = 0; i < 3; i++) {
                if (tabBadges[i] > 0) {
                    mTabLayout.showDot(i);
                } else {
                    mTabLayout.hideMsg(i);
                }
            }
        }
    }

    public int[] getTabBadges() {
        return tabBadges;
    }

    @Override
    protected void initData() {
        // A fragment's list index is the tab position the select listener receives, so fragments
        // and tab entries must be added in the same order.
        fragments = new ArrayList<>();

        TgOneFragment tgOneFragment = new TgOneFragment();
        fragments.add(tgOneFragment);

        TgSerFragment tgSerFragment = new TgSerFragment();
        fragments.add(tgSerFragment);

        TgCoopFragment tgCoopFragment = new TgCoopFragment();
        fragments.add(tgCoopFragment);

        ArrayList<com.flyco.tablayout.listener.CustomTabEntity> tabItemList = new ArrayList<>();
        tabItemList.add(new TabEntity("活动推广", R.drawable.default_icon, R.drawable.default_icon));
        tabItemList.add(new TabEntity("活动服务推广", R.drawable.default_icon, R.drawable.default_icon));
        tabItemList.add(new TabEntity("合作推广", R.drawable.default_icon, R.drawable.default_icon));
        mTabLayout.setTabData(tabItemList);

        mTabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchFragment(currentFragment, fragments.get(position));
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        // Show the first tab at start; currentFragment is still null here, so there is no previous
        // fragment to pass to hide.
        switchFragment(currentFragment, fragments.get(0));

        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialog dialog = new CustomDialog(activity, R.style.base_dialog);
                dialog.show();
                dialog.setType(0);
                dialog.setTitle("项目推广");
                dialog.setMessage("其他社群/个人发布,活动/合作的推广(快速)审批通道");
            }
        });

    }

    /**
     * Does nothing when the target is null or already current. The isAdded check keeps an attached
     * fragment out of the add call with the container id; it takes the show path instead, so each
     * instance is attached once.
     */
    private void switchFragment(Fragment from, Fragment to) {
        if (from != to && to != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (!to.isAdded()) {
                if (from != null) {
                    fragmentTransaction.hide(from);
                }
                fragmentTransaction.add(R.id.mFramelayout, to).commit();
            } else {
                if (from != null) {
                    fragmentTransaction.hide(from);
                }
                fragmentTransaction.show(to).commit();
            }
            currentFragment = to;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Until this runs mTabLayout is null, which is why setTabBadges checks for it.
        ButterKnife.bind(this);
    }
}

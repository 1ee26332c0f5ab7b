/*
 * Hosts two fragment pages behind a two-tab strip and opens a help dialog from the title bar.
 * initData builds the fragment list and the tab entries in the same order, so tab position i
 * selects fragments.get(i), and then shows the first page. switchFragment hides the page held in
 * currentFragment, shows or adds the new one, and records it. Every tab change depends on that
 * shared field. setTabCounts lets other code toggle per-tab dot markers and keeps the counts for
 * getTabCounts.
 */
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
import com.taltatec.sq.fragment.message.XmcyCoopFragment;
import com.taltatec.sq.fragment.message.XmcyServeFragment;
import com.taltatec.sq.model.TabEntity;
import com.taltatec.sq.view.CustomDialog;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;

public class XmcyActivity extends BaseActivity {


    @Bind(R.id.mTabLayout)
    CommonTabLayout mTabLayout;
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;

    /**
     * Same order as the tab entries: index 0 is the 项目合作 page and index 1 is the 活动服务 page.
     */
    private ArrayList<Fragment> fragments;
    /**
     * The page on screen. It is null until the first switch.
     */
    private Fragment currentFragment;
    /**
     * The last array given to setTabCounts. It is null until then.
     */
    private int[] tabCounts;
    /**
     * 按两个tab的数量显示或隐藏tab上的提示
     */
    public void setTabCounts(int[] tabCounts) {
        // The counts are kept even before the tab layout is bound, but the markers are applied
        // only when mTabLayout is set. Only the first two entries are read, so the array needs at
        // least two. A positive count calls showDot(i); zero or less calls hideMsg(i).
        this.tabCounts = tabCounts;
        if(mTabLayout != null){
            for(int i=0;i<2;i++){
                if(tabCounts[i]>0){
                    mTabLayout.showDot(i);
                }else{
                    mTabLayout.hideMsg(i);
                }
            }
        }
    }

    public int[] getTabCounts() {
        return tabCounts;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xmcy;
    }

    @Override
    protected void initData() {
        fragments =  new ArrayList<>();
        XmcyCoopFragment fragment01 = new XmcyCoopFragment();
        fragments.add(fragment01);
        XmcyServeFragment fragment02 = new XmcyServeFragment();
        fragments.add(fragment02);
        ArrayList<com.flyco.tablayout.listener.CustomTabEntity> objects = new ArrayList<>();
        objects.add(new TabEntity("项目合作",R.drawable.default_icon,R.drawable.default_icon));
        objects.add(new TabEntity("活动服务",R.drawable.default_icon,R.drawable.default_icon));
        mTabLayout.setTabData(objects);
        mTabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int pos) {
                // currentFragment is read at tap time, so whichever page is showing gets hidden.
                switchFragment(currentFragment, fragments.get(pos));
            }
            // Tapping the tab that is already selected does nothing.
            @Override
            public void onTabReselect(int pos) { }
        });
        // currentFragment is still null here, so nothing is hidden and page 0 is added.
        switchFragment(currentFragment, fragments.get(0));
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown first, and its type, title and fixed message are set
                // afterwards.
                CustomDialog customDialog = new CustomDialog(activity, R.style.base_dialog);
                customDialog.show();
                customDialog.setType(0);
                customDialog.setTitle("项目参与");
                customDialog.setMessage("其他社群/个人,参与你发布活动/合作的(快速)审批通道");
            }
        });
    }
    /**
     * 切换Fragment
     */
    private void switchFragment(Fragment fragment1, Fragment fragment2) {
        // Returns when the target is already current, so a page is never added twice. It also
        // returns when the target is null.
        if (fragment1 == fragment2 || fragment2 == null)
            return;
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        // A page added earlier is only shown again, keeping its state, while a new one is added
        // into mFramelayout. In both cases the old page is hidden, not removed.
        if (fragment2.isAdded()) {
            if (fragment1 != null) {
                fragmentManager.hide(fragment1);
            }
            fragmentManager.show(fragment2).commit();
        } else {
            if (fragment1 != null) {
                fragmentManager.hide(fragment1);
            }
            fragmentManager.add(R.id.mFramelayout, fragment2).commit();
        }
        // Recorded so the next switch hides this page.
        currentFragment = fragment2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills mTabLayout and titleBar from the content view through XmcyActivity$$ViewBinder.
        ButterKnife.bind(this);
    }
}

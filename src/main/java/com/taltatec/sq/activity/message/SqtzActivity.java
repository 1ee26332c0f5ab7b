/*
 * Shows two notice tabs, one for friends and one for communities, and backs each tab with a
 * fragment. initData builds the fragment list and the tab entries in the same order, so tab
 * position i always selects fragments.get(i). switchFragment hides the fragment recorded in
 * currentFragment and adds or shows the next one inside R.id.mFramelayout, so each fragment is
 * created once and then only toggled. setUnreadCounts stores the counts and turns each tab's dot
 * on or off.
 */
package com.taltatec.sq.activity.message;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import butterknife.Bind;

import com.flyco.tablayout.CommonTabLayout;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.fragment.message.AssonTzFragment;
import com.taltatec.sq.fragment.message.FriendTzFragment;
import com.taltatec.sq.model.TabEntity;

import java.util.ArrayList;

public class SqtzActivity extends BaseActivity {

    @Bind(R.id.mTabLayout)
    CommonTabLayout mTabLayout;

    private Fragment currentFragment;
    private ArrayList<Fragment> fragments;
    /**
     * Holds the array passed to setUnreadCounts; getUnreadCounts returns that same reference.
     */
    private int[] unreadCounts;
    public void setUnreadCounts(int[] unreadCounts) {
        this.unreadCounts = unreadCounts;
        // If the layout is not bound yet, the counts are only stored and no dots change.
        if (mTabLayout != null) {
            // The loop is fixed at two tabs, so the array needs at least two entries; for example
            // {3, 0} shows a dot on tab 0 and hides the message on tab 1.
            for (int i = 0; i < 2; i++) {
                if (unreadCounts[i] > 0) {
                    mTabLayout.showDot(i);
                } else
                    mTabLayout.hideMsg(i);
            }
        }
    }


    public int[] getUnreadCounts() {
        return unreadCounts;
    }


    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sqtz;
    }

    @Override
    protected void initData() {

        fragments = new ArrayList<>();
        FriendTzFragment friendTzFragment = new FriendTzFragment();
        fragments.add(friendTzFragment);
        AssonTzFragment assonTzFragment = new AssonTzFragment();
        fragments.add(assonTzFragment);
        // Tab entries must stay in the same order as the fragments list, because onTabSelect uses
        // the tab position as the list index.
        ArrayList<com.flyco.tablayout.listener.CustomTabEntity> list = new ArrayList<>();
        list.add(new TabEntity("好友", R.drawable.default_icon, R.drawable.default_icon));
        list.add(new TabEntity("社群", R.drawable.default_icon, R.drawable.default_icon));
        mTabLayout.setTabData(list);
        mTabLayout.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switchFragment(currentFragment, fragments.get(position));
            }

            @Override
            public void onTabReselect(int position) {

            }
        });


        // currentFragment is still null here, so this first call only adds the friend fragment and
        // hides nothing.
        switchFragment(currentFragment, fragments.get(0));
    }

    private void switchFragment(Fragment fromFragment, Fragment nextFragment) {
        // Selecting the fragment that is already shown does nothing; a null target is also
        // ignored.
        if (fromFragment != nextFragment && nextFragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            //先判断是否被add过
            if (!nextFragment.isAdded()) {
                //隐藏当前的fragment，add下一个到Activity中
                if (fromFragment != null) {
                    fragmentTransaction.hide(fromFragment);
                }
                // A fragment is added only the first time it is shown; after that it stays
                // attached, so its state is kept between tab switches.
                fragmentTransaction.add(R.id.mFramelayout, nextFragment).commit();
            } else {
                //隐藏当前的fragment，显示下一个
                if (fromFragment != null) {
                    fragmentTransaction.hide(fromFragment);
                }
                fragmentTransaction.show(nextFragment).commit();
            }
            // Recording the new fragment is what lets the next switch know which fragment to hide.
            currentFragment = nextFragment;
        }

    }
}

/*
 * Hosts three child fragments in a ViewPager with a TabLayout linked to it. onDataLoaded builds
 * the fragment list, the inner adapter pages through that list, and setupWithViewPager keeps tabs
 * and pages in step. Selecting a tab jumps straight to its page.
 */
package com.taltatec.sq.fragment.moneycenter;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.fragment.manager.CActionFragment;
import com.taltatec.sq.fragment.manager.CCoopFragment;
import com.taltatec.sq.fragment.manager.CMarketFragment;

import java.util.ArrayList;

public class ManagerMyCyFragment extends BaseFragment {
    @Bind(R.id.mTabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.vPager)
    ViewPager vPager;
    /**
     * getPageTitle indexes this array by page position, so it needs at least as many entries as
     * fragments holds, which is three here.
     */
    String[] titles = new String[]{"", "", ""};
    private ArrayList<Fragment> fragments;

    @Override
    protected String getPageTag() {
        return null;
    }

    @Override
    public String getDataUrl() {
        return null;
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_manager_my_cy;
    }

    @Override
    public void onDataLoaded(String localData) {
        // The list is filled before the adapter is created, because getCount and getItem read it
        // directly.
        fragments = new ArrayList<>();
        fragments.add(new CActionFragment());
        fragments.add(new CMarketFragment());
        fragments.add(new CCoopFragment());

        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        // A limit of 2 with three pages keeps every page alive, since no page is more than two
        // positions from the current one.
        vPager.setOffscreenPageLimit(2);
        vPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(vPager);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Passing false jumps to the page without the smooth scroll animation.
                vPager.setCurrentItem(position, false);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * The inner class reads the outer fragment's fragments and titles. getItem returns the
     * instances already in the list rather than creating new ones.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            return fragments.get(pos);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getItemPosition(Object object) {
            // 返回POSITION_NONE，notifyDataSetChanged后重建页面
            return POSITION_NONE;
        }
    }

}

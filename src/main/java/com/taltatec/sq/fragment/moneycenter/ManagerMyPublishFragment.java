/*
 * Hosts four child fragments in a ViewPager with a TabLayout linked to it. onDataLoaded builds the
 * fragment list, the inner adapter pages through that list, and setupWithViewPager keeps tabs and
 * pages in step. Selecting a tab jumps straight to its page without animation.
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
import com.taltatec.sq.fragment.manager.PActionFragment;
import com.taltatec.sq.fragment.manager.PCoopFragment;
import com.taltatec.sq.fragment.manager.PFourFragment;
import com.taltatec.sq.fragment.manager.PShareFragment;

import java.util.ArrayList;

public class ManagerMyPublishFragment extends BaseFragment {

    @Bind(R.id.mTabLayout)
    TabLayout mTabLayout;
    @Bind(R.id.vPager)
    ViewPager vPager;
    /**
     * getPageTitle indexes this array by page position, so it needs at least as many entries as
     * fragments holds, which is four here.
     */
    String[] titles = new String[]{"", "", "", ""};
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
    public void onDataLoaded(String localData) {
        // The list is filled before the adapter is created, because getCount and getItem read it
        // directly.
        fragments = new ArrayList<>();
        fragments.add(new PActionFragment());
        fragments.add(new PCoopFragment());
        fragments.add(new PFourFragment());
        fragments.add(new PShareFragment());

        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        // With four pages at most three lie beside the current one, so a limit of 4 keeps every
        // page retained.
        vPager.setOffscreenPageLimit(4);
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

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_manager_my_publish;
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

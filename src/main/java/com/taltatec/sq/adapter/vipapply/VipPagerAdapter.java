/*
 * Feeds a ViewPager two fixed pages, a personal and a unit VIP application fragment, with page
 * titles from the list passed in. initFragments creates both fragments once and stores them at
 * indices 0 and 1, so getCount is 2 and getItem returns those same instances. Titles are looked up
 * by position, so the title list needs at least two entries. Because getItemPosition returns
 * POSITION_NONE, notifyDataSetChanged treats every page as changed.
 */
package com.taltatec.sq.adapter.vipapply;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.taltatec.sq.base.BaseFragment;
import com.taltatec.sq.fragment.vip_apply_fragment.Personal_vipFragment;
import com.taltatec.sq.fragment.vip_apply_fragment.Unit_vipFragment;

import java.util.ArrayList;
import java.util.List;

public class VipPagerAdapter extends FragmentPagerAdapter {

    private List<String> titles = new ArrayList<>();
    private List<BaseFragment> fragments = new ArrayList<>();

    private Personal_vipFragment personalFragment;
    private Unit_vipFragment unitFragment;

    public VipPagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        if(titles != null && titles.size() > 0){
            this.titles.clear();
            this.titles.addAll(titles);
        }
        initFragments();
    }

    /**
     * Both fields are null when the constructor calls this, so both branches run; the order add(0)
     * then add(1) is required, since add(1) on an empty list would throw.
     */
    private void initFragments() {
        if (personalFragment == null) {
            personalFragment = new Personal_vipFragment();
            fragments.add(0, personalFragment);
        }
        if(unitFragment == null){
            unitFragment = new Unit_vipFragment();
            fragments.add(1, unitFragment);
        }

    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // FragmentPagerAdapter reattaches a fragment already held by the FragmentManager under
        // this position's tag and calls getItem only when none exists.
        BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
        final String title = titles.get(position);
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page is reported as changed, so each refresh detaches and reinstantiates the
        // pages, and the manager hands back the same fragments under the same tags.
        return POSITION_NONE;
    }
}

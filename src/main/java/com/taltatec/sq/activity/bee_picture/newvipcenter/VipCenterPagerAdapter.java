/*
 * Feeds a fixed list of fragments and matching tab titles to a view pager, so position i shows
 * fragments.get(i) under titles[i].
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class VipCenterPagerAdapter extends FragmentPagerAdapter {
    private Context context;

    /**
     * This list alone sets the page count, so titles needs at least as many entries or
     * getPageTitle throws for the extra positions.
     */
    private List<Fragment> fragments;
    private String[] titles;
    private int[] icons;

    public VipCenterPagerAdapter(FragmentManager fm,
                                 List<Fragment> fragments,
                                 String[] titles,
                                 int[] icons,
                                 Context context) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
        this.icons = icons;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when its fragment manager does not yet hold a
        // fragment for the position.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

/*
 * Supplies the pages and tab titles of a fragment pager from two lists that the caller passes in.
 * The lists are held as given, not copied. getItem picks the fragment at a position, while the
 * page count and titles come from titles. The fragments list therefore needs an entry for each
 * title.
 */
package com.taltatec.sq.adapter.bankcard;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.taltatec.sq.base.BaseFragment;

import java.util.List;

public class BankPagerAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;
    private List<String> titles;

    public BankPagerAdapter(FragmentManager fm, List<BaseFragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index inside titles; with 3 titles, position 4 gives titles.get(1).
        return titles.get(position % titles.size());
    }
}

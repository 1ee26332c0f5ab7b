/*
 * Looks up the tab layout and the view pager by id in the given source and assigns them to the
 * target fragment's fields, with findRequiredView reporting a missing view as an error. unbind
 * sets both fields back to null.
 */
package com.taltatec.sq.fragment.moneycenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ManagerMyCyFragment$$ViewBinder<T extends ManagerMyCyFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mTabLayout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.mTabLayout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.vPager, "field 'vPager'");
        target.vPager = finder.castView(view, R.id.vPager, "field 'vPager'");
    }

    @Override
    public void unbind(T target) {
        target.mTabLayout = null;
        target.vPager = null;
    }
}

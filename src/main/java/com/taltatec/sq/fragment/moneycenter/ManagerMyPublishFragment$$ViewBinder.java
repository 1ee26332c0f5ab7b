package com.taltatec.sq.fragment.moneycenter;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ManagerMyPublishFragment$$ViewBinder<T extends ManagerMyPublishFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.mTabLayout, "field 'mTabLayout'");
        target.mTabLayout = (TabLayout) finder.castView(view, R.id.mTabLayout, "field 'mTabLayout'");
        view = (View) finder.findRequiredView(source, R.id.vPager, "field 'vPager'");
        target.vPager = (ViewPager) finder.castView(view, R.id.vPager, "field 'vPager'");
    }

    @Override
    public void unbind(T target) {
        target.mTabLayout = null;
        target.vPager = null;
    }
}

/*
 * Binds the four required views of ManagerCoopJoinGragment's layout to the matching fields and
 * clears them again.
 */
package com.taltatec.sq.fragment.coopmanager;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ManagerCoopJoinGragment$$ViewBinder<T extends com.taltatec.sq.fragment.coopmanager.ManagerCoopJoinGragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tvJoinNum = finder.castView(finder.findRequiredView(source, R.id.tv_join_num, "field 'tvJoinNum'"), R.id.tv_join_num, "field 'tvJoinNum'");
        target.refresh = finder.castView(finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
        target.lvData = finder.castView(finder.findRequiredView(source, R.id.lv_data, "field 'lvData'"), R.id.lv_data, "field 'lvData'");
        target.ivNothing = finder.castView(finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'"), R.id.iv_nothing, "field 'ivNothing'");
    }

    @Override
    public void unbind(T target) {
        target.tvJoinNum = null;
        target.refresh = null;
        target.lvData = null;
        target.ivNothing = null;
    }
}

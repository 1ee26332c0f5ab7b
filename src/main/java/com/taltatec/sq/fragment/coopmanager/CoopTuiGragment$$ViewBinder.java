/*
 * Binds the three required views of CoopTuiGragment's layout to its fields and clears them again.
 */
package com.taltatec.sq.fragment.coopmanager;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class CoopTuiGragment$$ViewBinder<T extends com.taltatec.sq.fragment.coopmanager.CoopTuiGragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.lvShow = finder.castView(finder.findRequiredView(source, R.id.lv_show, "field 'lvShow'"), R.id.lv_show, "field 'lvShow'");
        target.refresh = finder.castView(finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
        target.ivNothing = finder.castView(finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'"), R.id.iv_nothing, "field 'ivNothing'");
    }

    @Override
    public void unbind(T target) {
        target.lvShow = null;
        target.refresh = null;
        target.ivNothing = null;
    }
}

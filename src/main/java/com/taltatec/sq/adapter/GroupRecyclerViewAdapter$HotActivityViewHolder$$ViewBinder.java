/*
 * Resolves three views of a HotActivityViewHolder from its item view and clears them on unbind.
 * The ids it looks up must all exist in the inflated hot_activity layout.
 */
package com.taltatec.sq.adapter;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class GroupRecyclerViewAdapter$HotActivityViewHolder$$ViewBinder<T extends GroupRecyclerViewAdapter.HotActivityViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // castView turns the found view into the field's declared type, which here is a
        // MyListView.
        target.lvActivity = finder.castView(finder.findRequiredView(source, R.id.lv_hotactivity, "field 'lvActivity'"), R.id.lv_hotactivity, "field 'lvActivity'");
        // The divider stays a plain View, so only the lookup is needed and no cast.
        target.view = finder.findRequiredView(source, R.id.view_div, "field 'view'");
        target.llAllHot = finder.castView(finder.findRequiredView(source, R.id.ll_all_hot, "field 'llAllHot'"), R.id.ll_all_hot, "field 'llAllHot'");
    }

    @Override
    public void unbind(T target) {
        target.lvActivity = null;
        target.view = null;
        target.llAllHot = null;
    }
}

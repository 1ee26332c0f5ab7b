/*
 * Binds the divider, list and "view all" container of a PromoteActivityViewHolder, and clears all
 * three on unbind.
 */
package com.taltatec.sq.adapter;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class GroupRecyclerViewAdapter$PromoteActivityViewHolder$$ViewBinder<T extends GroupRecyclerViewAdapter.PromoteActivityViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // It uses the same three ids as the hot-activity binder, so
        // group_promote_goods_activity_layout must also declare view_div, lv_hotactivity and
        // ll_all_hot.
        target.viewDiv = finder.findRequiredView(source, R.id.view_div, "field 'viewDiv'");
        target.lvHotactivity = finder.castView(finder.findRequiredView(source, R.id.lv_hotactivity, "field 'lvHotactivity'"), R.id.lv_hotactivity, "field 'lvHotactivity'");
        target.llAllHot = finder.castView(finder.findRequiredView(source, R.id.ll_all_hot, "field 'llAllHot'"), R.id.ll_all_hot, "field 'llAllHot'");
    }

    @Override
    public void unbind(T target) {
        target.viewDiv = null;
        target.lvHotactivity = null;
        target.llAllHot = null;
    }
}

/*
 * Binds the name text, status image and row layout of one refund-reason row into a
 * ReasonAdapter.ViewHolder by resource id, and clears all three in unbind. ButterKnife.bind in the
 * ViewHolder constructor is what brings these views into the holder.
 */
package com.taltatec.sq.activity.finance;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ApplyTuiKuanActivity$ReasonAdapter$ViewHolder$$ViewBinder<T extends ApplyTuiKuanActivity.ReasonAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.ivStatus = finder.castView(finder.findRequiredView(source, R.id.iv_status, "field 'ivStatus'"), R.id.iv_status, "field 'ivStatus'");
        target.llItem = finder.castView(finder.findRequiredView(source, R.id.ll_item, "field 'llItem'"), R.id.ll_item, "field 'llItem'");
    }

    @Override
    public void unbind(T target) {
        target.tvName = null;
        target.ivStatus = null;
        target.llItem = null;
    }
}

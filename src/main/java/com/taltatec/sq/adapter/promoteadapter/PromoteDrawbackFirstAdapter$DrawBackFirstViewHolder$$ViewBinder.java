/*
 * Attaches the views of a drawback list row to the eleven fields of a
 * PromoteDrawbackFirstAdapter.DrawBackFirstViewHolder, and clears them again. bind looks up each
 * id in the source view and stores the cast view in the field of the same name. unbind sets those
 * same fields to null.
 */
package com.taltatec.sq.adapter.promoteadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class PromoteDrawbackFirstAdapter$DrawBackFirstViewHolder$$ViewBinder<T extends PromoteDrawbackFirstAdapter.DrawBackFirstViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Every id must exist in the row's layout, with a view type that fits its field. Otherwise
        // findRequiredView or castView throws, naming the field from the description string.
        View view;
        view = finder.findRequiredView(source, R.id.iv_goods_cover, "field 'ivGoodsCover'");
        target.ivGoodsCover = finder.castView(view, R.id.iv_goods_cover, "field 'ivGoodsCover'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'");
        target.tvReason = finder.castView(view, R.id.tv_reason, "field 'tvReason'");
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
        view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
        target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_refuse, "field 'tvRefuse'");
        target.tvRefuse = finder.castView(view, R.id.tv_refuse, "field 'tvRefuse'");
        view = finder.findRequiredView(source, R.id.tv_agree, "field 'tvAgree'");
        target.tvAgree = finder.castView(view, R.id.tv_agree, "field 'tvAgree'");
        view = finder.findRequiredView(source, R.id.ll_wait_option, "field 'llWaitOption'");
        target.llWaitOption = finder.castView(view, R.id.ll_wait_option, "field 'llWaitOption'");
        view = finder.findRequiredView(source, R.id.tv_status_desc, "field 'tvStatusDesc'");
        target.tvStatusDesc = finder.castView(view, R.id.tv_status_desc, "field 'tvStatusDesc'");
        // This is the last lookup. If any earlier lookup throws, this field and the ones before it
        // that were not yet reached stay unassigned.
        view = finder.findRequiredView(source, R.id.ll_goods, "field 'llGoods'");
        target.llGoods = finder.castView(view, R.id.ll_goods, "field 'llGoods'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind assigned, so any later use of the holder's views reads
        // null.
        target.ivGoodsCover = null;
        target.tvName = null;
        target.tvReason = null;
        target.tvStatus = null;
        target.tvTotal = null;
        target.tvTime = null;
        target.tvRefuse = null;
        target.tvAgree = null;
        target.llWaitOption = null;
        target.tvStatusDesc = null;
        target.llGoods = null;
    }
}

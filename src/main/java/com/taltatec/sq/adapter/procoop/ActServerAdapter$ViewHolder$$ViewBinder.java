/*
 * Sets each view field of ActServerAdapter.ViewHolder from the row layout by resource id in bind,
 * and clears the same fields in unbind. findRequiredView fails with the given "field ..." text
 * when the layout has no view with that id. castView then converts the found view to the field's
 * declared type, so each layout id must point to a view of a matching class.
 */
package com.taltatec.sq.adapter.procoop;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ActServerAdapter$ViewHolder$$ViewBinder<T extends ActServerAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.ivPostPic = finder.castView(finder.findRequiredView(source, R.id.iv_post_pic, "field 'ivPostPic'"), R.id.iv_post_pic, "field 'ivPostPic'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.ivTouxiang = finder.castView(finder.findRequiredView(source, R.id.iv_touxiang, "field 'ivTouxiang'"), R.id.iv_touxiang, "field 'ivTouxiang'");
        target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        target.tvProName = finder.castView(finder.findRequiredView(source, R.id.tv_pro_name, "field 'tvProName'"), R.id.tv_pro_name, "field 'tvProName'");
        target.tvScan = finder.castView(finder.findRequiredView(source, R.id.tv_scan, "field 'tvScan'"), R.id.tv_scan, "field 'tvScan'");
        target.tvComment = finder.castView(finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'"), R.id.tv_comment, "field 'tvComment'");
        target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
        target.tvPaymark = finder.castView(finder.findRequiredView(source, R.id.tv_paymark, "field 'tvPaymark'"), R.id.tv_paymark, "field 'tvPaymark'");
        target.tvSupply = finder.castView(finder.findRequiredView(source, R.id.tv_supply, "field 'tvSupply'"), R.id.tv_supply, "field 'tvSupply'");
        // The field name ivCircleImageview and the id iv_cicle_icon differ, and the id is used
        // exactly as spelled here.
        target.ivCircleImageview = finder.castView(finder.findRequiredView(source, R.id.iv_cicle_icon, "field 'ivCircleImageview'"), R.id.iv_cicle_icon, "field 'ivCircleImageview'");
    }

    @Override
    public void unbind(T target) {
        // unbind nulls all eleven fields set in bind, so the holder keeps no references to the
        // row's views.
        target.ivPostPic = null;
        target.tvTitle = null;
        target.ivTouxiang = null;
        target.tvTime = null;
        target.tvProName = null;
        target.tvScan = null;
        target.tvComment = null;
        target.tvStatus = null;
        target.tvPaymark = null;
        target.tvSupply = null;
        target.ivCircleImageview = null;
    }
}

/*
 * Sets each view field of ProjectCoopAdapter.ViewHolder from the row layout by resource id in
 * bind, and sets them back to null in unbind. Each lookup goes through findRequiredView, which
 * fails with the given "field ..." text when the layout has no view with that id. castView then
 * converts the found view to the field's declared type, so the ids and view classes in the layout
 * must match these fields.
 */
package com.taltatec.sq.adapter.procoop;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ProjectCoopAdapter$ViewHolder$$ViewBinder<T extends ProjectCoopAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.ivSmall = finder.castView(finder.findRequiredView(source, R.id.iv_small_icon, "field 'ivSmall'"), R.id.iv_small_icon, "field 'ivSmall'");
        target.ivPostPic = finder.castView(finder.findRequiredView(source, R.id.iv_post_pic, "field 'ivPostPic'"), R.id.iv_post_pic, "field 'ivPostPic'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.llTop = finder.castView(finder.findRequiredView(source, R.id.ll_top, "field 'llTop'"), R.id.ll_top, "field 'llTop'");
        target.tvProName = finder.castView(finder.findRequiredView(source, R.id.tv_pro_name, "field 'tvProName'"), R.id.tv_pro_name, "field 'tvProName'");
        target.ivScan = finder.castView(finder.findRequiredView(source, R.id.iv_scan, "field 'ivScan'"), R.id.iv_scan, "field 'ivScan'");
        target.tvScan = finder.castView(finder.findRequiredView(source, R.id.tv_scan, "field 'tvScan'"), R.id.tv_scan, "field 'tvScan'");
        target.ivCom = finder.castView(finder.findRequiredView(source, R.id.iv_com, "field 'ivCom'"), R.id.iv_com, "field 'ivCom'");
        target.tvComment = finder.castView(finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'"), R.id.tv_comment, "field 'tvComment'");
        target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
        // This field is bound to iv_circle_icon, and getView in the adapter shows it only when the
        // hold type is 1.
        target.circleImageView = finder.castView(finder.findRequiredView(source, R.id.iv_circle_icon, "field 'circleImageView'"), R.id.iv_circle_icon, "field 'circleImageView'");
    }

    @Override
    public void unbind(T target) {
        // Clears all twelve fields set in bind, so the holder keeps no references to the row's
        // views.
        target.ivSmall = null;
        target.ivPostPic = null;
        target.tvTitle = null;
        target.tvName = null;
        target.llTop = null;
        target.tvProName = null;
        target.ivScan = null;
        target.tvScan = null;
        target.ivCom = null;
        target.tvComment = null;
        target.tvTime = null;
        target.circleImageView = null;
    }
}

/*
 * Connects the detail screen's widget fields to views in its layout, and releases them again. bind
 * looks up each of seventeen ids in the source and stores the cast view in the matching field of
 * the target. unbind sets the same seventeen fields back to null. bind must run after the layout
 * is in place and before the screen reads any of these fields.
 */
package com.taltatec.sq.activity.bee_picture.squnion;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class UnionApplyDetailActivity$$ViewBinder<T extends UnionApplyDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup is required, so if an id is absent from the source, findRequiredView fails
        // with the quoted field name in its message. A layout change that drops one of these ids
        // therefore breaks the screen at bind time rather than later. castView converts the found
        // view to the field's declared type: ivBack is declared as a TextView, so the iv_back view
        // must be one.
        target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.ivSearch = finder.castView(finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'"), R.id.iv_search, "field 'ivSearch'");
        target.ivIcon = finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
        target.tvSqName = finder.castView(finder.findRequiredView(source, R.id.tv_sq_name, "field 'tvSqName'"), R.id.tv_sq_name, "field 'tvSqName'");
        target.tvBeeNo = finder.castView(finder.findRequiredView(source, R.id.tv_beeNo, "field 'tvBeeNo'"), R.id.tv_beeNo, "field 'tvBeeNo'");
        target.tvApplyTime = finder.castView(finder.findRequiredView(source, R.id.tv_apply_time, "field 'tvApplyTime'"), R.id.tv_apply_time, "field 'tvApplyTime'");
        target.lvData = finder.castView(finder.findRequiredView(source, R.id.lv_data, "field 'lvData'"), R.id.lv_data, "field 'lvData'");
        target.btnRefuse = finder.castView(finder.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse'"), R.id.btn_refuse, "field 'btnRefuse'");
        target.btnAgree = finder.castView(finder.findRequiredView(source, R.id.btn_agree, "field 'btnAgree'"), R.id.btn_agree, "field 'btnAgree'");
        target.activityUnionApplyDetail = finder.castView(finder.findRequiredView(source, R.id.activity_union_apply_detail, "field 'activityUnionApplyDetail'"), R.id.activity_union_apply_detail, "field 'activityUnionApplyDetail'");
        target.llWait = finder.castView(finder.findRequiredView(source, R.id.ll_wait, "field 'llWait'"), R.id.ll_wait, "field 'llWait'");
        target.llAlready = finder.castView(finder.findRequiredView(source, R.id.ll_already, "field 'llAlready'"), R.id.ll_already, "field 'llAlready'");
        target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
        target.tvDetail = finder.castView(finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'"), R.id.tv_detail, "field 'tvDetail'");
        target.gvDetail = finder.castView(finder.findRequiredView(source, R.id.gv_detail, "field 'gvDetail'"), R.id.gv_detail, "field 'gvDetail'");
        target.tvInfo = finder.castView(finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'"), R.id.tv_info, "field 'tvInfo'");
    }

    /**
     * unbind clears every field that bind set, in the same order, so the two lists must be kept in
     * step when a binding is added or removed.
     */
    @Override
    public void unbind(T target) {
        // Clearing the fields drops the screen's references to its views once it is torn down; any
        // code that reads them after unbind gets null.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.ivIcon = null;
        target.tvSqName = null;
        target.tvBeeNo = null;
        target.tvApplyTime = null;
        target.lvData = null;
        target.btnRefuse = null;
        target.btnAgree = null;
        target.activityUnionApplyDetail = null;
        target.llWait = null;
        target.llAlready = null;
        target.tvStatus = null;
        target.tvDetail = null;
        target.gvDetail = null;
        target.tvInfo = null;
    }
}

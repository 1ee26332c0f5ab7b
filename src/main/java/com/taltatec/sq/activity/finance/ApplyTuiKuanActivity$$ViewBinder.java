/*
 * Fills the nine view fields of an ApplyTuiKuanActivity from the views under a source, looking
 * each up by resource id with findRequiredView and casting it to the field's type with castView.
 * unbind sets the same nine fields back to null. bind has to run before the activity reads any of
 * these fields.
 */
package com.taltatec.sq.activity.finance;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ApplyTuiKuanActivity$$ViewBinder<T extends ApplyTuiKuanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The quoted field name passed with each id describes the field in the error raised when a
        // view is absent or has the wrong type.
        target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.ivSearch = finder.castView(finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'"), R.id.iv_search, "field 'ivSearch'");
        target.lvReason = finder.castView(finder.findRequiredView(source, R.id.lv_reason, "field 'lvReason'"), R.id.lv_reason, "field 'lvReason'");
        target.etDetail = finder.castView(finder.findRequiredView(source, R.id.et_detail, "field 'etDetail'"), R.id.et_detail, "field 'etDetail'");
        target.tvMoney = finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
        target.tvPayType = finder.castView(finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'"), R.id.tv_pay_type, "field 'tvPayType'");
        target.btnSubmit = finder.castView(finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'"), R.id.btn_submit, "field 'btnSubmit'");
        target.activityApplyTuiKuan = finder.castView(finder.findRequiredView(source, R.id.activity_apply_tui_kuan, "field 'activityApplyTuiKuan'"), R.id.activity_apply_tui_kuan, "field 'activityApplyTuiKuan'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field drops the activity's references to its views, so they are not
        // kept alive after unbind.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.lvReason = null;
        target.etDetail = null;
        target.tvMoney = null;
        target.tvPayType = null;
        target.btnSubmit = null;
        target.activityApplyTuiKuan = null;
    }
}

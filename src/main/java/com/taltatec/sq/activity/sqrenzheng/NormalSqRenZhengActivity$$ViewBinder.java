/*
 * Binds the fifteen view fields of the certification screen to views looked up by resource id in
 * the given source, and later clears them. Each lookup in bind goes through the finder, which
 * requires the id to exist and casts the found view to the field's declared type. unbind sets the
 * same fields back to null, so bind must run before the activity touches any of them.
 */
package com.taltatec.sq.activity.sqrenzheng;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NormalSqRenZhengActivity$$ViewBinder<T extends NormalSqRenZhengActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The trailing string names the field in the error raised when the id is absent from the
    // layout, so a layout mismatch fails here at bind time instead of as a later null dereference.
    target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"),
        R.id.iv_back, "field 'ivBack'");

    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"),
        R.id.tv_title, "field 'tvTitle'");

    target.ivSearch = finder.castView(finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'"),
        R.id.iv_search, "field 'ivSearch'");

    target.sqType = finder.castView(finder.findRequiredView(source, R.id.sq_type, "field 'sqType'"),
        R.id.sq_type, "field 'sqType'");

    target.sqName = finder.castView(finder.findRequiredView(source, R.id.sq_name, "field 'sqName'"),
        R.id.sq_name, "field 'sqName'");

    target.etSqCreateName = finder.castView(finder.findRequiredView(source, R.id.et_sq_create_name, "field 'etSqCreateName'"),
        R.id.et_sq_create_name, "field 'etSqCreateName'");

    target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"),
        R.id.et_phone, "field 'etPhone'");

    target.etCardNum = finder.castView(finder.findRequiredView(source, R.id.et_card_num, "field 'etCardNum'"),
        R.id.et_card_num, "field 'etCardNum'");

    target.ivCardUp = finder.castView(finder.findRequiredView(source, R.id.iv_card_up, "field 'ivCardUp'"),
        R.id.iv_card_up, "field 'ivCardUp'");

    target.ivCardDown = finder.castView(finder.findRequiredView(source, R.id.iv_card_down, "field 'ivCardDown'"),
        R.id.iv_card_down, "field 'ivCardDown'");

    target.tvRenzhengPrice = finder.castView(finder.findRequiredView(source, R.id.tv_renzheng_price, "field 'tvRenzhengPrice'"),
        R.id.tv_renzheng_price, "field 'tvRenzhengPrice'");

    target.cbAgree = finder.castView(finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree'"),
        R.id.cb_agree, "field 'cbAgree'");

    target.tvSqProtcol = finder.castView(finder.findRequiredView(source, R.id.tv_sq_protcol, "field 'tvSqProtcol'"),
        R.id.tv_sq_protcol, "field 'tvSqProtcol'");

    target.btnSqRenzheng = finder.castView(finder.findRequiredView(source, R.id.btn_sq_renzheng, "field 'btnSqRenzheng'"),
        R.id.btn_sq_renzheng, "field 'btnSqRenzheng'");

    // The root layout is bound like any other view; its id is the same one the activity passes as
    // the anchor when it shows the photo-source popup.
    target.activityNormalSqRenZheng = finder.castView(finder.findRequiredView(source, R.id.activity_normal_sq_ren_zheng, "field 'activityNormalSqRenZheng'"),
        R.id.activity_normal_sq_ren_zheng, "field 'activityNormalSqRenZheng'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field bind assigned drops the target's references to the views; a field added
    // to bind needs a matching line here.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.sqType = null;
    target.sqName = null;
    target.etSqCreateName = null;
    target.etPhone = null;
    target.etCardNum = null;
    target.ivCardUp = null;
    target.ivCardDown = null;
    target.tvRenzhengPrice = null;
    target.cbAgree = null;
    target.tvSqProtcol = null;
    target.btnSqRenzheng = null;
    target.activityNormalSqRenZheng = null;
  }
}

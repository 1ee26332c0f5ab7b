/*
 * Binds the finance settings screen's view fields to its layout and clears them again. bind looks
 * up each field's view in turn from the given source by resource id and casts it to the field's
 * declared type. unbind sets the same fields back to null. A view that is missing or of the wrong
 * type makes bind fail with a message naming the field.
 */
package com.taltatec.sq.activity.secretinnercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * T is bounded by FinanceSetActivity so that bind and unbind can write its package-visible view
 * fields directly. The binder keeps no state of its own, so one instance can serve any number of
 * targets.
 */
public class FinanceSetActivity$$ViewBinder<T extends FinanceSetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the finder searches, and it is passed unchanged to every lookup. The
   * lookups run in a fixed order, and the first one that fails stops the rest, leaving later
   * fields unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries a view from findRequiredView to
    // castView.
    View view;
    // The quoted text names the target field and appears only in the error reported when the id is
    // not found or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.rb_act_publish_fee, "field 'rbActPublishFee'");
    target.rbActPublishFee = finder.castView(view, R.id.rb_act_publish_fee, "field 'rbActPublishFee'");
    view = finder.findRequiredView(source, R.id.rb_coop_publish_fee, "field 'rbCoopPublishFee'");
    target.rbCoopPublishFee = finder.castView(view, R.id.rb_coop_publish_fee, "field 'rbCoopPublishFee'");
    view = finder.findRequiredView(source, R.id.rb_act_service_fee, "field 'rbActServiceFee'");
    target.rbActServiceFee = finder.castView(view, R.id.rb_act_service_fee, "field 'rbActServiceFee'");
    view = finder.findRequiredView(source, R.id.rg_check, "field 'rgCheck'");
    target.rgCheck = finder.castView(view, R.id.rg_check, "field 'rgCheck'");
    view = finder.findRequiredView(source, R.id.tv_one_edit, "field 'tvOneEdit'");
    target.tvOneEdit = finder.castView(view, R.id.tv_one_edit, "field 'tvOneEdit'");
    view = finder.findRequiredView(source, R.id.et_one_price, "field 'etOnePrice'");
    target.etOnePrice = finder.castView(view, R.id.et_one_price, "field 'etOnePrice'");
    view = finder.findRequiredView(source, R.id.et_one_vip_price, "field 'etOneVipPrice'");
    target.etOneVipPrice = finder.castView(view, R.id.et_one_vip_price, "field 'etOneVipPrice'");
    view = finder.findRequiredView(source, R.id.rg_sq_member, "field 'rgSqMember'");
    target.rgSqMember = finder.castView(view, R.id.rg_sq_member, "field 'rgSqMember'");
    view = finder.findRequiredView(source, R.id.tv_two_edit, "field 'tvTwoEdit'");
    target.tvTwoEdit = finder.castView(view, R.id.tv_two_edit, "field 'tvTwoEdit'");
    view = finder.findRequiredView(source, R.id.et_two_all_price, "field 'etTwoAllPrice'");
    target.etTwoAllPrice = finder.castView(view, R.id.et_two_all_price, "field 'etTwoAllPrice'");
    view = finder.findRequiredView(source, R.id.et_two_vip_price, "field 'etTwoVipPrice'");
    target.etTwoVipPrice = finder.castView(view, R.id.et_two_vip_price, "field 'etTwoVipPrice'");
    view = finder.findRequiredView(source, R.id.rg_two, "field 'rgTwo'");
    target.rgTwo = finder.castView(view, R.id.rg_two, "field 'rgTwo'");
    view = finder.findRequiredView(source, R.id.tv_three_edit, "field 'tvThreeEdit'");
    target.tvThreeEdit = finder.castView(view, R.id.tv_three_edit, "field 'tvThreeEdit'");
    view = finder.findRequiredView(source, R.id.et_three_all, "field 'etThreeAll'");
    target.etThreeAll = finder.castView(view, R.id.et_three_all, "field 'etThreeAll'");
    view = finder.findRequiredView(source, R.id.et_three_vip_price, "field 'etThreeVipPrice'");
    target.etThreeVipPrice = finder.castView(view, R.id.et_three_vip_price, "field 'etThreeVipPrice'");
    view = finder.findRequiredView(source, R.id.rg_three, "field 'rgThree'");
    target.rgThree = finder.castView(view, R.id.rg_three, "field 'rgThree'");
    view = finder.findRequiredView(source, R.id.fapiao_yes, "field 'fapiaoYes'");
    target.fapiaoYes = finder.castView(view, R.id.fapiao_yes, "field 'fapiaoYes'");
    view = finder.findRequiredView(source, R.id.fapiao_no, "field 'fapiaoNo'");
    target.fapiaoNo = finder.castView(view, R.id.fapiao_no, "field 'fapiaoNo'");
    view = finder.findRequiredView(source, R.id.rg_fapiao, "field 'rgFapiao'");
    target.rgFapiao = finder.castView(view, R.id.rg_fapiao, "field 'rgFapiao'");
    // The screen's root layout is bound as well, last, under its own id.
    view = finder.findRequiredView(source, R.id.activity_finance_set, "field 'activityFinanceSet'");
    target.activityFinanceSet = finder.castView(view, R.id.activity_finance_set, "field 'activityFinanceSet'");
  }

  /**
   * Clears every field that bind assigned, in the same order, so the target stops holding
   * references to its views after unbinding. The views themselves are not touched.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.rbActPublishFee = null;
    target.rbCoopPublishFee = null;
    target.rbActServiceFee = null;
    target.rgCheck = null;
    target.tvOneEdit = null;
    target.etOnePrice = null;
    target.etOneVipPrice = null;
    target.rgSqMember = null;
    target.tvTwoEdit = null;
    target.etTwoAllPrice = null;
    target.etTwoVipPrice = null;
    target.rgTwo = null;
    target.tvThreeEdit = null;
    target.etThreeAll = null;
    target.etThreeVipPrice = null;
    target.rgThree = null;
    target.fapiaoYes = null;
    target.fapiaoNo = null;
    target.rgFapiao = null;
    target.activityFinanceSet = null;
  }
}

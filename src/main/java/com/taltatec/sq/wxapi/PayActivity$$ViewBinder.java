/*
 * Wires PayActivity's annotated view fields to views in its inflated layout, and clears them
 * again. bind looks up each id in source, casts the view to the field's declared type and assigns
 * it. unbind nulls the same eleven fields so the activity stops holding its views. Both methods
 * must cover the same fields, and the ids here must match the @Bind annotations on PayActivity.
 */
package com.taltatec.sq.wxapi;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class PayActivity$$ViewBinder<T extends PayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails rather than returning null when an id is absent from source. The quoted
   * text names the field in that error, so a layout missing any of these ids stops binding at the
   * first gap.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.activity_pay, "field 'activityPay'");
    target.activityPay = finder.castView(view, R.id.activity_pay, "field 'activityPay'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view = finder.findRequiredView(source, R.id.rg_sel, "field 'rgSel'");
    target.rgSel = finder.castView(view, R.id.rg_sel, "field 'rgSel'");
    view = finder.findRequiredView(source, R.id.rb_union_pay, "field 'rbUnionPay'");
    target.rbUnionPay = finder.castView(view, R.id.rb_union_pay, "field 'rbUnionPay'");
    // rb_wexin_pay and rb_ali_pay are written exactly as the target declares them, because the
    // binder assigns the fields directly.
    view = finder.findRequiredView(source, R.id.rb_wexin_pay, "field 'rb_wexin_pay'");
    target.rb_wexin_pay = finder.castView(view, R.id.rb_wexin_pay, "field 'rb_wexin_pay'");
    view = finder.findRequiredView(source, R.id.rb_ali_pay, "field 'rb_ali_pay'");
    target.rb_ali_pay = finder.castView(view, R.id.rb_ali_pay, "field 'rb_ali_pay'");
  }

  /**
   * Releases every reference set in bind. A field added to bind but not here would keep its view
   * reachable after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvTip = null;
    target.tvCount = null;
    target.activityPay = null;
    target.btnPay = null;
    target.rgSel = null;
    target.rbUnionPay = null;
    target.rb_wexin_pay = null;
    target.rb_ali_pay = null;
  }
}

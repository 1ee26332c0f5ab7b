/*
 * Wires the views of the unpaid-member screen into the fields of its activity, and clears them
 * again. bind finds each id in the source and casts it to the field's type. unbind sets the same
 * ten fields back to null.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * The generic bound lets this binder serve the activity or any subclass of it, because every field
 * it writes is declared there.
 */
public class NoVipEnterSqPayActivity$$ViewBinder<T extends NoVipEnterSqPayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a layout without one of these ids fails here with the quoted field
   * description instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.cb_all, "field 'cbAll'");
    target.cbAll = finder.castView(view, R.id.cb_all, "field 'cbAll'");
    view = finder.findRequiredView(source, R.id.recyler_view, "field 'recylerView'");
    target.recylerView = finder.castView(view, R.id.recyler_view, "field 'recylerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.iv_no_empty, "field 'ivNoEmpty'");
    target.ivNoEmpty = finder.castView(view, R.id.iv_no_empty, "field 'ivNoEmpty'");
    view = finder.findRequiredView(source, R.id.tv_sq_kick_out, "field 'tvSqKickOut'");
    target.tvSqKickOut = finder.castView(view, R.id.tv_sq_kick_out, "field 'tvSqKickOut'");
    view = finder.findRequiredView(source, R.id.tv_fee_cuijiao, "field 'tvFeeCuijiao'");
    target.tvFeeCuijiao = finder.castView(view, R.id.tv_fee_cuijiao, "field 'tvFeeCuijiao'");
    view = finder.findRequiredView(source, R.id.activity_no_vip_enter_sq_pay, "field 'activityNoVipEnterSqPay'");
    target.activityNoVipEnterSqPay = finder.castView(view, R.id.activity_no_vip_enter_sq_pay, "field 'activityNoVipEnterSqPay'");
  }

  /**
   * Clears every field that bind set, so the activity keeps no view references once it is unbound.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.cbAll = null;
    target.recylerView = null;
    target.refresh = null;
    target.ivNoEmpty = null;
    target.tvSqKickOut = null;
    target.tvFeeCuijiao = null;
    target.activityNoVipEnterSqPay = null;
  }
}

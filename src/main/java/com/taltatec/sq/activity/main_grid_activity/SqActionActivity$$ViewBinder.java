/*
 * Connects the activity's view fields to the views in its layout by id, and later clears them.
 * bind looks up each id in the given source through the ButterKnife finder, casts the view to the
 * field's declared type and stores it on the target. unbind sets the same nineteen fields back to
 * null. bind has to run before the activity touches any of these fields, and unbind drops the
 * target's references to those views.
 */
package com.taltatec.sq.activity.main_grid_activity;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * The type bound limits this binder to SqActionActivity and its subclasses, because it writes that
 * class's package-visible fields directly from the same package.
 */
public class SqActionActivity$$ViewBinder<T extends com.taltatec.sq.activity.main_grid_activity.SqActionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.iv_type_sel, "field 'ivTypeSel'");
    target.ivTypeSel = finder.castView(view, R.id.iv_type_sel, "field 'ivTypeSel'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
    target.tvAddr = finder.castView(view, R.id.tv_addr, "field 'tvAddr'");
    view = finder.findRequiredView(source, R.id.iv_addr_sel, "field 'ivAddrSel'");
    target.ivAddrSel = finder.castView(view, R.id.iv_addr_sel, "field 'ivAddrSel'");
    view = finder.findRequiredView(source, R.id.tv1_time, "field 'tv1Time'");
    target.tv1Time = finder.castView(view, R.id.tv1_time, "field 'tv1Time'");
    view = finder.findRequiredView(source, R.id.iv_time_sel, "field 'ivTimeSel'");
    target.ivTimeSel = finder.castView(view, R.id.iv_time_sel, "field 'ivTimeSel'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.iv_fee_sel, "field 'ivFeeSel'");
    target.ivFeeSel = finder.castView(view, R.id.iv_fee_sel, "field 'ivFeeSel'");
    view = finder.findRequiredView(source, R.id.recyclerview_show, "field 'recyclerviewShow'");
    target.recyclerviewShow = finder.castView(view, R.id.recyclerview_show, "field 'recyclerviewShow'");
    // The screen's root layout is bound by its own id, the same way as the other views.
    view = finder.findRequiredView(source, R.id.activity_sq_action, "field 'activitySqAction'");
    target.activitySqAction = finder.castView(view, R.id.activity_sq_action, "field 'activitySqAction'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.ll_type_sel, "field 'llTypeSel'");
    target.llTypeSel = finder.castView(view, R.id.ll_type_sel, "field 'llTypeSel'");
    view = finder.findRequiredView(source, R.id.ll_addr_select, "field 'llAddrSelect'");
    target.llAddrSelect = finder.castView(view, R.id.ll_addr_select, "field 'llAddrSelect'");
    view = finder.findRequiredView(source, R.id.ll_time_select, "field 'llTimeSelect'");
    target.llTimeSelect = finder.castView(view, R.id.ll_time_select, "field 'llTimeSelect'");
    view = finder.findRequiredView(source, R.id.ll_fee_select, "field 'llFeeSelect'");
    target.llFeeSelect = finder.castView(view, R.id.ll_fee_select, "field 'llFeeSelect'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    // The refresh container is cast to the field's SmartRefreshLayout type, which the activity
    // uses for both pull-to-refresh and load-more.
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvType = null;
    target.ivTypeSel = null;
    target.tvAddr = null;
    target.ivAddrSel = null;
    target.tv1Time = null;
    target.ivTimeSel = null;
    target.tvPrice = null;
    target.ivFeeSel = null;
    target.recyclerviewShow = null;
    target.activitySqAction = null;
    target.ivSearch = null;
    target.tvTitle = null;
    target.llTypeSel = null;
    target.llAddrSelect = null;
    target.llTimeSelect = null;
    target.llFeeSelect = null;
    target.ivNothing = null;
    target.refresh = null;
  }
}

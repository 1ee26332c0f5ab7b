/*
 * Binds the activity's annotated view fields to views in its inflated layout, and clears them
 * again. bind looks up each of 19 resource ids in the source, casts each found view to the type of
 * the matching field on the target, and stores it. unbind sets those same 19 fields to null. The
 * two methods must stay in step: a field bound in one but not cleared in the other keeps its view
 * referenced after unbind.
 */
package com.taltatec.sq.activity.main_grid_activity;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ActServiceActivity$$ViewBinder<T extends com.taltatec.sq.activity.main_grid_activity.ActServiceActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Each pair of calls first finds the view by id in source, whose kind depends on the finder
   * passed in, and then casts it to the field's declared type. findRequiredView fails with an
   * exception naming the quoted field when the id is absent from the layout. Binding therefore
   * stops at the first missing view, and the fields after it stay unset. The quoted text is only
   * used in that error message, so it should match the field it describes.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.iv_typesel, "field 'ivTypesel'");
    target.ivTypesel = finder.castView(view, R.id.iv_typesel, "field 'ivTypesel'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
    target.tvAddr = finder.castView(view, R.id.tv_addr, "field 'tvAddr'");
    view = finder.findRequiredView(source, R.id.iv_addrsel, "field 'ivAddrsel'");
    target.ivAddrsel = finder.castView(view, R.id.iv_addrsel, "field 'ivAddrsel'");
    view = finder.findRequiredView(source, R.id.tv1_time, "field 'tv1Time'");
    target.tv1Time = finder.castView(view, R.id.tv1_time, "field 'tv1Time'");
    view = finder.findRequiredView(source, R.id.iv_timeSel, "field 'ivTimeSel'");
    target.ivTimeSel = finder.castView(view, R.id.iv_timeSel, "field 'ivTimeSel'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.iv_offerSel, "field 'ivOfferSel'");
    target.ivOfferSel = finder.castView(view, R.id.iv_offerSel, "field 'ivOfferSel'");
    view = finder.findRequiredView(source, R.id.recyclerview_actSer, "field 'recyclerviewActSer'");
    target.recyclerviewActSer = finder.castView(view, R.id.recyclerview_actSer, "field 'recyclerviewActSer'");
    view = finder.findRequiredView(source, R.id.activity_sq_action, "field 'activitySqAction'");
    target.activitySqAction = finder.castView(view, R.id.activity_sq_action, "field 'activitySqAction'");
    view = finder.findRequiredView(source, R.id.ll_type_select, "field 'llTypeSelect'");
    target.llTypeSelect = finder.castView(view, R.id.ll_type_select, "field 'llTypeSelect'");
    view = finder.findRequiredView(source, R.id.ll_area_select, "field 'llAreaSelect'");
    target.llAreaSelect = finder.castView(view, R.id.ll_area_select, "field 'llAreaSelect'");
    view = finder.findRequiredView(source, R.id.ll_actserver_time_select, "field 'llActserverTimeSelect'");
    target.llActserverTimeSelect = finder.castView(view, R.id.ll_actserver_time_select, "field 'llActserverTimeSelect'");
    view = finder.findRequiredView(source, R.id.ll_gongxu_select, "field 'llGongxuSelect'");
    target.llGongxuSelect = finder.castView(view, R.id.ll_gongxu_select, "field 'llGongxuSelect'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  /**
   * Drops every reference that bind set, so the target no longer holds these views. After this
   * call, any use of these fields on the target sees null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvType = null;
    target.ivTypesel = null;
    target.tvAddr = null;
    target.ivAddrsel = null;
    target.tv1Time = null;
    target.ivTimeSel = null;
    target.tvPrice = null;
    target.ivOfferSel = null;
    target.recyclerviewActSer = null;
    target.activitySqAction = null;
    target.llTypeSelect = null;
    target.llAreaSelect = null;
    target.llActserverTimeSelect = null;
    target.llGongxuSelect = null;
    target.ivNothing = null;
    target.refresh = null;
  }
}

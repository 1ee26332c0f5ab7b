/*
 * Connects the activity's view fields to the inflated layout. bind looks up each of thirteen views
 * by resource id in source through the finder and casts it into the matching field of target, and
 * unbind sets the same thirteen fields back to null. The quoted field names only label each lookup
 * for error messages, so bind must run before the activity touches any of these fields.
 */
package com.taltatec.sq.activity.main_grid_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FengwoSqActivity$$ViewBinder<T extends com.taltatec.sq.activity.main_grid_activity.FengwoSqActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so a layout that lacks any of these ids makes
   * ButterKnife throw rather than leave a field null. The single view variable is reused: each
   * lookup overwrites it just before its cast.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.iv_type_select, "field 'ivTypeSelect'");
    target.ivTypeSelect = finder.castView(view, R.id.iv_type_select, "field 'ivTypeSelect'");
    view = finder.findRequiredView(source, R.id.iv_select_addr, "field 'ivSelectAddr'");
    target.ivSelectAddr = finder.castView(view, R.id.iv_select_addr, "field 'ivSelectAddr'");
    view = finder.findRequiredView(source, R.id.lv_show, "field 'lvShow'");
    target.lvShow = finder.castView(view, R.id.lv_show, "field 'lvShow'");
    view = finder.findRequiredView(source, R.id.activity_fengwo_sq, "field 'activityFengwoSq'");
    target.activityFengwoSq = finder.castView(view, R.id.activity_fengwo_sq, "field 'activityFengwoSq'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
    target.tvAddr = finder.castView(view, R.id.tv_addr, "field 'tvAddr'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.ll_type_select, "field 'll_TypeSelect'");
    target.ll_TypeSelect = finder.castView(view, R.id.ll_type_select, "field 'll_TypeSelect'");
    view = finder.findRequiredView(source, R.id.ll_region_select, "field 'll_Region_select'");
    target.ll_Region_select = finder.castView(view, R.id.ll_region_select, "field 'll_Region_select'");
  }

  /**
   * Clearing every bound field drops the activity's references to the layout's views, so any use
   * after unbinding hits null instead of a detached view; the list here must match the fields
   * assigned in bind.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.ivTypeSelect = null;
    target.ivSelectAddr = null;
    target.lvShow = null;
    target.activityFengwoSq = null;
    target.tvType = null;
    target.tvAddr = null;
    target.ivNothing = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.refresh = null;
    target.ll_TypeSelect = null;
    target.ll_Region_select = null;
  }
}

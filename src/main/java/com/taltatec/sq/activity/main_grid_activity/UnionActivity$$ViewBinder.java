/*
 * Binds the activity's layout views into its fields and releases them again. bind looks up each
 * required view id in the source through the Finder, casts it to the field's declared type and
 * assigns it. unbind sets the same thirteen fields back to null. bind has to run before the
 * activity reads any of these fields, and after unbind they are null again.
 */
package com.taltatec.sq.activity.main_grid_activity;

import android.view.View;

import com.taltatec.sq.R;

public class UnionActivity$$ViewBinder<T extends com.taltatec.sq.activity.main_grid_activity.UnionActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required. findRequiredView gets a description such as field 'ivBack', so a
   * missing id fails with a message that names that field. castView then converts the found View
   * to the type the target field declares, for example TextView for ivBack and SmartRefreshLayout
   * for refresh.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.iv_addrsel, "field 'ivAddrsel'");
    target.ivAddrsel = finder.castView(view, R.id.iv_addrsel, "field 'ivAddrsel'");
    view = finder.findRequiredView(source, R.id.tv_zhaomutime, "field 'tvZhaomutime'");
    target.tvZhaomutime = finder.castView(view, R.id.tv_zhaomutime, "field 'tvZhaomutime'");
    view = finder.findRequiredView(source, R.id.iv_timesel, "field 'ivTimesel'");
    target.ivTimesel = finder.castView(view, R.id.iv_timesel, "field 'ivTimesel'");
    view = finder.findRequiredView(source, R.id.recyclerview_zhaomuunion, "field 'recyclerviewZhaomuunion'");
    target.recyclerviewZhaomuunion = finder.castView(view, R.id.recyclerview_zhaomuunion, "field 'recyclerviewZhaomuunion'");
    view = finder.findRequiredView(source, R.id.activity_union, "field 'activityUnion'");
    target.activityUnion = finder.castView(view, R.id.activity_union, "field 'activityUnion'");
    view = finder.findRequiredView(source, R.id.ll_addr_select, "field 'llAddrSelect'");
    target.llAddrSelect = finder.castView(view, R.id.ll_addr_select, "field 'llAddrSelect'");
    view = finder.findRequiredView(source, R.id.ll_time_select, "field 'llTimeSelect'");
    target.llTimeSelect = finder.castView(view, R.id.ll_time_select, "field 'llTimeSelect'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  /**
   * Setting each field to null drops the activity's references to the view tree. This list matches
   * the fields assigned in bind, so a field added to one method must be added to the other.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvType = null;
    target.ivAddrsel = null;
    target.tvZhaomutime = null;
    target.ivTimesel = null;
    target.recyclerviewZhaomuunion = null;
    target.activityUnion = null;
    target.llAddrSelect = null;
    target.llTimeSelect = null;
    target.ivNothing = null;
    target.refresh = null;
  }
}

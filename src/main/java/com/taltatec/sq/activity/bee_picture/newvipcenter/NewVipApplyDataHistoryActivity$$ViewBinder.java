/*
 * Generated ButterKnife binder for the application history screen. bind looks up seven views in
 * the activity's layout by id and stores each in the matching field, and unbind sets the same
 * seven fields to null. findRequiredView raises an error naming the quoted field when an id is
 * absent, and castView raises one when the found view does not fit the field's type. So the layout
 * from getLayoutId must contain all seven ids with compatible widgets, including the root layout
 * id.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NewVipApplyDataHistoryActivity$$ViewBinder<T extends NewVipApplyDataHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
    target.lvData = finder.castView(view, R.id.lv_data, "field 'lvData'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.activity_new_vip_apply_data_history, "field 'activityNewVipApplyDataHistory'");
    target.activityNewVipApplyDataHistory = finder.castView(view, R.id.activity_new_vip_apply_data_history, "field 'activityNewVipApplyDataHistory'");
    view = finder.findRequiredView(source, R.id.tv_main_hint, "field 'tvMainHint'");
    target.tvMainHint = finder.castView(view, R.id.tv_main_hint, "field 'tvMainHint'");
  }

  /**
   * Clears every view reference that bind set; any later callback that reads these fields sees
   * null.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.lvData = null;
    target.ivNothing = null;
    target.activityNewVipApplyDataHistory = null;
    target.tvMainHint = null;
  }
}

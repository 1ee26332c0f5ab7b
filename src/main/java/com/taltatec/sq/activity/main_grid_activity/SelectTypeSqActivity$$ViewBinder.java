/*
 * Assigns the activity's five layout views to its fields when bind runs on a source, and clears
 * those same fields to null in unbind. ButterKnife's findRequiredView throws if an id is absent
 * from the source, and castView converts each found view to the field's type.
 */
package com.taltatec.sq.activity.main_grid_activity;

import com.taltatec.sq.R;

public class SelectTypeSqActivity$$ViewBinder<T extends com.taltatec.sq.activity.main_grid_activity.SelectTypeSqActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup passes the field's description, so a missing or wrongly typed view is reported
    // by field name.
    target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.ivSearch = finder.castView(finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'"), R.id.iv_search, "field 'ivSearch'");
    target.lvType = finder.castView(finder.findRequiredView(source, R.id.lv_type, "field 'lvType'"), R.id.lv_type, "field 'lvType'");
    target.activitySelectTypeSq = finder.castView(finder.findRequiredView(source, R.id.activity_select_type_sq, "field 'activitySelectTypeSq'"), R.id.activity_select_type_sq, "field 'activitySelectTypeSq'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.lvType = null;
    target.activitySelectTypeSq = null;
  }
}

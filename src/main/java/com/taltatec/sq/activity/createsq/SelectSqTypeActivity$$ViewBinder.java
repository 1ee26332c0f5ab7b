/*
 * Connects the four view fields of SelectSqTypeActivity to their views in the layout by resource
 * id. bind looks up each required view and casts it to the field's type, and unbind clears the
 * same four fields.
 */
package com.taltatec.sq.activity.createsq;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SelectSqTypeActivity$$ViewBinder<T extends SelectSqTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the text names the field
    // it was meant for.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.activity_select_sq_type, "field 'activitySelectSqType'");
    target.activitySelectSqType = finder.castView(view, R.id.activity_select_sq_type, "field 'activitySelectSqType'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_type_select, "field 'lvTypeSelect'");
    target.lvTypeSelect = finder.castView(view, R.id.lv_type_select, "field 'lvTypeSelect'");
  }

  /**
   * Clears only the fields that bind set, so the activity no longer holds its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tvBack = null;
    target.activitySelectSqType = null;
    target.tvTitle = null;
    target.lvTypeSelect = null;
  }
}

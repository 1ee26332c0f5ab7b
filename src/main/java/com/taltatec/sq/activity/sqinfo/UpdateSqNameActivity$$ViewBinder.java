/*
 * Binds the five views of the name-editing screen onto the activity's fields by resource id, and
 * nulls them again on unbind.
 */
package com.taltatec.sq.activity.sqinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class UpdateSqNameActivity$$ViewBinder<T extends com.taltatec.sq.activity.sqinfo.UpdateSqNameActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id throws from findRequiredView with the quoted field name, so the layout must
   * contain all five views. castView converts each view to its field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_save, "field 'ivSave'");
    target.ivSave = finder.castView(view, R.id.iv_save, "field 'ivSave'");
    view = finder.findRequiredView(source, R.id.et_update_name, "field 'etUpdateName'");
    target.etUpdateName = finder.castView(view, R.id.et_update_name, "field 'etUpdateName'");
    view = finder.findRequiredView(source, R.id.activity_update_sq_name, "field 'activityUpdateSqName'");
    target.activityUpdateSqName = finder.castView(view, R.id.activity_update_sq_name, "field 'activityUpdateSqName'");
  }

  /**
   * Mirrors bind field for field, so the activity stops referencing views after unbinding.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSave = null;
    target.etUpdateName = null;
    target.activityUpdateSqName = null;
  }
}

/*
 * Binds UpdateSqLinkWayActivity's back and save controls, title, phone field and root layout by
 * id. unbind sets those five fields back to null.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class UpdateSqLinkWayActivity$$ViewBinder<T extends com.taltatec.sq.activity.bee_picture.UpdateSqLinkWayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The iv_save view is cast to UpdateSqLinkWayActivity's field type, a TextView, so the layout
    // must hold a TextView under that id.
    view = finder.findRequiredView(source, R.id.iv_save, "field 'ivSave'");
    target.ivSave = finder.castView(view, R.id.iv_save, "field 'ivSave'");
    view = finder.findRequiredView(source, R.id.et_update_phone, "field 'etUpdatePhone'");
    target.etUpdatePhone = finder.castView(view, R.id.et_update_phone, "field 'etUpdatePhone'");
    // This layout reuses the root id activity_update_sq_name, so the lookup depends on that id
    // being present here.
    view = finder.findRequiredView(source, R.id.activity_update_sq_name, "field 'activityUpdateSqName'");
    target.activityUpdateSqName = finder.castView(view, R.id.activity_update_sq_name, "field 'activityUpdateSqName'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSave = null;
    target.etUpdatePhone = null;
    target.activityUpdateSqName = null;
  }
}

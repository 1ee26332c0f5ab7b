/*
 * Binds UpdateSqAddressActivity's title bar, address field and root layout by id. unbind sets all
 * three fields back to null.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class UpdateSqAddressActivity$$ViewBinder<T extends com.taltatec.sq.activity.bee_picture.UpdateSqAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.et_update_addr, "field 'etUpdateAddr'");
    target.etUpdateAddr = finder.castView(view, R.id.et_update_addr, "field 'etUpdateAddr'");
    // The root view is looked up by the id activity_update_sq_name, so the address layout must use
    // that id on its root.
    view = finder.findRequiredView(source, R.id.activity_update_sq_name, "field 'activityUpdateSqName'");
    target.activityUpdateSqName = finder.castView(view, R.id.activity_update_sq_name, "field 'activityUpdateSqName'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the references to the views when binding ends.
    target.titleBar = null;
    target.etUpdateAddr = null;
    target.activityUpdateSqName = null;
  }
}

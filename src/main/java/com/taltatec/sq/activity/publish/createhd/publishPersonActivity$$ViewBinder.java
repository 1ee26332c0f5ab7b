/*
 * Binds the title bar, the unit list and the root layout of the publisher picker screen by id, and
 * unbind clears all three fields.
 */
package com.taltatec.sq.activity.publish.createhd;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class publishPersonActivity$$ViewBinder<T extends com.taltatec.sq.activity.publish.createhd.publishPersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name when the layout lacks the id, and the view is
    // then cast to the field's declared type.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.publish_person_listview, "field 'publishPersonListview'");
    target.publishPersonListview = finder.castView(view, R.id.publish_person_listview, "field 'publishPersonListview'");
    view = finder.findRequiredView(source, R.id.activity_area_sel, "field 'activityAreaSel'");
    target.activityAreaSel = finder.castView(view, R.id.activity_area_sel, "field 'activityAreaSel'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.publishPersonListview = null;
    target.activityAreaSel = null;
  }
}

/*
 * Looks up the title bar, area list and root layout of AreaSelActivity by view ID and assigns them
 * to its fields, then sets the same fields to null on unbind so the activity no longer holds those
 * views.
 */
package com.taltatec.sq.activity.publish.createhd;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class AreaSelActivity$$ViewBinder<T extends com.taltatec.sq.activity.publish.createhd.AreaSelActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when an ID is missing from the layout, and the quoted field name
    // appears in that error.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.area_listview, "field 'areaListview'");
    target.areaListview = finder.castView(view, R.id.area_listview, "field 'areaListview'");
    view = finder.findRequiredView(source, R.id.activity_area_sel, "field 'activityAreaSel'");
    target.activityAreaSel = finder.castView(view, R.id.activity_area_sel, "field 'activityAreaSel'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.areaListview = null;
    target.activityAreaSel = null;
  }
}

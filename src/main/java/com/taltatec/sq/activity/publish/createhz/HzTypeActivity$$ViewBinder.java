/*
 * Looks up the title bar, type list and root layout of the target activity by resource ID and
 * stores each in its annotated field. unbind clears the same three fields so the activity stops
 * referencing the views.
 */
package com.taltatec.sq.activity.publish.createhz;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.taltatec.sq.R;

public class HzTypeActivity$$ViewBinder<T extends com.taltatec.sq.activity.publish.createhz.HzTypeActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the ID is absent, so a layout lacking any of these views fails
    // at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.action_type_listview, "field 'actionTypeListview'");
    target.actionTypeListview = finder.castView(view, R.id.action_type_listview, "field 'actionTypeListview'");
    view = finder.findRequiredView(source, R.id.activity_hz_type, "field 'activityHzType'");
    target.activityHzType = finder.castView(view, R.id.activity_hz_type, "field 'activityHzType'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.actionTypeListview = null;
    target.activityHzType = null;
  }
}

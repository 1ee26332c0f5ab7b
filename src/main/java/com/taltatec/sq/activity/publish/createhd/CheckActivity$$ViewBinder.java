/*
 * Assigns the title bar, option list and root layout of CheckActivity from their view IDs when
 * bound, and sets those fields back to null on unbind.
 */
package com.taltatec.sq.activity.publish.createhd;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class CheckActivity$$ViewBinder<T extends com.taltatec.sq.activity.publish.createhd.CheckActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing ID makes findRequiredView throw, naming the field given in the description string.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.check_listview, "field 'checkListview'");
    target.checkListview = finder.castView(view, R.id.check_listview, "field 'checkListview'");
    view = finder.findRequiredView(source, R.id.activity_check, "field 'activityCheck'");
    target.activityCheck = finder.castView(view, R.id.activity_check, "field 'activityCheck'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.checkListview = null;
    target.activityCheck = null;
  }
}

/*
 * Fills the activity's five view fields from the layout through ButterKnife's Finder, and clears
 * them again. bind looks up each view by its id, casts it to the field's declared type and assigns
 * it. unbind sets the same five fields back to null once the screen no longer needs its views.
 */
package com.taltatec.sq.activity.me.time;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class TimeLeftActivity$$ViewBinder<T extends TimeLeftActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted field
    // description is used in that failure's message.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.titleEt, "field 'title'");
    target.title = finder.castView(view, R.id.titleEt, "field 'title'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.activity_time_left, "field 'activityTimeLeft'");
    target.activityTimeLeft = finder.castView(view, R.id.activity_time_left, "field 'activityTimeLeft'");
    view = finder.findRequiredView(source, R.id.dragGridView, "field 'dragGridView'");
    target.dragGridView = finder.castView(view, R.id.dragGridView, "field 'dragGridView'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.title = null;
    target.content = null;
    target.activityTimeLeft = null;
    target.dragGridView = null;
  }
}

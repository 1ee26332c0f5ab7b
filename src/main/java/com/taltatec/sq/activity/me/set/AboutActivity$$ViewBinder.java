/*
 * Connects AboutActivity's three annotated view fields to its layout for ButterKnife. bind looks
 * up each id in source, casts the found view and stores it on the target. unbind clears the same
 * three fields, so the activity holds no view references afterwards.
 */
package com.taltatec.sq.activity.me.set;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class AboutActivity$$ViewBinder<T extends com.taltatec.sq.activity.me.set.AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, so every id here must exist in activity_about.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.version, "field 'version'");
    target.version = finder.castView(view, R.id.version, "field 'version'");
    view = finder.findRequiredView(source, R.id.activity_about, "field 'activityAbout'");
    target.activityAbout = finder.castView(view, R.id.activity_about, "field 'activityAbout'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.version = null;
    target.activityAbout = null;
  }
}

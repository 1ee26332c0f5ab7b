/*
 * Binds WelcomeActivity's starBtn and activityWelcome fields to the views with ids starBtn and
 * activity_welcome in the given source; unbind clears both fields again.
 */
package com.taltatec.sq.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class WelcomeActivity$$ViewBinder<T extends WelcomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name if the id is absent, and castView converts
    // the view to the field's type.
    view = finder.findRequiredView(source, R.id.starBtn, "field 'starBtn'");
    target.starBtn = finder.castView(view, R.id.starBtn, "field 'starBtn'");
    view = finder.findRequiredView(source, R.id.activity_welcome, "field 'activityWelcome'");
    target.activityWelcome = finder.castView(view, R.id.activity_welcome, "field 'activityWelcome'");
  }

  @Override
  public void unbind(T target) {
    target.starBtn = null;
    target.activityWelcome = null;
  }
}

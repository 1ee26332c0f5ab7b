/*
 * Wires four views of the change-input screen into the activity's fields and clears them again.
 * bind finds each view by id in the source, failing when a required view is absent, casts it to
 * the field's type and stores it. unbind sets the same four fields back to null, so the activity
 * no longer holds those views.
 */
package com.taltatec.sq.activity.me.hx;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ChangeInputActivity$$ViewBinder<T extends com.taltatec.sq.activity.me.hx.ChangeInputActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.input, "field 'input'");
    target.input = finder.castView(view, R.id.input, "field 'input'");
    view = finder.findRequiredView(source, R.id.activity_change_input, "field 'activityChangeInput'");
    target.activityChangeInput = finder.castView(view, R.id.activity_change_input, "field 'activityChangeInput'");
    view = finder.findRequiredView(source, R.id.bottom_hint, "field 'bottomHint'");
    target.bottomHint = finder.castView(view, R.id.bottom_hint, "field 'bottomHint'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.input = null;
    target.activityChangeInput = null;
    target.bottomHint = null;
  }
}

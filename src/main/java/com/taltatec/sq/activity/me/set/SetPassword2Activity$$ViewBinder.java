/*
 * Binds SetPassword2Activity's four view fields by id, casting each found view to the field's
 * type, and unbind nulls them again. A missing view fails during bind with the quoted field name
 * in the message.
 */
package com.taltatec.sq.activity.me.set;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SetPassword2Activity$$ViewBinder<T extends SetPassword2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.activity_setpas2, "field 'activitySetpas2'");
    target.activitySetpas2 = finder.castView(view, R.id.activity_setpas2, "field 'activitySetpas2'");
  }

  @Override
  public void unbind(T target) {
    // Must list the same fields as bind so that none stays referenced after unbinding.
    target.titleBar = null;
    target.password = null;
    target.submit = null;
    target.activitySetpas2 = null;
  }
}

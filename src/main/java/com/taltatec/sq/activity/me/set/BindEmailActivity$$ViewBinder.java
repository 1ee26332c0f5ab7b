/*
 * Fills BindEmailActivity's four view fields from its layout for ButterKnife and clears them again
 * on unbind. Each id is required: a missing view fails with the quoted field name, and a view of
 * another type fails the cast.
 */
package com.taltatec.sq.activity.me.set;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class BindEmailActivity$$ViewBinder<T extends com.taltatec.sq.activity.me.set.BindEmailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.email_input, "field 'emailInput'");
    target.emailInput = finder.castView(view, R.id.email_input, "field 'emailInput'");
    view = finder.findRequiredView(source, R.id.send, "field 'send'");
    target.send = finder.castView(view, R.id.send, "field 'send'");
    view = finder.findRequiredView(source, R.id.activity_bind_email, "field 'activityBindEmail'");
    target.activityBindEmail = finder.castView(view, R.id.activity_bind_email, "field 'activityBindEmail'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the four fields set in bind, releasing the views when the activity is unbound.
    target.titleBar = null;
    target.emailInput = null;
    target.send = null;
    target.activityBindEmail = null;
  }
}

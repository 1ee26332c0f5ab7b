/*
 * Wires ChangeBindPhoneActivity's view fields to their layout views and clears them again. bind
 * looks up each id in the source with findRequiredView, then castView converts the result to the
 * field's declared type. unbind nulls the same five fields so the activity no longer holds those
 * views.
 */
package com.taltatec.sq.activity.me.set;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ChangeBindPhoneActivity$$ViewBinder<T extends ChangeBindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup. The quoted text passed with each id names the field, so a view that
    // is missing or has the wrong type fails at bind time with that name in the message.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.hintphone, "field 'hintphone'");
    target.hintphone = finder.castView(view, R.id.hintphone, "field 'hintphone'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.activity_change_bind_phone, "field 'activityChangeBindPhone'");
    target.activityChangeBindPhone = finder.castView(view, R.id.activity_change_bind_phone, "field 'activityChangeBindPhone'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field for field, so a field added to bind must be cleared here too.
    target.titleBar = null;
    target.hintphone = null;
    target.phone = null;
    target.submit = null;
    target.activityChangeBindPhone = null;
  }
}

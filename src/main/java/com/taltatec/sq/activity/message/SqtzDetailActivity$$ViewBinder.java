/*
 * Binds ten required views from the detail layout into the activity's fields: two avatar views,
 * four text fields, the two action buttons, the bottom bar and the root layout. Each lookup goes
 * through findRequiredView, so a layout missing any of these ids fails during bind and the
 * activity never runs with a null field. The string passed with each id names the field in that
 * failure. unbind sets the same ten fields back to null, so any later change to the fields has to
 * be made in both methods.
 */
package com.taltatec.sq.activity.message;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SqtzDetailActivity$$ViewBinder<T extends com.taltatec.sq.activity.message.SqtzDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both avatar views are bound, and initData then hides one of them depending on the notice
    // type.
    view = finder.findRequiredView(source, R.id.avatar_six, "field 'avatarSix'");
    target.avatarSix = finder.castView(view, R.id.avatar_six, "field 'avatarSix'");
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, R.id.desc, "field 'desc'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    // The activity uses button1 for rejecting and button2 for accepting, so the two ids must not
    // be swapped in the layout.
    view = finder.findRequiredView(source, R.id.button_1, "field 'button1'");
    target.button1 = finder.castView(view, R.id.button_1, "field 'button1'");
    view = finder.findRequiredView(source, R.id.button_2, "field 'button2'");
    target.button2 = finder.castView(view, R.id.button_2, "field 'button2'");
    view = finder.findRequiredView(source, R.id.bottom, "field 'bottom'");
    target.bottom = finder.castView(view, R.id.bottom, "field 'bottom'");
    view = finder.findRequiredView(source, R.id.activity_sqtz_detail, "field 'activitySqtzDetail'");
    target.activitySqtzDetail = finder.castView(view, R.id.activity_sqtz_detail, "field 'activitySqtzDetail'");
  }

  @Override
  public void unbind(T target) {
    target.avatarSix = null;
    target.avatar = null;
    target.name = null;
    target.message = null;
    target.desc = null;
    target.time = null;
    target.button1 = null;
    target.button2 = null;
    target.bottom = null;
    target.activitySqtzDetail = null;
  }
}

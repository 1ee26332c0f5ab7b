/*
 * Fills SetPasswordActivity's six view fields from the source by id, casting each to its declared
 * type, and unbind clears them again. Each lookup is required, so a layout without one of these
 * ids fails during bind with the quoted field name. Note that the hinttext id is stored in the
 * field hintText.
 */
package com.taltatec.sq.activity.me.set;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SetPasswordActivity$$ViewBinder<T extends SetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.testcode, "field 'testcode'");
    target.testcode = finder.castView(view, R.id.testcode, "field 'testcode'");
    view = finder.findRequiredView(source, R.id.gianCode, "field 'gianCode'");
    target.gianCode = finder.castView(view, R.id.gianCode, "field 'gianCode'");
    view = finder.findRequiredView(source, R.id.next, "field 'next'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view = finder.findRequiredView(source, R.id.hinttext, "field 'hintText'");
    target.hintText = finder.castView(view, R.id.hinttext, "field 'hintText'");
    view = finder.findRequiredView(source, R.id.activity_bind_email, "field 'activityBindEmail'");
    target.activityBindEmail = finder.castView(view, R.id.activity_bind_email, "field 'activityBindEmail'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields bind assigned, so the two methods must change together when fields
    // change.
    target.titleBar = null;
    target.testcode = null;
    target.gianCode = null;
    target.next = null;
    target.hintText = null;
    target.activityBindEmail = null;
  }
}

/*
 * Binds the five views of the settings screen by resource id onto the target's fields, casting
 * each to the field's type, and sets them all to null on unbind.
 */
package com.taltatec.sq.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SetActivity$$ViewBinder<T extends SetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id in the source makes the finder fail the whole bind, and the quoted field name
   * identifies which view was missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.set_backlogin, "field 'setBacklogin'");
    target.setBacklogin = finder.castView(view, R.id.set_backlogin, "field 'setBacklogin'");
    view = finder.findRequiredView(source, R.id.activity_set, "field 'activitySet'");
    target.activitySet = finder.castView(view, R.id.activity_set, "field 'activitySet'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.account, "field 'account'");
    target.account = finder.castView(view, R.id.account, "field 'account'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
  }

  /**
   * Releases the same five references that bind sets.
   */
  @Override public void unbind(T target) {
    target.setBacklogin = null;
    target.activitySet = null;
    target.titleBar = null;
    target.account = null;
    target.message = null;
  }
}

/*
 * Looks up the title bar, label grid and root layout of the target activity by resource ID and
 * stores each in its field. unbind sets the same three fields back to null.
 */
package com.taltatec.sq.activity.publish.createlm;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.taltatec.sq.R;

public class LmLabelActivity$$ViewBinder<T extends com.taltatec.sq.activity.publish.createlm.LmLabelActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the ID is missing from the layout, so binding fails
    // immediately.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.label_view, "field 'labelView'");
    target.labelView = finder.castView(view, R.id.label_view, "field 'labelView'");
    view = finder.findRequiredView(source, R.id.activity_msg_sj, "field 'activityMsgSj'");
    target.activityMsgSj = finder.castView(view, R.id.activity_msg_sj, "field 'activityMsgSj'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.labelView = null;
    target.activityMsgSj = null;
  }
}

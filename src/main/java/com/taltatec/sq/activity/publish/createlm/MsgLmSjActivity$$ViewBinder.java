/*
 * Finds the title bar, message list, root layout and add button of the target activity by resource
 * ID and assigns each to its field. unbind nulls all four so the activity no longer holds those
 * views.
 */
package com.taltatec.sq.activity.publish.createlm;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.taltatec.sq.R;

public class MsgLmSjActivity$$ViewBinder<T extends com.taltatec.sq.activity.publish.createlm.MsgLmSjActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    // The layout ID is msg_listview while the field is listview. The description string names the
    // field, so it is what a missing-view error reports.
    view = finder.findRequiredView(source, R.id.msg_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.msg_listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.activity_msg_sj, "field 'activityMsgSj'");
    target.activityMsgSj = finder.castView(view, R.id.activity_msg_sj, "field 'activityMsgSj'");
    view = finder.findRequiredView(source, R.id.add_tab, "field 'addTab'");
    target.addTab = finder.castView(view, R.id.add_tab, "field 'addTab'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.listview = null;
    target.activityMsgSj = null;
    target.addTab = null;
  }
}

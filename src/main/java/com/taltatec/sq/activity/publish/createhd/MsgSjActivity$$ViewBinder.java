/*
 * Binds the four view fields of the sign-up field screen and releases them again. bind finds each
 * required view in the source by its id and casts it into the matching field of the target, and
 * unbind sets those same fields back to null.
 */
package com.taltatec.sq.activity.publish.createhd;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class MsgSjActivity$$ViewBinder<T extends com.taltatec.sq.activity.publish.createhd.MsgSjActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error ButterKnife raises when the layout has
    // no view with this id.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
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

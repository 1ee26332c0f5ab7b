/*
 * Binds the reply list and the reply button of the child-comment screen by id into the activity's
 * fields, failing when either view is missing. Both fields are cleared to null on unbind.
 */
package com.taltatec.sq.activity.me.hx;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ChildCommentActivity$$ViewBinder<T extends com.taltatec.sq.activity.me.hx.ChildCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView01, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView01, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.action_detail_talking, "field 'actionDetailTalking'");
    target.actionDetailTalking = finder.castView(view, R.id.action_detail_talking, "field 'actionDetailTalking'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.actionDetailTalking = null;
  }
}

/*
 * Connects the activity's view fields to its layout for ButterKnife: bind looks up each view by
 * resource id in the given source, casts it to the field's declared type and stores it on the
 * target, and unbind sets those same nine fields back to null. Bind has to run before the activity
 * touches any of these fields, since they stay null until then.
 */
package com.taltatec.sq.activity.publish.to_publish;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ToMyActivity$$ViewBinder<T extends com.taltatec.sq.activity.publish.to_publish.ToMyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source, so a layout missing any of these ids stops binding instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.tomy_sel, "field 'tomySel'");
    target.tomySel = finder.castView(view, R.id.tomy_sel, "field 'tomySel'");
    view = finder.findRequiredView(source, R.id.xRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.xRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tomy_all, "field 'tomyAll'");
    target.tomyAll = finder.castView(view, R.id.tomy_all, "field 'tomyAll'");
    view = finder.findRequiredView(source, R.id.tomy_money_sum, "field 'tomyMoneySum'");
    target.tomyMoneySum = finder.castView(view, R.id.tomy_money_sum, "field 'tomyMoneySum'");
    view = finder.findRequiredView(source, R.id.to_my_query, "field 'toMyQuery'");
    target.toMyQuery = finder.castView(view, R.id.to_my_query, "field 'toMyQuery'");
    view = finder.findRequiredView(source, R.id.activity_to_my, "field 'activityToMy'");
    target.activityToMy = finder.castView(view, R.id.activity_to_my, "field 'activityToMy'");
    view = finder.findRequiredView(source, R.id.button_1, "field 'button1'");
    target.button1 = finder.castView(view, R.id.button_1, "field 'button1'");
    view = finder.findRequiredView(source, R.id.button_2, "field 'button2'");
    target.button2 = finder.castView(view, R.id.button_2, "field 'button2'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here, so a field added to bind needs a matching line in
    // this method.
    target.titleBar = null;
    target.tomySel = null;
    target.mRecyclerView = null;
    target.tomyAll = null;
    target.tomyMoneySum = null;
    target.toMyQuery = null;
    target.activityToMy = null;
    target.button1 = null;
    target.button2 = null;
  }
}

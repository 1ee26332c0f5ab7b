/*
 * Connects eight views of ActTwoCodeActivity's layout to its fields and later releases them. bind
 * finds each required id in the source and casts the view to the field's type, failing with an
 * error naming the field if an id is absent. unbind sets the same eight fields back to null.
 */
package com.taltatec.sq.activity.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ActTwoCodeActivity$$ViewBinder<T extends ActTwoCodeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * llAll is bound here as well; the activity captures that layout into the saved QR image, so
   * removing it from the layout breaks both the binding and the capture.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.iv_twoCode, "field 'ivTwoCode'");
    target.ivTwoCode = finder.castView(view, R.id.iv_twoCode, "field 'ivTwoCode'");
    view = finder.findRequiredView(source, R.id.activity_act_two_code, "field 'activityActTwoCode'");
    target.activityActTwoCode = finder.castView(view, R.id.activity_act_two_code, "field 'activityActTwoCode'");
    view = finder.findRequiredView(source, R.id.ll_all, "field 'llAll'");
    target.llAll = finder.castView(view, R.id.ll_all, "field 'llAll'");
  }

  /**
   * Nulls exactly the fields set in bind; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvName = null;
    target.llTitle = null;
    target.ivTwoCode = null;
    target.activityActTwoCode = null;
    target.llAll = null;
  }
}

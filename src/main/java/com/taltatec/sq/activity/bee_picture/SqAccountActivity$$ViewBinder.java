/*
 * Binds the six view fields of SqAccountActivity to their layout views by ID and clears them again
 * on unbind. Each lookup in bind is required, so a missing ID throws instead of leaving a null
 * field. castView converts the found view to the field's declared type.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;

import butterknife.ButterKnife;

public class SqAccountActivity$$ViewBinder<T extends SqAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back control is bound into a TextView field, so the view with this ID must be a TextView
    // for the cast to succeed.
    view = finder.findRequiredView(source, com.taltatec.sq.R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, com.taltatec.sq.R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, com.taltatec.sq.R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, com.taltatec.sq.R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, com.taltatec.sq.R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, com.taltatec.sq.R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, com.taltatec.sq.R.id.tv_add_account, "field 'tvAddAccount'");
    target.tvAddAccount = finder.castView(view, com.taltatec.sq.R.id.tv_add_account, "field 'tvAddAccount'");
    view = finder.findRequiredView(source, com.taltatec.sq.R.id.tv_fengwobi, "field 'tvFengwobi'");
    target.tvFengwobi = finder.castView(view, com.taltatec.sq.R.id.tv_fengwobi, "field 'tvFengwobi'");
    view = finder.findRequiredView(source, com.taltatec.sq.R.id.activity_sq_account, "field 'activitySqAccount'");
    target.activitySqAccount = finder.castView(view, com.taltatec.sq.R.id.activity_sq_account, "field 'activitySqAccount'");
  }

  /**
   * Nulls the same six fields so the views can be released with the layout.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvAddAccount = null;
    target.tvFengwobi = null;
    target.activitySqAccount = null;
  }
}

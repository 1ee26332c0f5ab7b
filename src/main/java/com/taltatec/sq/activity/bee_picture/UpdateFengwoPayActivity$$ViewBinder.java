/*
 * Connects the six views of UpdateFengwoPayActivity's layout to its @Bind fields. bind finds each
 * view by id and casts it to the field's type. unbind sets all six fields back to null.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class UpdateFengwoPayActivity$$ViewBinder<T extends com.taltatec.sq.activity.bee_picture.UpdateFengwoPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout has no view with this id, and the field text is used
    // in the error message.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // castView checks the view against the target field's type, which in UpdateFengwoPayActivity
    // is a TextView, so the iv_back view must be a TextView.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.tv_old_pwd, "field 'tvOldPwd'");
    target.tvOldPwd = finder.castView(view, R.id.tv_old_pwd, "field 'tvOldPwd'");
    view = finder.findRequiredView(source, R.id.tv_recall_pwd, "field 'tvRecallPwd'");
    target.tvRecallPwd = finder.castView(view, R.id.tv_recall_pwd, "field 'tvRecallPwd'");
    view = finder.findRequiredView(source, R.id.activity_update_fengwo_pay, "field 'activityUpdateFengwoPay'");
    target.activityUpdateFengwoPay = finder.castView(view, R.id.activity_update_fengwo_pay, "field 'activityUpdateFengwoPay'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, every field bound above is null and must not be used until bind runs again.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvOldPwd = null;
    target.tvRecallPwd = null;
    target.activityUpdateFengwoPay = null;
  }
}

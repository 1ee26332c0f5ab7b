/*
 * Looks up each view the success screen needs by its resource id in the given source, and stores
 * it in the matching field of the target activity, cast to that field's declared type. unbind then
 * clears the same thirteen fields. bind must run before the activity touches any of these fields,
 * and after unbind every one of them is null again.
 */
package com.taltatec.sq.activity.success;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ActBaomingSuccessActivity$$ViewBinder<T extends ActBaomingSuccessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is set in two steps. findRequiredView looks the id up in source and fails with the
   * quoted field description if the view is absent. castView then converts the view to the field's
   * type and again names the field if the view is of another kind. The one local view variable is
   * reassigned for every pair, so each pair stands on its own.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.iv_touxiang, "field 'ivTouxiang'");
    target.ivTouxiang = finder.castView(view, R.id.iv_touxiang, "field 'ivTouxiang'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.ll_item, "field 'llItem'");
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish'");
    target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
    view = finder.findRequiredView(source, R.id.activity_pay_success, "field 'activityPaySuccess'");
    target.activityPaySuccess = finder.castView(view, R.id.activity_pay_success, "field 'activityPaySuccess'");
    // ivSqIcon is one of the two avatar views. initViews later shows either it or ivTouxiang, so
    // the layout must contain both.
    view = finder.findRequiredView(source, R.id.iv_sq_icon, "field 'ivSqIcon'");
    target.ivSqIcon = finder.castView(view, R.id.iv_sq_icon, "field 'ivSqIcon'");
  }

  /**
   * Clears every reference that bind set, so the target holds no views after unbinding. Only the
   * fields change; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.ivIcon = null;
    target.tvTip = null;
    target.tvCount = null;
    target.tvPayType = null;
    target.ivTouxiang = null;
    target.tvName = null;
    target.llItem = null;
    target.btnFinish = null;
    target.activityPaySuccess = null;
    target.ivSqIcon = null;
  }
}

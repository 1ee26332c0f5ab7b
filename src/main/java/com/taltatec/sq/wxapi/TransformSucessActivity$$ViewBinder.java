/*
 * Copies view references from an inflated layout into the fields of a TransformSucessActivity and
 * clears them again. bind runs first and fills thirteen fields from their resource ids. unbind
 * later sets the same thirteen fields to null, so the activity stops holding the views.
 */
package com.taltatec.sq.wxapi;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class TransformSucessActivity$$ViewBinder<T extends TransformSucessActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first looks up a view by id in source through finder, which throws when the
   * id is absent and names the field in the message. castView then converts the view to the
   * field's declared type. A layout missing any of these ids therefore makes bind fail before the
   * activity can use the field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'btnFinish'");
    target.btnFinish = finder.castView(view, R.id.btn_finish, "field 'btnFinish'");
    view = finder.findRequiredView(source, R.id.activity_pay_success, "field 'activityPaySuccess'");
    target.activityPaySuccess = finder.castView(view, R.id.activity_pay_success, "field 'activityPaySuccess'");
    view = finder.findRequiredView(source, R.id.iv_circle_icon, "field 'circleImageView'");
    target.circleImageView = finder.castView(view, R.id.iv_circle_icon, "field 'circleImageView'");
    view = finder.findRequiredView(source, R.id.iv_sq_icon, "field 'ivSqIcon'");
    target.ivSqIcon = finder.castView(view, R.id.iv_sq_icon, "field 'ivSqIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
  }

  /**
   * Clears exactly the fields that bind sets; any field added to bind needs a matching null here,
   * or its view reference remains after unbind.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.ivIcon = null;
    target.tvTip = null;
    target.tvCount = null;
    target.tvPayType = null;
    target.btnFinish = null;
    target.activityPaySuccess = null;
    target.circleImageView = null;
    target.ivSqIcon = null;
    target.tvName = null;
    target.llBottom = null;
  }
}

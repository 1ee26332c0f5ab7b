/*
 * Binds the views of the account-creation screen to the matching fields of a CreateAccountActivity
 * and clears them again. bind looks up each view by its resource id in the source and stores it in
 * the target's field; unbind sets the same fields back to null. bind must run before the activity
 * reads any of these fields, and after unbind those fields are null.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

// Generated code from Butter Knife. Do not modify!
public class CreateAccountActivity$$ViewBinder<T extends com.taltatec.sq.activity.bee_picture.CreateAccountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found first and then cast to the declared type of the target field. The quoted
   * text names the field in the error that is raised if a view is missing or has the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.et_fengwonum, "field 'etFengwonum'");
    target.etFengwonum = finder.castView(view, R.id.et_fengwonum, "field 'etFengwonum'");
    view = finder.findRequiredView(source, R.id.et_card_num, "field 'etCardNum'");
    target.etCardNum = finder.castView(view, R.id.et_card_num, "field 'etCardNum'");
    view = finder.findRequiredView(source, R.id.tv_card_type, "field 'tvCardType'");
    target.tvCardType = finder.castView(view, R.id.tv_card_type, "field 'tvCardType'");
    view = finder.findRequiredView(source, R.id.iv_select_type, "field 'ivSelectType'");
    target.ivSelectType = finder.castView(view, R.id.iv_select_type, "field 'ivSelectType'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_auth_code, "field 'etAuthCode'");
    target.etAuthCode = finder.castView(view, R.id.et_auth_code, "field 'etAuthCode'");
    view = finder.findRequiredView(source, R.id.tv_count_time, "field 'tvCountTime'");
    target.tvCountTime = finder.castView(view, R.id.tv_count_time, "field 'tvCountTime'");
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree'");
    target.cbAgree = finder.castView(view, R.id.cb_agree, "field 'cbAgree'");
    view = finder.findRequiredView(source, R.id.tv_proctcol, "field 'tvProctcol'");
    target.tvProctcol = finder.castView(view, R.id.tv_proctcol, "field 'tvProctcol'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    // The root layout is bound as well, so the activity holds a reference to the whole screen
    // container.
    view = finder.findRequiredView(source, R.id.activity_create_account, "field 'activityCreateAccount'");
    target.activityCreateAccount = finder.castView(view, R.id.activity_create_account, "field 'activityCreateAccount'");
  }

  /**
   * Clears exactly the thirteen fields that bind set, so the activity holds no views after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.etFengwonum = null;
    target.etCardNum = null;
    target.tvCardType = null;
    target.ivSelectType = null;
    target.etPhone = null;
    target.etAuthCode = null;
    target.tvCountTime = null;
    target.cbAgree = null;
    target.tvProctcol = null;
    target.btnSure = null;
    target.activityCreateAccount = null;
  }
}

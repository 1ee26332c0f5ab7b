/*
 * Copies views out of a layout into the matching fields of a ModifySqActivity, and clears them
 * again. bind looks up each view by its resource id through the ButterKnife Finder, then casts it
 * to the field's type and stores it. unbind sets the same twenty-nine fields back to null. A field
 * added to one method has to be added to the other, or it is either never filled or never
 * released.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * The type parameter lets one binder serve ModifySqActivity and any subclass, because it only
 * writes fields declared on ModifySqActivity.
 */
public class ModifySqActivity$$ViewBinder<T extends ModifySqActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * source is where views are searched, such as the activity or a root view. target is the object
   * whose fields receive them. Texts such as field 'ivBack' only appear in the error ButterKnife
   * raises when a required view is absent.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each following pair of lines finds a view by id, then
    // casts it and assigns it to one field.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // castView converts to the field's declared type, so ivBack gets a TextView. If the layout
    // holds a view of another type under that id, it fails instead of storing a mismatched object.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.et_sq_name, "field 'etSqName'");
    target.etSqName = finder.castView(view, R.id.et_sq_name, "field 'etSqName'");
    view = finder.findRequiredView(source, R.id.et_honey_number, "field 'etHoneyNumber'");
    target.etHoneyNumber = finder.castView(view, R.id.et_honey_number, "field 'etHoneyNumber'");
    view = finder.findRequiredView(source, R.id.et_sq_type, "field 'etSqType'");
    target.etSqType = finder.castView(view, R.id.et_sq_type, "field 'etSqType'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.et_location, "field 'etLocation'");
    target.etLocation = finder.castView(view, R.id.et_location, "field 'etLocation'");
    view = finder.findRequiredView(source, R.id.iv_sq_icon, "field 'ivSqIcon'");
    target.ivSqIcon = finder.castView(view, R.id.iv_sq_icon, "field 'ivSqIcon'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
    target.textView3 = finder.castView(view, R.id.textView3, "field 'textView3'");
    view = finder.findRequiredView(source, R.id.et_sq_brief, "field 'etSqBrief'");
    target.etSqBrief = finder.castView(view, R.id.et_sq_brief, "field 'etSqBrief'");
    view = finder.findRequiredView(source, R.id.rb_allow_anyone, "field 'rbAllowAnyone'");
    target.rbAllowAnyone = finder.castView(view, R.id.rb_allow_anyone, "field 'rbAllowAnyone'");
    view = finder.findRequiredView(source, R.id.rb_need_auth, "field 'rbNeedAuth'");
    target.rbNeedAuth = finder.castView(view, R.id.rb_need_auth, "field 'rbNeedAuth'");
    view = finder.findRequiredView(source, R.id.rb_auth_code, "field 'rbAuthCode'");
    target.rbAuthCode = finder.castView(view, R.id.rb_auth_code, "field 'rbAuthCode'");
    view = finder.findRequiredView(source, R.id.et_auth_code, "field 'etAuthCode'");
    target.etAuthCode = finder.castView(view, R.id.et_auth_code, "field 'etAuthCode'");
    view = finder.findRequiredView(source, R.id.rb_pay_enter, "field 'rbPayEnter'");
    target.rbPayEnter = finder.castView(view, R.id.rb_pay_enter, "field 'rbPayEnter'");
    view = finder.findRequiredView(source, R.id.et_pay_num, "field 'etPayNum'");
    target.etPayNum = finder.castView(view, R.id.et_pay_num, "field 'etPayNum'");
    view = finder.findRequiredView(source, R.id.rb_apply_enter, "field 'rbApplyEnter'");
    target.rbApplyEnter = finder.castView(view, R.id.rb_apply_enter, "field 'rbApplyEnter'");
    view = finder.findRequiredView(source, R.id.rg_main, "field 'rgMain'");
    target.rgMain = finder.castView(view, R.id.rg_main, "field 'rgMain'");
    view = finder.findRequiredView(source, R.id.rb_sq_open, "field 'rbSqOpen'");
    target.rbSqOpen = finder.castView(view, R.id.rb_sq_open, "field 'rbSqOpen'");
    view = finder.findRequiredView(source, R.id.rb_sq_private, "field 'rbSqPrivate'");
    target.rbSqPrivate = finder.castView(view, R.id.rb_sq_private, "field 'rbSqPrivate'");
    view = finder.findRequiredView(source, R.id.rg_sq_charater, "field 'rgSqCharater'");
    target.rgSqCharater = finder.castView(view, R.id.rg_sq_charater, "field 'rgSqCharater'");
    view = finder.findRequiredView(source, R.id.rb_zhaomu_yes, "field 'rbZhaomuYes'");
    target.rbZhaomuYes = finder.castView(view, R.id.rb_zhaomu_yes, "field 'rbZhaomuYes'");
    view = finder.findRequiredView(source, R.id.rb_zhaomu_no, "field 'rbZhaomuNo'");
    target.rbZhaomuNo = finder.castView(view, R.id.rb_zhaomu_no, "field 'rbZhaomuNo'");
    view = finder.findRequiredView(source, R.id.rg_zhaomu, "field 'rgZhaomu'");
    target.rgZhaomu = finder.castView(view, R.id.rg_zhaomu, "field 'rgZhaomu'");
    view = finder.findRequiredView(source, R.id.rb_add_union_yes, "field 'rbAddUnionYes'");
    target.rbAddUnionYes = finder.castView(view, R.id.rb_add_union_yes, "field 'rbAddUnionYes'");
    view = finder.findRequiredView(source, R.id.rb_add_union_no, "field 'rbAddUnionNo'");
    target.rbAddUnionNo = finder.castView(view, R.id.rb_add_union_no, "field 'rbAddUnionNo'");
    view = finder.findRequiredView(source, R.id.rg_add_union, "field 'rgAddUnion'");
    target.rgAddUnion = finder.castView(view, R.id.rg_add_union, "field 'rgAddUnion'");
    view = finder.findRequiredView(source, R.id.btn_sure_modify, "field 'btnSureModify'");
    target.btnSureModify = finder.castView(view, R.id.btn_sure_modify, "field 'btnSureModify'");
    // The activityCreateSq field is filled from the modify_activity_sq id, so here the field name
    // and the id name differ. The activity also looks this id up directly when placing its popup.
    view = finder.findRequiredView(source, R.id.modify_activity_sq, "field 'activityCreateSq'");
    target.activityCreateSq = finder.castView(view, R.id.modify_activity_sq, "field 'activityCreateSq'");
  }

  /**
   * Drops every reference set by bind, so the target no longer holds its views. The fields stay
   * null until bind runs again, and any use in between throws a NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.etSqName = null;
    target.etHoneyNumber = null;
    target.etSqType = null;
    target.textView = null;
    target.etLocation = null;
    target.ivSqIcon = null;
    target.textView2 = null;
    target.textView3 = null;
    target.etSqBrief = null;
    target.rbAllowAnyone = null;
    target.rbNeedAuth = null;
    target.rbAuthCode = null;
    target.etAuthCode = null;
    target.rbPayEnter = null;
    target.etPayNum = null;
    target.rbApplyEnter = null;
    target.rgMain = null;
    target.rbSqOpen = null;
    target.rbSqPrivate = null;
    target.rgSqCharater = null;
    target.rbZhaomuYes = null;
    target.rbZhaomuNo = null;
    target.rgZhaomu = null;
    target.rbAddUnionYes = null;
    target.rbAddUnionNo = null;
    target.rgAddUnion = null;
    target.btnSureModify = null;
    target.activityCreateSq = null;
  }
}

package com.taltatec.sq.activity.bee_picture;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.lzy.widget.HexagonView;

public class ModifySqActivity$$ViewBinder<T extends ModifySqActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView throws, naming the field, if an id is missing from the layout. castView
   * throws if the view is not the declared type. Either failure stops binding at that field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for each lookup. Only the typed field keeps the reference.
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (TextView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = (View) finder.findRequiredView(source, R.id.et_sq_name, "field 'etSqName'");
    target.etSqName = (EditText) finder.castView(view, R.id.et_sq_name, "field 'etSqName'");
    view = (View) finder.findRequiredView(source, R.id.et_honey_number, "field 'etHoneyNumber'");
    target.etHoneyNumber = (EditText) finder.castView(view, R.id.et_honey_number, "field 'etHoneyNumber'");
    view = (View) finder.findRequiredView(source, R.id.et_sq_type, "field 'etSqType'");
    target.etSqType = (TextView) finder.castView(view, R.id.et_sq_type, "field 'etSqType'");
    view = (View) finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = (TextView) finder.castView(view, R.id.textView, "field 'textView'");
    view = (View) finder.findRequiredView(source, R.id.et_location, "field 'etLocation'");
    target.etLocation = (TextView) finder.castView(view, R.id.et_location, "field 'etLocation'");
    view = (View) finder.findRequiredView(source, R.id.iv_sq_icon, "field 'ivSqIcon'");
    target.ivSqIcon = (HexagonView) finder.castView(view, R.id.iv_sq_icon, "field 'ivSqIcon'");
    view = (View) finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
    target.textView2 = (TextView) finder.castView(view, R.id.textView2, "field 'textView2'");
    view = (View) finder.findRequiredView(source, R.id.textView3, "field 'textView3'");
    target.textView3 = (TextView) finder.castView(view, R.id.textView3, "field 'textView3'");
    view = (View) finder.findRequiredView(source, R.id.et_sq_brief, "field 'etSqBrief'");
    target.etSqBrief = (EditText) finder.castView(view, R.id.et_sq_brief, "field 'etSqBrief'");
    view = (View) finder.findRequiredView(source, R.id.rb_allow_anyone, "field 'rbAllowAnyone'");
    target.rbAllowAnyone = (RadioButton) finder.castView(view, R.id.rb_allow_anyone, "field 'rbAllowAnyone'");
    view = (View) finder.findRequiredView(source, R.id.rb_need_auth, "field 'rbNeedAuth'");
    target.rbNeedAuth = (RadioButton) finder.castView(view, R.id.rb_need_auth, "field 'rbNeedAuth'");
    view = (View) finder.findRequiredView(source, R.id.rb_auth_code, "field 'rbAuthCode'");
    target.rbAuthCode = (CheckBox) finder.castView(view, R.id.rb_auth_code, "field 'rbAuthCode'");
    view = (View) finder.findRequiredView(source, R.id.et_auth_code, "field 'etAuthCode'");
    target.etAuthCode = (EditText) finder.castView(view, R.id.et_auth_code, "field 'etAuthCode'");
    view = (View) finder.findRequiredView(source, R.id.rb_pay_enter, "field 'rbPayEnter'");
    target.rbPayEnter = (CheckBox) finder.castView(view, R.id.rb_pay_enter, "field 'rbPayEnter'");
    view = (View) finder.findRequiredView(source, R.id.et_pay_num, "field 'etPayNum'");
    target.etPayNum = (EditText) finder.castView(view, R.id.et_pay_num, "field 'etPayNum'");
    view = (View) finder.findRequiredView(source, R.id.rb_apply_enter, "field 'rbApplyEnter'");
    target.rbApplyEnter = (RadioButton) finder.castView(view, R.id.rb_apply_enter, "field 'rbApplyEnter'");
    view = (View) finder.findRequiredView(source, R.id.rg_main, "field 'rgMain'");
    target.rgMain = (RadioGroup) finder.castView(view, R.id.rg_main, "field 'rgMain'");
    view = (View) finder.findRequiredView(source, R.id.rb_sq_open, "field 'rbSqOpen'");
    target.rbSqOpen = (RadioButton) finder.castView(view, R.id.rb_sq_open, "field 'rbSqOpen'");
    view = (View) finder.findRequiredView(source, R.id.rb_sq_private, "field 'rbSqPrivate'");
    target.rbSqPrivate = (RadioButton) finder.castView(view, R.id.rb_sq_private, "field 'rbSqPrivate'");
    view = (View) finder.findRequiredView(source, R.id.rg_sq_charater, "field 'rgSqCharater'");
    target.rgSqCharater = (RadioGroup) finder.castView(view, R.id.rg_sq_charater, "field 'rgSqCharater'");
    view = (View) finder.findRequiredView(source, R.id.rb_zhaomu_yes, "field 'rbZhaomuYes'");
    target.rbZhaomuYes = (RadioButton) finder.castView(view, R.id.rb_zhaomu_yes, "field 'rbZhaomuYes'");
    view = (View) finder.findRequiredView(source, R.id.rb_zhaomu_no, "field 'rbZhaomuNo'");
    target.rbZhaomuNo = (RadioButton) finder.castView(view, R.id.rb_zhaomu_no, "field 'rbZhaomuNo'");
    view = (View) finder.findRequiredView(source, R.id.rg_zhaomu, "field 'rgZhaomu'");
    target.rgZhaomu = (RadioGroup) finder.castView(view, R.id.rg_zhaomu, "field 'rgZhaomu'");
    view = (View) finder.findRequiredView(source, R.id.rb_add_union_yes, "field 'rbAddUnionYes'");
    target.rbAddUnionYes = (RadioButton) finder.castView(view, R.id.rb_add_union_yes, "field 'rbAddUnionYes'");
    view = (View) finder.findRequiredView(source, R.id.rb_add_union_no, "field 'rbAddUnionNo'");
    target.rbAddUnionNo = (RadioButton) finder.castView(view, R.id.rb_add_union_no, "field 'rbAddUnionNo'");
    view = (View) finder.findRequiredView(source, R.id.rg_add_union, "field 'rgAddUnion'");
    target.rgAddUnion = (RadioGroup) finder.castView(view, R.id.rg_add_union, "field 'rgAddUnion'");
    view = (View) finder.findRequiredView(source, R.id.btn_sure_modify, "field 'btnSureModify'");
    target.btnSureModify = (TextView) finder.castView(view, R.id.btn_sure_modify, "field 'btnSureModify'");
    // The field is named activityCreateSq, but it is bound to modify_activity_sq.
    view = (View) finder.findRequiredView(source, R.id.modify_activity_sq, "field 'activityCreateSq'");
    target.activityCreateSq = (LinearLayout) finder.castView(view, R.id.modify_activity_sq, "field 'activityCreateSq'");
  }

  /**
   * Clears every bound field so the activity no longer holds its views. Any listener that reads
   * these fields after this point sees null.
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

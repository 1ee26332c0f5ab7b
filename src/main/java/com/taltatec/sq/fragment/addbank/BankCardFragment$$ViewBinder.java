/*
 * Connects the views of a BankCardFragment layout to its fields, then clears them again. bind
 * looks up each id in the source through the Finder, casts the view to the field's declared type
 * and assigns it. unbind sets the same sixteen fields back to null, so both methods have to list
 * the same fields.
 */
package com.taltatec.sq.fragment.addbank;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * Generic over T so it also serves subclasses of BankCardFragment. Fields are assigned directly,
 * so the fragment must not declare them private.
 */
public class BankCardFragment$$ViewBinder<T extends BankCardFragment> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing from source, and the
    // quoted text names the field in that failure. One view variable is reused for every lookup.
    view = finder.findRequiredView(source, R.id.iv_phone_detail, "field 'ivPhoneDetail'");
    // castView converts to the type the assigned field declares, so a mismatch between layout and
    // field type shows up here, at bind time.
    target.ivPhoneDetail = finder.castView(view, R.id.iv_phone_detail, "field 'ivPhoneDetail'");
    view = finder.findRequiredView(source, R.id.et_card_num, "field 'etCardNum'");
    target.etCardNum = finder.castView(view, R.id.et_card_num, "field 'etCardNum'");
    view = finder.findRequiredView(source, R.id.et_card_name, "field 'etCardName'");
    target.etCardName = finder.castView(view, R.id.et_card_name, "field 'etCardName'");
    view = finder.findRequiredView(source, R.id.tv_card_type, "field 'tvCardType'");
    target.tvCardType = finder.castView(view, R.id.tv_card_type, "field 'tvCardType'");
    view = finder.findRequiredView(source, R.id.iv_select_type, "field 'ivSelectType'");
    target.ivSelectType = finder.castView(view, R.id.iv_select_type, "field 'ivSelectType'");
    view = finder.findRequiredView(source, R.id.ll_card_type, "field 'llCardType'");
    target.llCardType = finder.castView(view, R.id.ll_card_type, "field 'llCardType'");
    // The id et_fengwonum is assigned to the etDateLine field, which the fragment declares as a
    // TextView.
    view = finder.findRequiredView(source, R.id.et_fengwonum, "field 'etDateLine'");
    target.etDateLine = finder.castView(view, R.id.et_fengwonum, "field 'etDateLine'");
    view = finder.findRequiredView(source, R.id.ll_credebt, "field 'llCredebt'");
    target.llCredebt = finder.castView(view, R.id.ll_credebt, "field 'llCredebt'");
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
    view = finder.findRequiredView(source, R.id.ll_all_bank_parent, "field 'llAllBankParent'");
    target.llAllBankParent = finder.castView(view, R.id.ll_all_bank_parent, "field 'llAllBankParent'");
    view = finder.findRequiredView(source, R.id.et_id_card, "field 'etidCard'");
    target.etidCard = finder.castView(view, R.id.et_id_card, "field 'etidCard'");
  }

  /**
   * Nulling each field drops the fragment's references to the old view tree. Until the next bind,
   * any use of these fields sees null.
   */
  @Override public void unbind(T target) {
    target.ivPhoneDetail = null;
    target.etCardNum = null;
    target.etCardName = null;
    target.tvCardType = null;
    target.ivSelectType = null;
    target.llCardType = null;
    target.etDateLine = null;
    target.llCredebt = null;
    target.etPhone = null;
    target.etAuthCode = null;
    target.tvCountTime = null;
    target.cbAgree = null;
    target.tvProctcol = null;
    target.btnSure = null;
    target.llAllBankParent = null;
    target.etidCard = null;
  }
}

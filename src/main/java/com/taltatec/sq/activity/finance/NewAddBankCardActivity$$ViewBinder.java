/*
 * Binds the add-bank-card screen's views into the activity's fields and releases them again. bind
 * looks up each view by its resource id in the given source and assigns it to the matching field.
 * unbind sets the same seventeen fields back to null, so a field added to one method must also be
 * added to the other.
 */
package com.taltatec.sq.activity.finance;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NewAddBankCardActivity$$ViewBinder<T extends NewAddBankCardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: if an id is absent from the source, or the found view cannot be cast
   * to the field's declared type, ButterKnife fails and reports the quoted field description. The
   * layout ids and the activity's field types must therefore agree with every entry here.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.ivSearch = finder.castView(finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'"), R.id.iv_search, "field 'ivSearch'");
    target.etIdCard = finder.castView(finder.findRequiredView(source, R.id.et_id_card, "field 'etIdCard'"), R.id.et_id_card, "field 'etIdCard'");
    target.etCardName = finder.castView(finder.findRequiredView(source, R.id.et_card_name, "field 'etCardName'"), R.id.et_card_name, "field 'etCardName'");
    target.etCardNum = finder.castView(finder.findRequiredView(source, R.id.et_card_num, "field 'etCardNum'"), R.id.et_card_num, "field 'etCardNum'");
    target.tvCardType = finder.castView(finder.findRequiredView(source, R.id.tv_card_type, "field 'tvCardType'"), R.id.tv_card_type, "field 'tvCardType'");
    target.ivSelectType = finder.castView(finder.findRequiredView(source, R.id.iv_select_type, "field 'ivSelectType'"), R.id.iv_select_type, "field 'ivSelectType'");
    target.llCardType = finder.castView(finder.findRequiredView(source, R.id.ll_card_type, "field 'llCardType'"), R.id.ll_card_type, "field 'llCardType'");
    target.etPhone = finder.castView(finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'"), R.id.et_phone, "field 'etPhone'");
    target.ivPhoneDetail = finder.castView(finder.findRequiredView(source, R.id.iv_phone_detail, "field 'ivPhoneDetail'"), R.id.iv_phone_detail, "field 'ivPhoneDetail'");
    target.etAuthCode = finder.castView(finder.findRequiredView(source, R.id.et_auth_code, "field 'etAuthCode'"), R.id.et_auth_code, "field 'etAuthCode'");
    target.tvCountTime = finder.castView(finder.findRequiredView(source, R.id.tv_count_time, "field 'tvCountTime'"), R.id.tv_count_time, "field 'tvCountTime'");
    target.cbAgree = finder.castView(finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree'"), R.id.cb_agree, "field 'cbAgree'");
    target.tvProctcol = finder.castView(finder.findRequiredView(source, R.id.tv_proctcol, "field 'tvProctcol'"), R.id.tv_proctcol, "field 'tvProctcol'");
    target.btnSure = finder.castView(finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure'"), R.id.btn_sure, "field 'btnSure'");
    // The root layout of the screen is bound under its own id, like any other view.
    target.activityNewAddBankCard = finder.castView(finder.findRequiredView(source, R.id.activity_new_add_bank_card, "field 'activityNewAddBankCard'"), R.id.activity_new_add_bank_card, "field 'activityNewAddBankCard'");
  }

  /**
   * Clears every field that bind assigned, so the activity no longer holds its views after
   * unbinding; nothing here checks whether bind ran first.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.etIdCard = null;
    target.etCardName = null;
    target.etCardNum = null;
    target.tvCardType = null;
    target.ivSelectType = null;
    target.llCardType = null;
    target.etPhone = null;
    target.ivPhoneDetail = null;
    target.etAuthCode = null;
    target.tvCountTime = null;
    target.cbAgree = null;
    target.tvProctcol = null;
    target.btnSure = null;
    target.activityNewAddBankCard = null;
  }
}

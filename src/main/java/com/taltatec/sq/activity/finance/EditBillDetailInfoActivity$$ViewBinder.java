/*
 * Connects the activity's view fields to the views of its layout through ButterKnife. bind looks
 * up each field's view by resource id in the given source and stores it, casting it to the field's
 * declared type unless the field is a plain View. unbind later sets the same fields back to null.
 * The class writes the fields directly, so it sits in the activity's package and those fields must
 * not be private. bind has to run after the layout has been set on the source, or the first lookup
 * already fails.
 */
package com.taltatec.sq.activity.finance;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * Generic in T, so the same binder serves EditBillDetailInfoActivity and any subclass of it, which
 * inherits the annotated fields.
 */
public class EditBillDetailInfoActivity$$ViewBinder<T extends com.taltatec.sq.activity.finance.EditBillDetailInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in the order of the fields. findRequiredView throws when an id is missing
   * from source, and its message names the field from the description string. A failure part way
   * leaves the earlier fields set and the later ones untouched.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is stored in its field before the
    // next lookup replaces it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // castView casts to the declared type of ivBack and throws, with the same description, if the
    // view found under that id is of another type.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    // Both radio buttons are bound as well as their RadioGroup, since the activity listens on the
    // group but checks the buttons by id.
    view = finder.findRequiredView(source, R.id.rb_paper_bill, "field 'rbPaperBill'");
    target.rbPaperBill = finder.castView(view, R.id.rb_paper_bill, "field 'rbPaperBill'");
    view = finder.findRequiredView(source, R.id.rb_net_bill, "field 'rbNetBill'");
    target.rbNetBill = finder.castView(view, R.id.rb_net_bill, "field 'rbNetBill'");
    view = finder.findRequiredView(source, R.id.rg_bill_type, "field 'rgBillType'");
    target.rgBillType = finder.castView(view, R.id.rg_bill_type, "field 'rgBillType'");
    view = finder.findRequiredView(source, R.id.rb_company, "field 'rbCompany'");
    target.rbCompany = finder.castView(view, R.id.rb_company, "field 'rbCompany'");
    view = finder.findRequiredView(source, R.id.rb_personal, "field 'rbPersonal'");
    target.rbPersonal = finder.castView(view, R.id.rb_personal, "field 'rbPersonal'");
    view = finder.findRequiredView(source, R.id.rg_bill_inner_type, "field 'rgBillInnerType'");
    target.rgBillInnerType = finder.castView(view, R.id.rg_bill_inner_type, "field 'rgBillInnerType'");
    view = finder.findRequiredView(source, R.id.et_bill_title, "field 'etBillTitle'");
    target.etBillTitle = finder.castView(view, R.id.et_bill_title, "field 'etBillTitle'");
    // viewOne, like the other fields declared as plain View, is stored as found, with no castView
    // step.
    view = finder.findRequiredView(source, R.id.view_one, "field 'viewOne'");
    target.viewOne = view;
    view = finder.findRequiredView(source, R.id.et_bill_num, "field 'etBillNum'");
    target.etBillNum = finder.castView(view, R.id.et_bill_num, "field 'etBillNum'");
    view = finder.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
    target.viewTwo = view;
    view = finder.findRequiredView(source, R.id.et_bill_bank, "field 'etBillBank'");
    target.etBillBank = finder.castView(view, R.id.et_bill_bank, "field 'etBillBank'");
    view = finder.findRequiredView(source, R.id.view_three, "field 'viewThree'");
    target.viewThree = view;
    view = finder.findRequiredView(source, R.id.et_bill_account_num, "field 'etBillAccountNum'");
    target.etBillAccountNum = finder.castView(view, R.id.et_bill_account_num, "field 'etBillAccountNum'");
    view = finder.findRequiredView(source, R.id.tv_vat_invoice, "field 'tvVatInvoice'");
    target.tvVatInvoice = finder.castView(view, R.id.tv_vat_invoice, "field 'tvVatInvoice'");
    view = finder.findRequiredView(source, R.id.et_receive_name, "field 'etReceiveName'");
    target.etReceiveName = finder.castView(view, R.id.et_receive_name, "field 'etReceiveName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tv_address_sel, "field 'tvAddressSel'");
    target.tvAddressSel = finder.castView(view, R.id.tv_address_sel, "field 'tvAddressSel'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    // The root of the layout is bound too, as a LinearLayout.
    view = finder.findRequiredView(source, R.id.activity_edit_bill_detail_info, "field 'activityEditBillDetailInfo'");
    target.activityEditBillDetailInfo = finder.castView(view, R.id.activity_edit_bill_detail_info, "field 'activityEditBillDetailInfo'");
    view = finder.findRequiredView(source, R.id.view_email, "field 'viewEmail'");
    target.viewEmail = view;
    view = finder.findRequiredView(source, R.id.view_area, "field 'viewArea'");
    target.viewArea = view;
    view = finder.findRequiredView(source, R.id.view_detail_address, "field 'viewAdress'");
    target.viewAdress = view;
    // The ll_ containers bound here are whole rows that the activity hides and shows together,
    // rather than the inputs inside them.
    view = finder.findRequiredView(source, R.id.ll_email, "field 'llEmail'");
    target.llEmail = finder.castView(view, R.id.ll_email, "field 'llEmail'");
    view = finder.findRequiredView(source, R.id.ll_area, "field 'llArea'");
    target.llArea = finder.castView(view, R.id.ll_area, "field 'llArea'");
    view = finder.findRequiredView(source, R.id.ll_detail_adress, "field 'llDeatilAdress'");
    target.llDeatilAdress = finder.castView(view, R.id.ll_detail_adress, "field 'llDeatilAdress'");
    view = finder.findRequiredView(source, R.id.view_gap, "field 'viewGap'");
    target.viewGap = view;
    view = finder.findRequiredView(source, R.id.et_email, "field 'etEmail'");
    target.etEmail = finder.castView(view, R.id.et_email, "field 'etEmail'");
    view = finder.findRequiredView(source, R.id.view_company_view, "field 'viewCompanyView'");
    target.viewCompanyView = view;
    view = finder.findRequiredView(source, R.id.et_company_phone, "field 'etCompanyPhone'");
    target.etCompanyPhone = finder.castView(view, R.id.et_company_phone, "field 'etCompanyPhone'");
    view = finder.findRequiredView(source, R.id.ll_company_reg_mobile, "field 'llCompanyRegMobile'");
    target.llCompanyRegMobile = finder.castView(view, R.id.ll_company_reg_mobile, "field 'llCompanyRegMobile'");
    view = finder.findRequiredView(source, R.id.view_company_address_view, "field 'viewCompanyAddressView'");
    target.viewCompanyAddressView = view;
    view = finder.findRequiredView(source, R.id.et_company_address, "field 'etCompanyAddress'");
    target.etCompanyAddress = finder.castView(view, R.id.et_company_address, "field 'etCompanyAddress'");
    view = finder.findRequiredView(source, R.id.ll_company_reg_address, "field 'llCompanyRegAddress'");
    target.llCompanyRegAddress = finder.castView(view, R.id.ll_company_reg_address, "field 'llCompanyRegAddress'");
    view = finder.findRequiredView(source, R.id.ll_kaihu_bank, "field 'llKaihuBank'");
    target.llKaihuBank = finder.castView(view, R.id.ll_kaihu_bank, "field 'llKaihuBank'");
    view = finder.findRequiredView(source, R.id.ll_bill_account_num, "field 'llBillAccountNum'");
    target.llBillAccountNum = finder.castView(view, R.id.ll_bill_account_num, "field 'llBillAccountNum'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity no longer holds its views
   * after unbinding. It performs no lookups, which is why it needs no finder or source.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.rbPaperBill = null;
    target.rbNetBill = null;
    target.rgBillType = null;
    target.rbCompany = null;
    target.rbPersonal = null;
    target.rgBillInnerType = null;
    target.etBillTitle = null;
    target.viewOne = null;
    target.etBillNum = null;
    target.viewTwo = null;
    target.etBillBank = null;
    target.viewThree = null;
    target.etBillAccountNum = null;
    target.tvVatInvoice = null;
    target.etReceiveName = null;
    target.etPhone = null;
    target.tvAddressSel = null;
    target.etAddress = null;
    target.btnSure = null;
    target.activityEditBillDetailInfo = null;
    target.viewEmail = null;
    target.viewArea = null;
    target.viewAdress = null;
    target.llEmail = null;
    target.llArea = null;
    target.llDeatilAdress = null;
    target.viewGap = null;
    target.etEmail = null;
    target.viewCompanyView = null;
    target.etCompanyPhone = null;
    target.llCompanyRegMobile = null;
    target.viewCompanyAddressView = null;
    target.etCompanyAddress = null;
    target.llCompanyRegAddress = null;
    target.llKaihuBank = null;
    target.llBillAccountNum = null;
  }
}

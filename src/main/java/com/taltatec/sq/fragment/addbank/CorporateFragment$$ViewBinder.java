/*
 * Copies the nine views of the corporate-account layout into the fragment's fields and clears them
 * again. bind looks up each id with findRequiredView, which reports the quoted field name if the
 * view is absent, and castView casts the view to the field's declared type; unbind sets the same
 * nine fields back to null.
 */
package com.taltatec.sq.fragment.addbank;

import android.view.View;

import com.taltatec.sq.R;

public class CorporateFragment$$ViewBinder<T extends com.taltatec.sq.fragment.addbank.CorporateFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_card_no, "field 'etCardNo'");
    target.etCardNo = finder.castView(view, R.id.et_card_no, "field 'etCardNo'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName'");
    target.tvBankName = finder.castView(view, R.id.tv_bank_name, "field 'tvBankName'");
    view = finder.findRequiredView(source, R.id.tv_card_address, "field 'tvCardAddress'");
    target.tvCardAddress = finder.castView(view, R.id.tv_card_address, "field 'tvCardAddress'");
    view = finder.findRequiredView(source, R.id.et_zhihang_name, "field 'etZhihangName'");
    target.etZhihangName = finder.castView(view, R.id.et_zhihang_name, "field 'etZhihangName'");
    view = finder.findRequiredView(source, R.id.et_account_name, "field 'etAccountName'");
    target.etAccountName = finder.castView(view, R.id.et_account_name, "field 'etAccountName'");
    view = finder.findRequiredView(source, R.id.cb_agree, "field 'cbAgree'");
    target.cbAgree = finder.castView(view, R.id.cb_agree, "field 'cbAgree'");
    view = finder.findRequiredView(source, R.id.tv_proctcol, "field 'tvProctcol'");
    target.tvProctcol = finder.castView(view, R.id.tv_proctcol, "field 'tvProctcol'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    // The ll_duigong_layout container is stored as linearLayout, which the fragment uses as the
    // anchor view for its bottom popups.
    view = finder.findRequiredView(source, R.id.ll_duigong_layout, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.ll_duigong_layout, "field 'linearLayout'");
  }

  /**
   * This must null exactly the fields that bind assigned, or a field left out here would keep its
   * view referenced.
   */
  @Override public void unbind(T target) {
    target.etCardNo = null;
    target.tvBankName = null;
    target.tvCardAddress = null;
    target.etZhihangName = null;
    target.etAccountName = null;
    target.cbAgree = null;
    target.tvProctcol = null;
    target.btnSure = null;
    target.linearLayout = null;
  }
}

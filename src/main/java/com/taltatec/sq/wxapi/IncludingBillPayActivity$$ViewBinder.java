/*
 * Wires the pay screen's views into IncludingBillPayActivity for ButterKnife. bind looks up each
 * layout id in the source, casts the view to the declared type of the matching target field and
 * stores it. unbind clears those same fields. The two methods must stay in step, so a field added
 * to one needs a line in the other. Every id here must also exist in the activity's layout, or
 * binding fails.
 */
package com.taltatec.sq.wxapi;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class IncludingBillPayActivity$$ViewBinder<T extends IncludingBillPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single view variable is reused for each lookup. findRequiredView throws when an id is
    // absent, naming the field from the quoted text, rather than leaving that field null.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // castView casts to the field's declared type, so iv_back goes into a TextView field as
    // declared in the activity. Changing that field's type needs a matching view in the layout.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.activity_pay, "field 'activityPay'");
    target.activityPay = finder.castView(view, R.id.activity_pay, "field 'activityPay'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view = finder.findRequiredView(source, R.id.rg_sel, "field 'rgSel'");
    target.rgSel = finder.castView(view, R.id.rg_sel, "field 'rgSel'");
    view = finder.findRequiredView(source, R.id.rb_union_pay, "field 'rbUnionPay'");
    target.rbUnionPay = finder.castView(view, R.id.rb_union_pay, "field 'rbUnionPay'");
    view = finder.findRequiredView(source, R.id.rb_wexin_pay, "field 'rb_wexin_pay'");
    target.rb_wexin_pay = finder.castView(view, R.id.rb_wexin_pay, "field 'rb_wexin_pay'");
    view = finder.findRequiredView(source, R.id.rb_ali_pay, "field 'rb_ali_pay'");
    target.rb_ali_pay = finder.castView(view, R.id.rb_ali_pay, "field 'rb_ali_pay'");
    view = finder.findRequiredView(source, R.id.tv_edit_bill, "field 'tvEditBill'");
    target.tvEditBill = finder.castView(view, R.id.tv_edit_bill, "field 'tvEditBill'");
    // The id ll_no_edit and the field llNoEditBill have different names. The quoted text names the
    // field, and that is what a failed lookup reports.
    view = finder.findRequiredView(source, R.id.ll_no_edit, "field 'llNoEditBill'");
    target.llNoEditBill = finder.castView(view, R.id.ll_no_edit, "field 'llNoEditBill'");
    view = finder.findRequiredView(source, R.id.tv_bill_head, "field 'tvBillHead'");
    target.tvBillHead = finder.castView(view, R.id.tv_bill_head, "field 'tvBillHead'");
    view = finder.findRequiredView(source, R.id.tv_bill_num, "field 'tvBillNum'");
    target.tvBillNum = finder.castView(view, R.id.tv_bill_num, "field 'tvBillNum'");
    view = finder.findRequiredView(source, R.id.rl_bill_detail, "field 'rlBillDetail'");
    target.rlBillDetail = finder.castView(view, R.id.rl_bill_detail, "field 'rlBillDetail'");
    view = finder.findRequiredView(source, R.id.rl_isInvoice, "field 'rlIsInvoice'");
    target.rlIsInvoice = finder.castView(view, R.id.rl_isInvoice, "field 'rlIsInvoice'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the views be released once the target is unbound. Each field
    // set in bind is cleared here.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvTip = null;
    target.tvCount = null;
    target.activityPay = null;
    target.btnPay = null;
    target.rgSel = null;
    target.rbUnionPay = null;
    target.rb_wexin_pay = null;
    target.rb_ali_pay = null;
    target.tvEditBill = null;
    target.llNoEditBill = null;
    target.tvBillHead = null;
    target.tvBillNum = null;
    target.rlBillDetail = null;
    target.rlIsInvoice = null;
  }
}

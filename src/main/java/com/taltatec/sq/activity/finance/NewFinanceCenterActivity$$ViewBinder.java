/*
 * Connects each bound view field of the finance center screen to its view and later releases it.
 * bind looks up every required view by resource id in the source and casts it to the declared type
 * of the matching field. unbind clears exactly the fields that bind set. bind has to run once a
 * layout containing all twenty ids is in place, because any missing id makes the lookup fail.
 */
package com.taltatec.sq.activity.finance;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NewFinanceCenterActivity$$ViewBinder<T extends NewFinanceCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls resolves one view and then assigns it. The quoted text names the target
   * field and is used only in the error raised when the id is missing or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once when no view with this id exists, so a layout change that
    // drops an id breaks binding for the whole screen, not just for one field.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // castView converts to the field's declared type. ivBack is declared as a TextView, so the
    // view with id iv_back must be a TextView or a subclass of it, despite the prefix of its name.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.tv_bee_count, "field 'tvBeeCount'");
    target.tvBeeCount = finder.castView(view, R.id.tv_bee_count, "field 'tvBeeCount'");
    view = finder.findRequiredView(source, R.id.chongzhi, "field 'chongzhi'");
    target.chongzhi = finder.castView(view, R.id.chongzhi, "field 'chongzhi'");
    view = finder.findRequiredView(source, R.id.transform_vip, "field 'transformVip'");
    target.transformVip = finder.castView(view, R.id.transform_vip, "field 'transformVip'");
    view = finder.findRequiredView(source, R.id.transform_sq, "field 'transformSq'");
    target.transformSq = finder.castView(view, R.id.transform_sq, "field 'transformSq'");
    view = finder.findRequiredView(source, R.id.pwd_set, "field 'pwdSet'");
    target.pwdSet = finder.castView(view, R.id.pwd_set, "field 'pwdSet'");
    view = finder.findRequiredView(source, R.id.account_number_type, "field 'accountNumberType'");
    target.accountNumberType = finder.castView(view, R.id.account_number_type, "field 'accountNumberType'");
    view = finder.findRequiredView(source, R.id.ll_bank, "field 'llBank'");
    target.llBank = finder.castView(view, R.id.ll_bank, "field 'llBank'");
    view = finder.findRequiredView(source, R.id.wait_pay, "field 'waitPay'");
    target.waitPay = finder.castView(view, R.id.wait_pay, "field 'waitPay'");
    view = finder.findRequiredView(source, R.id.wait_pay_reddot, "field 'waitPayReddot'");
    target.waitPayReddot = finder.castView(view, R.id.wait_pay_reddot, "field 'waitPayReddot'");
    view = finder.findRequiredView(source, R.id.ll_sq_wait_pay, "field 'llSqWaitPay'");
    target.llSqWaitPay = finder.castView(view, R.id.ll_sq_wait_pay, "field 'llSqWaitPay'");
    view = finder.findRequiredView(source, R.id.fapiao_info, "field 'fapiaoInfo'");
    target.fapiaoInfo = finder.castView(view, R.id.fapiao_info, "field 'fapiaoInfo'");
    view = finder.findRequiredView(source, R.id.wait_fapiao_reddot, "field 'waitFapiaoReddot'");
    target.waitFapiaoReddot = finder.castView(view, R.id.wait_fapiao_reddot, "field 'waitFapiaoReddot'");
    view = finder.findRequiredView(source, R.id.ll_fapiao, "field 'llFapiao'");
    target.llFapiao = finder.castView(view, R.id.ll_fapiao, "field 'llFapiao'");
    view = finder.findRequiredView(source, R.id.ll_rmb_list, "field 'llRmbList'");
    target.llRmbList = finder.castView(view, R.id.ll_rmb_list, "field 'llRmbList'");
    view = finder.findRequiredView(source, R.id.ll_bee_list, "field 'llBeeList'");
    target.llBeeList = finder.castView(view, R.id.ll_bee_list, "field 'llBeeList'");
    view = finder.findRequiredView(source, R.id.ll_sq_finacce_tongji, "field 'llSqFinacceTongji'");
    target.llSqFinacceTongji = finder.castView(view, R.id.ll_sq_finacce_tongji, "field 'llSqFinacceTongji'");
    // The root layout of the screen is bound like the other views, so the activity also holds a
    // reference to its top container.
    view = finder.findRequiredView(source, R.id.activity_new_finance_center, "field 'activityNewFinanceCenter'");
    target.activityNewFinanceCenter = finder.castView(view, R.id.activity_new_finance_center, "field 'activityNewFinanceCenter'");
  }

  /**
   * Sets to null each of the twenty fields assigned in bind. Once this has run, any field access
   * on the target, such as a click handler touching waitPayReddot, would throw a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvBeeCount = null;
    target.chongzhi = null;
    target.transformVip = null;
    target.transformSq = null;
    target.pwdSet = null;
    target.accountNumberType = null;
    target.llBank = null;
    target.waitPay = null;
    target.waitPayReddot = null;
    target.llSqWaitPay = null;
    target.fapiaoInfo = null;
    target.waitFapiaoReddot = null;
    target.llFapiao = null;
    target.llRmbList = null;
    target.llBeeList = null;
    target.llSqFinacceTongji = null;
    target.activityNewFinanceCenter = null;
  }
}

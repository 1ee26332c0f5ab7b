/*
 * ButterKnife view binder that fills the twelve annotated view fields of FinanceCenterActivity
 * from its layout and clears them again. bind looks up each id in the given source, casts it to
 * the field's declared type and assigns it; unbind sets the same fields back to null.
 */
package com.taltatec.sq.activity.secretinnercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class FinanceCenterActivity$$ViewBinder<T extends FinanceCenterActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused scratch variable: each pair of lines first finds the view, then casts it into the
        // target field. The quoted field description only appears in error messages.
        View view;
        // A required lookup, so a layout lacking any of these ids makes binding fail here rather
        // than leaving a null field for later code to trip on.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        // castView infers its result type from the field, so ivBack receives the view as whatever
        // type the activity declares for it.
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
        target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
        view = finder.findRequiredView(source, R.id.ll_sq_account, "field 'llSqAccount'");
        target.llSqAccount = finder.castView(view, R.id.ll_sq_account, "field 'llSqAccount'");
        view = finder.findRequiredView(source, R.id.ll_sq_wait_pay, "field 'llSqWaitPay'");
        target.llSqWaitPay = finder.castView(view, R.id.ll_sq_wait_pay, "field 'llSqWaitPay'");
        view = finder.findRequiredView(source, R.id.ll_sq_wait_fapiao, "field 'llSqWaitFapiao'");
        target.llSqWaitFapiao = finder.castView(view, R.id.ll_sq_wait_fapiao, "field 'llSqWaitFapiao'");
        view = finder.findRequiredView(source, R.id.ll_sq_finace_detail, "field 'llSqFinaceDetail'");
        target.llSqFinaceDetail = finder.castView(view, R.id.ll_sq_finace_detail, "field 'llSqFinaceDetail'");
        view = finder.findRequiredView(source, R.id.ll_sq_finacce_tongji, "field 'llSqFinacceTongji'");
        target.llSqFinacceTongji = finder.castView(view, R.id.ll_sq_finacce_tongji, "field 'llSqFinacceTongji'");
        view = finder.findRequiredView(source, R.id.activity_finance_center, "field 'activityFinanceCenter'");
        target.activityFinanceCenter = finder.castView(view, R.id.activity_finance_center, "field 'activityFinanceCenter'");
        view = finder.findRequiredView(source, R.id.account_number_type, "field 'accountNumberType'");
        target.accountNumberType = finder.castView(view, R.id.account_number_type, "field 'accountNumberType'");
        view = finder.findRequiredView(source, R.id.wait_pay, "field 'waitPay'");
        target.waitPay = finder.castView(view, R.id.wait_pay, "field 'waitPay'");
        view = finder.findRequiredView(source, R.id.wait_pay_reddot, "field 'waitPayReddot'");
        target.waitPayReddot = finder.castView(view, R.id.wait_pay_reddot, "field 'waitPayReddot'");
    }

    @Override
    public void unbind(T target) {
        // Dropping every reference lets the bound views be released with the activity's layout;
        // after this, any access to these fields in the activity sees null.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.llSqAccount = null;
        target.llSqWaitPay = null;
        target.llSqWaitFapiao = null;
        target.llSqFinaceDetail = null;
        target.llSqFinacceTongji = null;
        target.activityFinanceCenter = null;
        target.accountNumberType = null;
        target.waitPay = null;
        target.waitPayReddot = null;
    }
}

package com.taltatec.sq.activity.secretinnercenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * Binds the activity's view fields from the layout. Every id below must exist in the layout and
 * hold a view of the type it is cast to.
 */
public class FinanceCenterActivity$$ViewBinder<T extends FinanceCenterActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails, naming the field, when the id is absent, and castView fails the
        // same way on a type mismatch. So iv_back must be a TextView in the layout.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = (TextView) finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
        target.ivSearch = (ImageView) finder.castView(view, R.id.iv_search, "field 'ivSearch'");
        view = (View) finder.findRequiredView(source, R.id.ll_sq_account, "field 'llSqAccount'");
        target.llSqAccount = (LinearLayout) finder.castView(view, R.id.ll_sq_account, "field 'llSqAccount'");
        view = (View) finder.findRequiredView(source, R.id.ll_sq_wait_pay, "field 'llSqWaitPay'");
        target.llSqWaitPay = (LinearLayout) finder.castView(view, R.id.ll_sq_wait_pay, "field 'llSqWaitPay'");
        view = (View) finder.findRequiredView(source, R.id.ll_sq_wait_fapiao, "field 'llSqWaitFapiao'");
        target.llSqWaitFapiao = (LinearLayout) finder.castView(view, R.id.ll_sq_wait_fapiao, "field 'llSqWaitFapiao'");
        view = (View) finder.findRequiredView(source, R.id.ll_sq_finace_detail, "field 'llSqFinaceDetail'");
        target.llSqFinaceDetail = (LinearLayout) finder.castView(view, R.id.ll_sq_finace_detail, "field 'llSqFinaceDetail'");
        view = (View) finder.findRequiredView(source, R.id.ll_sq_finacce_tongji, "field 'llSqFinacceTongji'");
        target.llSqFinacceTongji = (LinearLayout) finder.castView(view, R.id.ll_sq_finacce_tongji, "field 'llSqFinacceTongji'");
        view = (View) finder.findRequiredView(source, R.id.activity_finance_center, "field 'activityFinanceCenter'");
        target.activityFinanceCenter = (LinearLayout) finder.castView(view, R.id.activity_finance_center, "field 'activityFinanceCenter'");
        view = (View) finder.findRequiredView(source, R.id.account_number_type, "field 'accountNumberType'");
        target.accountNumberType = (TextView) finder.castView(view, R.id.account_number_type, "field 'accountNumberType'");
        view = (View) finder.findRequiredView(source, R.id.wait_pay, "field 'waitPay'");
        target.waitPay = (TextView) finder.castView(view, R.id.wait_pay, "field 'waitPay'");
        view = (View) finder.findRequiredView(source, R.id.wait_pay_reddot, "field 'waitPayReddot'");
        target.waitPayReddot = (ImageView) finder.castView(view, R.id.wait_pay_reddot, "field 'waitPayReddot'");
    }

    @Override
    public void unbind(T target) {
        // Drops every view reference held by the target. Any field used after unbind is null.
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

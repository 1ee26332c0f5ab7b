/*
 * Binds the payment screen's five view fields to views in the inflated layout and releases them
 * again. bind looks up each id in source through the finder, which requires the view to exist, and
 * casts it to the field's declared type. unbind then nulls the same five fields.
 */
package com.taltatec.sq.activity.bee_picture.zixunandforum;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class FengWoBiJiaoFeiActivity$$ViewBinder<T extends FengWoBiJiaoFeiActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A missing tv_back in the layout makes bind fail with an error naming "field 'tvBack'".
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
        target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // The password view must be a PasswordInputView, the type declared on the activity's
        // field, or the cast fails.
        view = finder.findRequiredView(source, R.id.passwordInputView, "field 'passwordInputView'");
        target.passwordInputView = finder.castView(view, R.id.passwordInputView, "field 'passwordInputView'");
        view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'");
        target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
        view = finder.findRequiredView(source, R.id.activity_fengwobi_pay, "field 'activityFengwobiPay'");
        target.activityFengwobiPay = finder.castView(view, R.id.activity_fengwobi_pay, "field 'activityFengwobiPay'");
    }

    @Override
    public void unbind(T target) {
        // After this, the activity must not touch these views, since each field is null.
        target.tvBack = null;
        target.tvTitle = null;
        target.passwordInputView = null;
        target.btnPay = null;
        target.activityFengwobiPay = null;
    }
}

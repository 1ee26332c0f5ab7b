/*
 * Binds each @Bind field of ResetFengwoPayPwdActivity by looking up its id in source with the
 * ButterKnife Finder and casting the view to the field's type. unbind sets the same fields back to
 * null, so the activity holds no views afterwards.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.PasswordInputView;

public class ResetFengwoPayPwdActivity$$ViewBinder<T extends ResetFengwoPayPwdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
        target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        // Both password ids must inflate to PasswordInputView and btn_submit to a Button; a
        // missing id or a view of another type makes bind throw IllegalStateException naming the
        // field.
        view = finder.findRequiredView(source, R.id.passwordInputView, "field 'passwordInputView'");
        target.passwordInputView = finder.castView(view, R.id.passwordInputView, "field 'passwordInputView'");
        view = finder.findRequiredView(source, R.id.passwordInputView_two, "field 'passwordInputViewTwo'");
        target.passwordInputViewTwo = finder.castView(view, R.id.passwordInputView_two, "field 'passwordInputViewTwo'");
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit'");
        target.btnSubmit = finder.castView(view, R.id.btn_submit, "field 'btnSubmit'");
        view = finder.findRequiredView(source, R.id.activity_reset_fengwo_pay_pwd, "field 'activityResetFengwoPayPwd'");
        target.activityResetFengwoPayPwd = finder.castView(view, R.id.activity_reset_fengwo_pay_pwd, "field 'activityResetFengwoPayPwd'");
    }

    @Override
    public void unbind(T target) {
        // After this, the listeners set in initListeners would find these fields null, so nothing
        // may use them past unbind.
        target.tvBack = null;
        target.tvTitle = null;
        target.passwordInputView = null;
        target.passwordInputViewTwo = null;
        target.btnSubmit = null;
        target.activityResetFengwoPayPwd = null;
    }
}

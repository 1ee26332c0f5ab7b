/*
 * Wires ForgetPasActivity's six @Bind fields to views in its layout. bind finds each required view
 * by id and casts it into the field, naming the field in the error when the id is missing or the
 * type does not match. unbind resets the same fields to null.
 */
package com.taltatec.sq.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.ActionBarLayout;

public class ForgetPasActivity$$ViewBinder<T extends com.taltatec.sq.activity.me.ForgetPasActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field takes two steps: a required lookup that throws when the id is absent, then a
        // cast to the field's declared type. A new @Bind field needs both lines here and a
        // matching null line in unbind.
        view = finder.findRequiredView(source, R.id.actionBarLayout, "field 'actionBarLayout'");
        target.actionBarLayout = finder.castView(view, R.id.actionBarLayout, "field 'actionBarLayout'");
        view = finder.findRequiredView(source, R.id.forget_phone, "field 'forgetPhone'");
        target.forgetPhone = finder.castView(view, R.id.forget_phone, "field 'forgetPhone'");
        view = finder.findRequiredView(source, R.id.forget_gain_code, "field 'forgetGainCode'");
        target.forgetGainCode = finder.castView(view, R.id.forget_gain_code, "field 'forgetGainCode'");
        view = finder.findRequiredView(source, R.id.forget_code, "field 'forgetCode'");
        target.forgetCode = finder.castView(view, R.id.forget_code, "field 'forgetCode'");
        view = finder.findRequiredView(source, R.id.forget, "field 'forget'");
        target.forget = finder.castView(view, R.id.forget, "field 'forget'");
        view = finder.findRequiredView(source, R.id.activity_register, "field 'activityRegister'");
        target.activityRegister = finder.castView(view, R.id.activity_register, "field 'activityRegister'");
    }

    @Override
    public void unbind(T target) {
        target.actionBarLayout = null;
        target.forgetPhone = null;
        target.forgetGainCode = null;
        target.forgetCode = null;
        target.forget = null;
        target.activityRegister = null;
    }
}

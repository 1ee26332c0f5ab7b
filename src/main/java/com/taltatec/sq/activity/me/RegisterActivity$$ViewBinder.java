package com.taltatec.sq.activity.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.ActionBarLayout;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionBarLayout, "field 'actionBarLayout'");
    target.actionBarLayout = (ActionBarLayout) finder.castView(view, R.id.actionBarLayout, "field 'actionBarLayout'");
    view = finder.findRequiredView(source, R.id.register_phone, "field 'registerPhone'");
    target.registerPhone = (EditText) finder.castView(view, R.id.register_phone, "field 'registerPhone'");
    view = finder.findRequiredView(source, R.id.register_gain_code, "field 'registerGainCode'");
    target.registerGainCode = (Button) finder.castView(view, R.id.register_gain_code, "field 'registerGainCode'");
    view = finder.findRequiredView(source, R.id.register_code, "field 'registerCode'");
    target.registerCode = (EditText) finder.castView(view, R.id.register_code, "field 'registerCode'");
    view = finder.findRequiredView(source, R.id.register, "field 'register'");
    target.register = (Button) finder.castView(view, R.id.register, "field 'register'");
    view = finder.findRequiredView(source, R.id.register_protocol, "field 'registerProtocol'");
    target.registerProtocol = (LinearLayout) finder.castView(view, R.id.register_protocol, "field 'registerProtocol'");
    view = finder.findRequiredView(source, R.id.activity_register, "field 'activityRegister'");
    target.activityRegister = (LinearLayout) finder.castView(view, R.id.activity_register, "field 'activityRegister'");
  }

  @Override public void unbind(T target) {
    target.actionBarLayout = null;
    target.registerPhone = null;
    target.registerGainCode = null;
    target.registerCode = null;
    target.register = null;
    target.registerProtocol = null;
    target.activityRegister = null;
  }
}

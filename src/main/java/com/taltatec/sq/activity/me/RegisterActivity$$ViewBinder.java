/*
 * Looks up each view the registration screen needs by its resource id, casts it to the type of the
 * matching field and stores it on the target activity; unbind sets the same fields back to null.
 */
package com.taltatec.sq.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so an id missing from the source's view hierarchy makes the finder
   * fail the bind instead of leaving a field null, and the quoted field name labels that failure.
   * The cast type is taken from the target's field, so a layout widget of another class also fails
   * here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.actionBarLayout, "field 'actionBarLayout'");
    target.actionBarLayout = finder.castView(view, R.id.actionBarLayout, "field 'actionBarLayout'");
    view = finder.findRequiredView(source, R.id.register_phone, "field 'registerPhone'");
    target.registerPhone = finder.castView(view, R.id.register_phone, "field 'registerPhone'");
    view = finder.findRequiredView(source, R.id.register_gain_code, "field 'registerGainCode'");
    target.registerGainCode = finder.castView(view, R.id.register_gain_code, "field 'registerGainCode'");
    view = finder.findRequiredView(source, R.id.register_code, "field 'registerCode'");
    target.registerCode = finder.castView(view, R.id.register_code, "field 'registerCode'");
    view = finder.findRequiredView(source, R.id.register, "field 'register'");
    target.register = finder.castView(view, R.id.register, "field 'register'");
    view = finder.findRequiredView(source, R.id.register_protocol, "field 'registerProtocol'");
    target.registerProtocol = finder.castView(view, R.id.register_protocol, "field 'registerProtocol'");
    view = finder.findRequiredView(source, R.id.activity_register, "field 'activityRegister'");
    target.activityRegister = finder.castView(view, R.id.activity_register, "field 'activityRegister'");
  }

  /**
   * Drops exactly the references set in bind, so the activity holds no views after unbinding and
   * any later use of these fields sees null.
   */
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

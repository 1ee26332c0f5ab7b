/*
 * Connects the login screen's widget fields to views in a layout and releases them again. bind
 * resolves each id through the finder and assigns the cast view to the matching field of the
 * target. unbind sets the same sixteen fields back to null. The two methods must cover the same
 * fields, so a field added to one needs adding to the other.
 */
package com.taltatec.sq.activity.me;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * The type parameter lets one binder serve LoginActivity or any subclass, since it only touches
 * fields declared on LoginActivity.
 */
public class LoginActivity$$ViewBinder<T extends com.taltatec.sq.activity.me.LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id fails here with the quoted field
   * description instead of leaving a null field. castView then converts the view to the field's
   * declared type, such as EditText for loginPhone or CheckBox for savePas. The source object is
   * whatever the finder searches, passed through unchanged to every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.actionbarLeft = finder.castView(finder.findRequiredView(source, R.id.actionbar_left, "field 'actionbarLeft'"), R.id.actionbar_left, "field 'actionbarLeft'");
    target.actionbarRight = finder.castView(finder.findRequiredView(source, R.id.actionbar_right, "field 'actionbarRight'"), R.id.actionbar_right, "field 'actionbarRight'");
    target.actionbarTitle = finder.castView(finder.findRequiredView(source, R.id.actionbar_title, "field 'actionbarTitle'"), R.id.actionbar_title, "field 'actionbarTitle'");
    target.loginPhone = finder.castView(finder.findRequiredView(source, R.id.login_phone, "field 'loginPhone'"), R.id.login_phone, "field 'loginPhone'");
    target.loginGainCode = finder.castView(finder.findRequiredView(source, R.id.login_gain_code, "field 'loginGainCode'"), R.id.login_gain_code, "field 'loginGainCode'");
    target.loginCode = finder.castView(finder.findRequiredView(source, R.id.login_code, "field 'loginCode'"), R.id.login_code, "field 'loginCode'");
    target.login = finder.castView(finder.findRequiredView(source, R.id.login, "field 'login'"), R.id.login, "field 'login'");
    target.flag = finder.castView(finder.findRequiredView(source, R.id.flag, "field 'flag'"), R.id.flag, "field 'flag'");
    target.loginWechat = finder.castView(finder.findRequiredView(source, R.id.login_wechat, "field 'loginWechat'"), R.id.login_wechat, "field 'loginWechat'");
    target.loginSina = finder.castView(finder.findRequiredView(source, R.id.login_sina, "field 'loginSina'"), R.id.login_sina, "field 'loginSina'");
    target.loginQq = finder.castView(finder.findRequiredView(source, R.id.login_qq, "field 'loginQq'"), R.id.login_qq, "field 'loginQq'");
    target.loginForgetpas = finder.castView(finder.findRequiredView(source, R.id.login_forgetpas, "field 'loginForgetpas'"), R.id.login_forgetpas, "field 'loginForgetpas'");
    target.loginRegister = finder.castView(finder.findRequiredView(source, R.id.login_register, "field 'loginRegister'"), R.id.login_register, "field 'loginRegister'");
    target.loginPasLayout = finder.castView(finder.findRequiredView(source, R.id.login_pas_layout, "field 'loginPasLayout'"), R.id.login_pas_layout, "field 'loginPasLayout'");
    target.accoutSpinner = finder.castView(finder.findRequiredView(source, R.id.accoutSpinner, "field 'accoutSpinner'"), R.id.accoutSpinner, "field 'accoutSpinner'");
    target.savePas = finder.castView(finder.findRequiredView(source, R.id.savePas, "field 'savePas'"), R.id.savePas, "field 'savePas'");
  }

  /**
   * Clearing every field drops the target's references to the view tree, so any code that runs on
   * the target after unbind will find these widgets null.
   */
  @Override public void unbind(T target) {
    target.actionbarLeft = null;
    target.actionbarRight = null;
    target.actionbarTitle = null;
    target.loginPhone = null;
    target.loginGainCode = null;
    target.loginCode = null;
    target.login = null;
    target.flag = null;
    target.loginWechat = null;
    target.loginSina = null;
    target.loginQq = null;
    target.loginForgetpas = null;
    target.loginRegister = null;
    target.loginPasLayout = null;
    target.accoutSpinner = null;
    target.savePas = null;
  }
}

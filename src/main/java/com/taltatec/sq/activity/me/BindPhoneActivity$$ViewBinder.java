/*
 * Wires the six view fields of BindPhoneActivity to views looked up in its layout by resource id,
 * and clears them on unbind. bind has to run before the activity uses these fields.
 */
package com.taltatec.sq.activity.me;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // A required lookup fails with the quoted field name when the id is not in the layout.
    // castView converts the view to the field's type.
    target.actionBarLayout = finder.castView(finder.findRequiredView(source, R.id.actionBarLayout, "field 'actionBarLayout'"), R.id.actionBarLayout, "field 'actionBarLayout'");
    target.bindPhone = finder.castView(finder.findRequiredView(source, R.id.bind_phone, "field 'bindPhone'"), R.id.bind_phone, "field 'bindPhone'");
    target.bindGainCode = finder.castView(finder.findRequiredView(source, R.id.bind_gain_code, "field 'bindGainCode'"), R.id.bind_gain_code, "field 'bindGainCode'");
    target.bindCode = finder.castView(finder.findRequiredView(source, R.id.bind_code, "field 'bindCode'"), R.id.bind_code, "field 'bindCode'");
    target.bindLogin = finder.castView(finder.findRequiredView(source, R.id.bind_login, "field 'bindLogin'"), R.id.bind_login, "field 'bindLogin'");
    target.activityRegister = finder.castView(finder.findRequiredView(source, R.id.activity_register, "field 'activityRegister'"), R.id.activity_register, "field 'activityRegister'");
  }

  @Override
  public void unbind(T target) {
    // Setting each field to null releases the views, and any later access sees null.
    target.actionBarLayout = null;
    target.bindPhone = null;
    target.bindGainCode = null;
    target.bindCode = null;
    target.bindLogin = null;
    target.activityRegister = null;
  }
}

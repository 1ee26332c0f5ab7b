/*
 * Connects BindPhone2Activity's six view fields to the views of its inflated layout, and later
 * releases them. bind looks up each id through the Finder, then casts the view to the field's
 * declared type. findRequiredView fails with an error that names the field when the id is not in
 * the layout. unbind clears the same six fields so the activity no longer holds any of the views.
 */
package com.taltatec.sq.activity.me.set;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class BindPhone2Activity$$ViewBinder<T extends com.taltatec.sq.activity.me.set.BindPhone2Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout must contain all six ids. The reused view local only
   * carries each found view into its cast. A view whose actual class does not match the field's
   * type fails in castView, and the message names that field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bind_phone, "field 'bindPhone'");
    target.bindPhone = finder.<EditText>castView(view, R.id.bind_phone, "field 'bindPhone'");
    view = finder.findRequiredView(source, R.id.bind_gain_code, "field 'bindGainCode'");
    target.bindGainCode = finder.<Button>castView(view, R.id.bind_gain_code, "field 'bindGainCode'");
    view = finder.findRequiredView(source, R.id.bind_code, "field 'bindCode'");
    target.bindCode = finder.<EditText>castView(view, R.id.bind_code, "field 'bindCode'");
    view = finder.findRequiredView(source, R.id.bind_login, "field 'bindLogin'");
    target.bindLogin = finder.<Button>castView(view, R.id.bind_login, "field 'bindLogin'");
    view = finder.findRequiredView(source, R.id.activity_register, "field 'activityRegister'");
    target.activityRegister = finder.<LinearLayout>castView(view, R.id.activity_register, "field 'activityRegister'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.<EaseTitleBar>castView(view, R.id.title_bar, "field 'titleBar'");
  }

  /**
   * Nulls exactly the fields that bind assigned. Any code that dereferences them after this runs
   * throws NullPointerException.
   */
  @Override
  public void unbind(T target) {
    target.bindPhone = null;
    target.bindGainCode = null;
    target.bindCode = null;
    target.bindLogin = null;
    target.activityRegister = null;
    target.titleBar = null;
  }
}

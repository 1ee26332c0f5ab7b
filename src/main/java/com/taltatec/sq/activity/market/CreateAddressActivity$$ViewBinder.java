/*
 * Fills the six view fields of the address form from the layout and releases them on unbind,
 * mirroring the list screen's binder. Each view is looked up by id with findRequiredView, which
 * raises an error naming the field when the layout lacks the id. castView then converts it to the
 * field's type, such as EditText for name, phone and address, or TextView for county.
 */
package com.taltatec.sq.activity.market;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class CreateAddressActivity$$ViewBinder<T extends com.taltatec.sq.activity.market.CreateAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.activity_create_address, "field 'activityCreateAddress'");
    target.activityCreateAddress = finder.castView(view, R.id.activity_create_address, "field 'activityCreateAddress'");
    view = finder.findRequiredView(source, R.id.county, "field 'county'");
    target.county = finder.castView(view, R.id.county, "field 'county'");
  }

  /**
   * Clears the same six fields that bind set, leaving the activity without references to the old
   * view tree.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.activityCreateAddress = null;
    target.county = null;
  }
}

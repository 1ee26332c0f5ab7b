/*
 * ButterKnife view binder for NewModifySqApartActivity. bind looks up each of eight views by id in
 * source and stores it, cast to its field's type, in the matching field of target. unbind sets the
 * same eight fields back to null, so the two methods must stay in step whenever a bound field is
 * added or removed.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NewModifySqApartActivity$$ViewBinder<T extends NewModifySqApartActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when an id is absent from source, so
   * every one of these ids must exist in the activity layout. castView fails in the same way when
   * the found view's class does not fit the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_edit, "field 'ivEdit'");
    target.ivEdit = finder.castView(view, R.id.iv_edit, "field 'ivEdit'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
    target.lvData = finder.castView(view, R.id.lv_data, "field 'lvData'");
    view = finder.findRequiredView(source, R.id.activity_new_modify_sq_apart, "field 'activityNewModifySqApart'");
    target.activityNewModifySqApart = finder.castView(view, R.id.activity_new_modify_sq_apart, "field 'activityNewModifySqApart'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.btn_customer, "field 'btnCustomer'");
    target.btnCustomer = finder.castView(view, R.id.btn_customer, "field 'btnCustomer'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
  }

  /**
   * Clearing each reference lets the activity stop holding its views; any use of these fields
   * after this reads null.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivEdit = null;
    target.lvData = null;
    target.activityNewModifySqApart = null;
    target.ivNothing = null;
    target.btnCustomer = null;
    target.tvSave = null;
  }
}

/*
 * Binds seven views of the info settings screen from the source by id into the activity's fields,
 * and nulls the same seven fields on unbind.
 */
package com.taltatec.sq.activity.bee_picture.squnion;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class UnionSetActivity$$ViewBinder<T extends com.taltatec.sq.activity.bee_picture.squnion.UnionSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tvSave'");
    target.tvSave = finder.castView(view, R.id.tv_save, "field 'tvSave'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
    target.lvData = finder.castView(view, R.id.lv_data, "field 'lvData'");
    view = finder.findRequiredView(source, R.id.activity_union_set, "field 'activityUnionSet'");
    target.activityUnionSet = finder.castView(view, R.id.activity_union_set, "field 'activityUnionSet'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.tv_add_customer, "field 'tv_add_customer'");
    target.tv_add_customer = finder.castView(view, R.id.tv_add_customer, "field 'tv_add_customer'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.tvSave = null;
    target.ivBack = null;
    target.lvData = null;
    target.activityUnionSet = null;
    target.ivNothing = null;
    target.tv_add_customer = null;
  }
}

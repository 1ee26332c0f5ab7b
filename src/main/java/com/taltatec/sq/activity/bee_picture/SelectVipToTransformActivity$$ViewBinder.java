/*
 * Connects the views of SelectVipToTransformActivity's layout to its annotated fields, and clears
 * them again. bind finds each required view by id and casts it to the field's type, and unbind
 * nulls the same six fields.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SelectVipToTransformActivity$$ViewBinder<T extends SelectVipToTransformActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // iv_back is cast to whatever type the field declares; the activity declares a TextView.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    // Both member lists are bound separately. The activity fills them from different parts of one
    // response.
    view = finder.findRequiredView(source, R.id.lv_data_vip, "field 'lvDataVip'");
    target.lvDataVip = finder.castView(view, R.id.lv_data_vip, "field 'lvDataVip'");
    view = finder.findRequiredView(source, R.id.lv_data_show, "field 'lvDataShow'");
    target.lvDataShow = finder.castView(view, R.id.lv_data_show, "field 'lvDataShow'");
    view = finder.findRequiredView(source, R.id.activity_select_vip_to_transform, "field 'activitySelectVipToTransform'");
    target.activitySelectVipToTransform = finder.castView(view, R.id.activity_select_vip_to_transform, "field 'activitySelectVipToTransform'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields set in bind.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.lvDataVip = null;
    target.lvDataShow = null;
    target.activitySelectVipToTransform = null;
  }
}

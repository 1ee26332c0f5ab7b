/*
 * Butter Knife binder for the activity: bind looks up each of its seven bound views by resource id
 * and stores it in the matching field, and unbind sets all seven fields back to null.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NewVipCenterActivity$$ViewBinder<T extends com.taltatec.sq.activity.bee_picture.NewVipCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is not in the layout.
    // castView then converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_back_iv, "field 'ivBackIv'");
    target.ivBackIv = finder.castView(view, R.id.iv_back_iv, "field 'ivBackIv'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.rv_vip, "field 'rvVip'");
    target.rvVip = finder.castView(view, R.id.rv_vip, "field 'rvVip'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.activity_new_vip_center, "field 'activityNewVipCenter'");
    target.activityNewVipCenter = finder.castView(view, R.id.activity_new_vip_center, "field 'activityNewVipCenter'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views once it is unbound.
    target.ivBackIv = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivAdd = null;
    target.rvVip = null;
    target.refresh = null;
    target.activityNewVipCenter = null;
  }
}

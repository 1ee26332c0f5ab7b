/*
 * Connects UpdateVipLevelActivity's view fields to the views in its layout and later disconnects
 * them. bind looks up each of five views by id through the Finder and casts it to its field's
 * type, so the view behind R.id.iv_back has to work as the TextView declared for ivBack. unbind
 * sets the same five fields back to null.
 */
package com.taltatec.sq.activity.bee_picture.vipcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class UpdateVipLevelActivity$$ViewBinder<T extends UpdateVipLevelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
    target.lvData = finder.castView(view, R.id.lv_data, "field 'lvData'");
    view = finder.findRequiredView(source, R.id.activity_update_vip_level, "field 'activityUpdateVipLevel'");
    target.activityUpdateVipLevel = finder.castView(view, R.id.activity_update_vip_level, "field 'activityUpdateVipLevel'");
  }

  /**
   * Nulls exactly the fields that bind filled.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.lvData = null;
    target.activityUpdateVipLevel = null;
  }
}

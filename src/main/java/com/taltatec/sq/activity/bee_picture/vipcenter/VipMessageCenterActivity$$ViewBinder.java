/*
 * Connects the message center's six annotated view fields to their views in the inflated layout
 * and clears them again. Each lookup is required, and each view is cast to the field's declared
 * type.
 */
package com.taltatec.sq.activity.bee_picture.vipcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class VipMessageCenterActivity$$ViewBinder<T extends VipMessageCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd'");
    target.ivAdd = finder.castView(view, R.id.iv_add, "field 'ivAdd'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
    target.lvData = finder.castView(view, R.id.lv_data, "field 'lvData'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.activity_vip_message_center, "field 'activityVipMessageCenter'");
    target.activityVipMessageCenter = finder.castView(view, R.id.activity_vip_message_center, "field 'activityVipMessageCenter'");
  }

  /**
   * After this the activity holds no view references, and any later use of these fields meets
   * null.
   */
  @Override public void unbind(T target) {
    target.tvBack = null;
    target.tvTitle = null;
    target.ivAdd = null;
    target.lvData = null;
    target.ivNothing = null;
    target.activityVipMessageCenter = null;
  }
}

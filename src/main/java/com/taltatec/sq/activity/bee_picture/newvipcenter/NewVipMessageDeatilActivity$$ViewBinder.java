/*
 * Connects a NewVipMessageDeatilActivity to its nine views: header controls, the hexagon logo,
 * name, time, the rich-text detail, the root layout and the message title. bind finds each view in
 * source by resource id and assigns it to the named field. unbind sets all nine fields back to
 * null. The activity's initView and showDetail read these fields, so bind must come first.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NewVipMessageDeatilActivity$$ViewBinder<T extends com.taltatec.sq.activity.bee_picture.newvipcenter.NewVipMessageDeatilActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a missing id fails with a message naming the field, and
   * castView converts the view to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_notification_detail, "field 'tvNotificationDetail'");
    target.tvNotificationDetail = finder.castView(view, R.id.tv_notification_detail, "field 'tvNotificationDetail'");
    view = finder.findRequiredView(source, R.id.activity_new_vip_message_deatil, "field 'activityNewVipMessageDeatil'");
    target.activityNewVipMessageDeatil = finder.castView(view, R.id.activity_new_vip_message_deatil, "field 'activityNewVipMessageDeatil'");
    // The tv_title_vip view goes into tvMessTitle, which shows the notice's own title; tvTitle
    // above holds the fixed screen heading.
    view = finder.findRequiredView(source, R.id.tv_title_vip, "field 'tvMessTitle'");
    target.tvMessTitle = finder.castView(view, R.id.tv_title_vip, "field 'tvMessTitle'");
  }

  /**
   * Sets each bound field back to null, including tvMessTitle.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvNotificationDetail = null;
    target.activityNewVipMessageDeatil = null;
    target.tvMessTitle = null;
  }
}

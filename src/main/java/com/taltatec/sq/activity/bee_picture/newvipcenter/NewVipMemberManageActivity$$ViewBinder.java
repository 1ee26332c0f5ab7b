/*
 * Connects a NewVipMemberManageActivity to its six views: back button, title, search icon, tab
 * layout, pager and root layout. bind finds each view in source by resource id and assigns it to
 * the activity field of the same name. unbind sets all six fields back to null. The activity reads
 * these fields in its setup methods, so bind has to run before them.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NewVipMemberManageActivity$$ViewBinder<T extends com.taltatec.sq.activity.bee_picture.newvipcenter.NewVipMemberManageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with a message naming the field if the layout lacks the id; castView
   * gives the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.tl_2, "field 'tl2'");
    target.tl2 = finder.castView(view, R.id.tl_2, "field 'tl2'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.activity_new_vip_member_manage, "field 'activityNewVipMemberManage'");
    target.activityNewVipMemberManage = finder.castView(view, R.id.activity_new_vip_member_manage, "field 'activityNewVipMemberManage'");
  }

  /**
   * Clears every bound field so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tl2 = null;
    target.viewpager = null;
    target.activityNewVipMemberManage = null;
  }
}

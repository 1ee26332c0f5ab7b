/*
 * Connects SelectVipActivity's view fields to the views in its layout and later disconnects them.
 * bind looks up each of seven views by id through the Finder, using source as the place to search.
 * It then casts each view to the type of the field it is stored in. unbind sets the same seven
 * fields back to null. The quoted strings name the field that each lookup serves.
 */
package com.taltatec.sq.activity.bee_picture.vipcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SelectVipActivity$$ViewBinder<T extends com.taltatec.sq.activity.bee_picture.vipcenter.SelectVipActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found with findRequiredView and then cast with castView. Because of the cast,
   * the view behind R.id.iv_back has to be usable as the TextView that the activity declares for
   * ivBack.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.cb_check_all, "field 'cbCheckAll'");
    target.cbCheckAll = finder.castView(view, R.id.cb_check_all, "field 'cbCheckAll'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    view = finder.findRequiredView(source, R.id.activity_select_vip, "field 'activitySelectVip'");
    target.activitySelectVip = finder.castView(view, R.id.activity_select_vip, "field 'activitySelectVip'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
  }

  /**
   * unbind nulls exactly the fields that bind filled, so any use of these fields after unbind sees
   * null.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.cbCheckAll = null;
    target.btnSure = null;
    target.activitySelectVip = null;
    target.mRecyclerView = null;
  }
}

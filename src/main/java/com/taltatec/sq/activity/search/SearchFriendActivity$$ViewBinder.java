/*
 * Copies six views of the friend search screen from the layout into the matching fields of
 * SearchFriendActivity, and later clears them. bind finds each view by resource id through the
 * ButterKnife Finder, which fails with the field's name when a view is missing, and casts it to
 * the field's type. unbind nulls the same six fields so the activity no longer holds its views.
 */
package com.taltatec.sq.activity.search;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * Writes the package-visible annotated fields of SearchFriendActivity or a subclass directly.
 */
public class SearchFriendActivity$$ViewBinder<T extends SearchFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'");
    target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.lv_friend, "field 'lvFriend'");
    target.lvFriend = finder.castView(view, R.id.lv_friend, "field 'lvFriend'");
    view = finder.findRequiredView(source, R.id.activity_search_friend, "field 'activitySearchFriend'");
    target.activitySearchFriend = finder.castView(view, R.id.activity_search_friend, "field 'activitySearchFriend'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.etSearch = null;
    target.ivClear = null;
    target.tvCancel = null;
    target.lvFriend = null;
    target.activitySearchFriend = null;
  }
}

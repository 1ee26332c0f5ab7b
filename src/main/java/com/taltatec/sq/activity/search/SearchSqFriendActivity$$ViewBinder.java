/*
 * Binds the six view fields of the friend-search screen from a layout source and releases them
 * again. bind looks up each id as a required view, casts it to the field's declared type, and
 * assigns it. The quoted field description is the text ButterKnife reports if that id cannot be
 * found. unbind nulls the same six fields so the target stops holding its views.
 */
package com.taltatec.sq.activity.search;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SearchSqFriendActivity$$ViewBinder<T extends SearchSqFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup uses the same id in both calls. findRequiredView fails on a missing view, and
    // castView fails on a view of the wrong type.
    target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"),
        R.id.iv_back, "field 'ivBack'");
    target.etSearch = finder.castView(finder.findRequiredView(source, R.id.et_search,
        "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
    target.ivClear = finder.castView(finder.findRequiredView(source, R.id.iv_clear,
        "field 'ivClear'"), R.id.iv_clear, "field 'ivClear'");
    target.tvCancel = finder.castView(finder.findRequiredView(source, R.id.tv_cancel,
        "field 'tvCancel'"), R.id.tv_cancel, "field 'tvCancel'");
    target.lvFriend = finder.castView(finder.findRequiredView(source, R.id.lv_friend,
        "field 'lvFriend'"), R.id.lv_friend, "field 'lvFriend'");
    target.activitySearchFriend = finder.castView(finder.findRequiredView(source,
        R.id.activity_search_friend, "field 'activitySearchFriend'"), R.id.activity_search_friend,
        "field 'activitySearchFriend'");
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here. A field added to bind needs a matching line.
    target.ivBack = null;
    target.etSearch = null;
    target.ivClear = null;
    target.tvCancel = null;
    target.lvFriend = null;
    target.activitySearchFriend = null;
  }
}

/*
 * Binds the views of SelectUnionActivity's layout to the activity's fields by resource id and
 * clears those fields again on unbind.
 */
package com.taltatec.sq.activity.sqinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SelectUnionActivity$$ViewBinder<T extends SelectUnionActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is set by a find-then-cast pair: findRequiredView fails with a message naming the
   * field if the id is not under source, and castView fails if the found view does not match the
   * field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.lv_union_list, "field 'lvUnionList'");
    target.lvUnionList = finder.castView(view, R.id.lv_union_list, "field 'lvUnionList'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    // The root layout is bound as well, so the activity holds a reference to its own container.
    view = finder.findRequiredView(source, R.id.activity_select_union, "field 'activitySelectUnion'");
    target.activitySelectUnion = finder.castView(view, R.id.activity_select_union, "field 'activitySelectUnion'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
  }

  /**
   * Nulls every field that bind set, so the target stops holding its views once the screen is torn
   * down.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.lvUnionList = null;
    target.refresh = null;
    target.activitySelectUnion = null;
    target.ivNothing = null;
  }
}

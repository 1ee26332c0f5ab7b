/*
 * Connects the views of SelectUnionSqActivity's layout to its annotated fields, and clears them
 * again. bind looks up each id in source through the finder, which rejects a missing required
 * view, then casts the view to the field's type. unbind nulls the same ten fields so the activity
 * no longer holds the views.
 */
package com.taltatec.sq.activity.bee_picture;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SelectUnionSqActivity$$ViewBinder<T extends SelectUnionSqActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // One local is reused for every lookup. Each pair of lines finds a view and then stores it in
    // the matching field.
    View view;
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    target.tvBack = finder.castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.rb_create, "field 'rbCreate'");
    target.rbCreate = finder.castView(view, R.id.rb_create, "field 'rbCreate'");
    view = finder.findRequiredView(source, R.id.rb_joined, "field 'rbJoined'");
    target.rbJoined = finder.castView(view, R.id.rb_joined, "field 'rbJoined'");
    view = finder.findRequiredView(source, R.id.rg_main, "field 'rgMain'");
    target.rgMain = finder.castView(view, R.id.rg_main, "field 'rgMain'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
    target.lvData = finder.castView(view, R.id.lv_data, "field 'lvData'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    // The field name ivSeearch is used as it stands. The quoted description names the field so an
    // error can point to it.
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSeearch'");
    target.ivSeearch = finder.castView(view, R.id.iv_search, "field 'ivSeearch'");
    // The root layout is bound as well, because the activity declares a field for it.
    view = finder.findRequiredView(source, R.id.activity_select_union_sq, "field 'activitySelectUnionSq'");
    target.activitySelectUnionSq = finder.castView(view, R.id.activity_select_union_sq, "field 'activitySelectUnionSq'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears exactly the fields set in bind, in the same order.
    target.tvBack = null;
    target.tvTitle = null;
    target.rbCreate = null;
    target.rbJoined = null;
    target.rgMain = null;
    target.lvData = null;
    target.ivNothing = null;
    target.refresh = null;
    target.ivSeearch = null;
    target.activitySelectUnionSq = null;
  }
}

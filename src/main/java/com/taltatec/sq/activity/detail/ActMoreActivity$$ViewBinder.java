/*
 * Connects the views of ActMoreActivity's layout to its bound fields and later releases them. bind
 * looks up each id in the given source, casts the view to the field's declared type and stores it.
 * unbind nulls the same six fields, so the activity must not use its views after that.
 */
package com.taltatec.sq.activity.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ActMoreActivity$$ViewBinder<T extends ActMoreActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when an id is missing from the source,
   * so the layout must contain all six ids. castView converts to the declared field type, so
   * iv_back must be a TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.gv_show, "field 'gvShow'");
    target.gvShow = finder.castView(view, R.id.gv_show, "field 'gvShow'");
    view = finder.findRequiredView(source, R.id.activity_act_more, "field 'activityActMore'");
    target.activityActMore = finder.castView(view, R.id.activity_act_more, "field 'activityActMore'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  /**
   * Nulls exactly the fields set in bind; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.gvShow = null;
    target.activityActMore = null;
    target.refresh = null;
  }
}

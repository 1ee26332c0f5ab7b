/*
 * Connects the promotion list screen's widget fields to views in a layout source, and later
 * releases them. bind looks up each id as a required view, casts it to the field's declared type
 * and stores it on the target. The quoted field name is what the finder reports when a lookup
 * fails. unbind nulls the same seven fields, which is why PromoteManagerListActivity's network
 * callbacks check refresh and the list for null.
 */
package com.taltatec.sq.activity.promotemanage;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class PromoteManagerListActivity$$ViewBinder<T extends PromoteManagerListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The publish field is filled from the iv_search id, so the layout's search slot is the view
    // that opens the publish screen.
    view = finder.findRequiredView(source, R.id.iv_search, "field 'tvPublish'");
    target.tvPublish = finder.castView(view, R.id.iv_search, "field 'tvPublish'");
    view = finder.findRequiredView(source, R.id.rv_promote_list, "field 'rvPromoteList'");
    target.rvPromoteList = finder.castView(view, R.id.rv_promote_list, "field 'rvPromoteList'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.activity_promote_manager_list, "field 'activityPromoteManagerList'");
    target.activityPromoteManagerList = finder.castView(view, R.id.activity_promote_manager_list, "field 'activityPromoteManagerList'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.tvPublish = null;
    target.rvPromoteList = null;
    target.refresh = null;
    target.ivNothing = null;
    target.activityPromoteManagerList = null;
  }
}

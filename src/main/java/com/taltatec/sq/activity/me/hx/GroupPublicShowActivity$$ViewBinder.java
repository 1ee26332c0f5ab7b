/*
 * Connects GroupPublicShowActivity's title bar, description field and root layout to their views
 * by id. bind finds each required view in source, casts it to the field's type and stores it in
 * target, and stops with an error if one is missing. unbind sets the three fields back to null.
 */
package com.taltatec.sq.activity.me.hx;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class GroupPublicShowActivity$$ViewBinder<T extends GroupPublicShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.data, "field 'data'");
    target.data = finder.castView(view, R.id.data, "field 'data'");
    view = finder.findRequiredView(source, R.id.activity_group_detail, "field 'activityGroupDetail'");
    target.activityGroupDetail = finder.castView(view, R.id.activity_group_detail, "field 'activityGroupDetail'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.data = null;
    target.activityGroupDetail = null;
  }
}

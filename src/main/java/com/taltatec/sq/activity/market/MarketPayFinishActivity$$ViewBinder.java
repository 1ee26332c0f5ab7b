/*
 * Binds the five views MarketPayFinishActivity declares with @Bind by required id lookups and
 * casts, and nulls them again on unbind. A missing id or a view of the wrong type makes bind fail,
 * and the quoted field description identifies the view.
 */
package com.taltatec.sq.activity.market;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class MarketPayFinishActivity$$ViewBinder<T extends com.taltatec.sq.activity.market.MarketPayFinishActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once the layout is inflated; each field is found, then cast to its declared type, in
   * declaration order.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.hint, "field 'hint'");
    target.hint = finder.castView(view, R.id.hint, "field 'hint'");
    view = finder.findRequiredView(source, R.id.manager, "field 'manager'");
    target.manager = finder.castView(view, R.id.manager, "field 'manager'");
    view = finder.findRequiredView(source, R.id.continu, "field 'continu'");
    target.continu = finder.castView(view, R.id.continu, "field 'continu'");
    view = finder.findRequiredView(source, R.id.activity_publish_finish, "field 'activityPublishFinish'");
    target.activityPublishFinish = finder.castView(view, R.id.activity_publish_finish, "field 'activityPublishFinish'");
  }

  /**
   * Clears every bound field so the activity no longer refers to its views.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.hint = null;
    target.manager = null;
    target.continu = null;
    target.activityPublishFinish = null;
  }
}

/*
 * Looks up each view that MarketPayDetailsActivity declares with @Bind, casts it to the field's
 * type and assigns it to the activity, and clears the same six fields on unbind. Every lookup goes
 * through findRequiredView, so a layout lacking any of these ids makes binding fail, with the
 * quoted field description naming the missing view. bind has to run after the layout is inflated,
 * or none of the ids can be found.
 */
package com.taltatec.sq.activity.market;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class MarketPayDetailsActivity$$ViewBinder<T extends com.taltatec.sq.activity.market.MarketPayDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root searched by the finder, usually the activity itself. Each view is found and
   * then cast separately, so a view whose type does not match its field fails on the cast step.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.activity_title, "field 'activityTitle'");
    target.activityTitle = finder.castView(view, R.id.activity_title, "field 'activityTitle'");
    view = finder.findRequiredView(source, R.id.activity_status, "field 'activityStatus'");
    target.activityStatus = finder.castView(view, R.id.activity_status, "field 'activityStatus'");
    view = finder.findRequiredView(source, R.id.mRecyckerView, "field 'mRecyckerView'");
    target.mRecyckerView = finder.castView(view, R.id.mRecyckerView, "field 'mRecyckerView'");
    view = finder.findRequiredView(source, R.id.activity_publish_finish, "field 'activityPublishFinish'");
    target.activityPublishFinish = finder.castView(view, R.id.activity_publish_finish, "field 'activityPublishFinish'");
    view = finder.findRequiredView(source, R.id.toActDetail, "field 'toActDetail'");
    target.toActDetail = finder.castView(view, R.id.toActDetail, "field 'toActDetail'");
  }

  /**
   * Nulling every bound field drops the activity's references to its views after unbind; touching
   * them later gives null.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.activityTitle = null;
    target.activityStatus = null;
    target.mRecyckerView = null;
    target.activityPublishFinish = null;
    target.toActDetail = null;
  }
}

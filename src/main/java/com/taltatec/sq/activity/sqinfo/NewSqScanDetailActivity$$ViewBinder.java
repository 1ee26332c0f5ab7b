/*
 * Fills the introduction detail screen's fields from its layout and clears them again. bind looks
 * up each required view by resource id in source and casts it to its field's type, naming the
 * field in the error raised for a missing view. unbind sets the same six fields back to null, so
 * the two methods must list the same fields.
 */
package com.taltatec.sq.activity.sqinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NewSqScanDetailActivity$$ViewBinder<T extends com.taltatec.sq.activity.sqinfo.NewSqScanDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.activity_new_sq_scan_detail, "field 'activityNewSqScanDetail'");
    target.activityNewSqScanDetail = finder.castView(view, R.id.activity_new_sq_scan_detail, "field 'activityNewSqScanDetail'");
  }

  /**
   * After this the six fields stay null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvName = null;
    target.tvDetail = null;
    target.activityNewSqScanDetail = null;
  }
}

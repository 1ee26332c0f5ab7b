/*
 * Connects the follower-count activity's ten view fields to the views with matching ids in the
 * given source, and releases them on unbind. bind finds each view with findRequiredView, which
 * stops with an error naming the quoted field when the id is missing, and castView then converts
 * it to the field's declared type. unbind sets every one of those fields back to null, so any
 * later use of them by the activity must check for null.
 */
package com.taltatec.sq.activity.sqinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SqGzDetailActivity$$ViewBinder<T extends SqGzDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup overwrites the shared local view just before it is cast, so every find line must
   * stay directly above its own cast line.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.gv_data, "field 'gvData'");
    target.gvData = finder.castView(view, R.id.gv_data, "field 'gvData'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.iv_no_empty, "field 'ivNoEmpty'");
    target.ivNoEmpty = finder.castView(view, R.id.iv_no_empty, "field 'ivNoEmpty'");
    view = finder.findRequiredView(source, R.id.activity_sq_gz_detail, "field 'activitySqGzDetail'");
    target.activitySqGzDetail = finder.castView(view, R.id.activity_sq_gz_detail, "field 'activitySqGzDetail'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvCount = null;
    target.gvData = null;
    target.refresh = null;
    target.ivNoEmpty = null;
    target.activitySqGzDetail = null;
  }
}

/*
 * Connects the eight annotated view fields of a NoticeDetailActivity to the views under their
 * resource ids and clears them on unbind. For each field, bind first calls findRequiredView, which
 * throws with the quoted label when the id is absent from the source. castView then converts the
 * result to the field's declared type. The order of lookups does not matter, because each field is
 * independent. unbind nulls all eight fields so the activity no longer references its views after
 * release.
 */
package com.taltatec.sq.activity.bee_picture.vipcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NoticeDetailActivity$$ViewBinder<T extends NoticeDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is whatever ButterKnife was asked to search, normally the activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    // These four text views receive the notice's title, name, time and detail.
    view = finder.findRequiredView(source, R.id.tv_detail_title, "field 'tvDetailTitle'");
    target.tvDetailTitle = finder.castView(view, R.id.tv_detail_title, "field 'tvDetailTitle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.activity_notice_detail, "field 'activityNoticeDetail'");
    target.activityNoticeDetail = finder.castView(view, R.id.activity_notice_detail, "field 'activityNoticeDetail'");
  }

  /**
   * Every field assigned in bind is reset here, one for one.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvDetailTitle = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvDetail = null;
    target.activityNoticeDetail = null;
  }
}

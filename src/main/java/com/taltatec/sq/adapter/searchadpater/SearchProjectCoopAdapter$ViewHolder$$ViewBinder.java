/*
 * Fills the twelve view fields of SearchProjectCoopAdapter.ViewHolder from a row inflated from
 * item_inner_coop, then clears them. bind is reached through ButterKnife.bind in the holder's
 * constructor. Every id goes through findRequiredView, which throws if the row lacks it. It then
 * goes through castView, which checks the found view against the field's type, such as
 * CircleImageView for iv_circle_icon. Both the square and the circular icon must exist in the
 * layout, even though getView shows only one of them.
 */
package com.taltatec.sq.adapter.searchadpater;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SearchProjectCoopAdapter$ViewHolder$$ViewBinder<T extends SearchProjectCoopAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookups are independent of each other, and the first missing id stops binding with an
    // exception.
    view = finder.findRequiredView(source, R.id.iv_small_icon, "field 'ivSmall'");
    target.ivSmall = finder.castView(view, R.id.iv_small_icon, "field 'ivSmall'");
    view = finder.findRequiredView(source, R.id.iv_post_pic, "field 'ivPostPic'");
    target.ivPostPic = finder.castView(view, R.id.iv_post_pic, "field 'ivPostPic'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'llTop'");
    target.llTop = finder.castView(view, R.id.ll_top, "field 'llTop'");
    view = finder.findRequiredView(source, R.id.tv_pro_name, "field 'tvProName'");
    target.tvProName = finder.castView(view, R.id.tv_pro_name, "field 'tvProName'");
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'ivScan'");
    target.ivScan = finder.castView(view, R.id.iv_scan, "field 'ivScan'");
    view = finder.findRequiredView(source, R.id.tv_scan, "field 'tvScan'");
    target.tvScan = finder.castView(view, R.id.tv_scan, "field 'tvScan'");
    view = finder.findRequiredView(source, R.id.iv_com, "field 'ivCom'");
    target.ivCom = finder.castView(view, R.id.iv_com, "field 'ivCom'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.iv_circle_icon, "field 'circleImageView'");
    target.circleImageView = finder.castView(view, R.id.iv_circle_icon, "field 'circleImageView'");
  }

  /**
   * Clears the same twelve fields that bind set, so the holder no longer references the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.ivSmall = null;
    target.ivPostPic = null;
    target.tvTitle = null;
    target.tvName = null;
    target.llTop = null;
    target.tvProName = null;
    target.ivScan = null;
    target.tvScan = null;
    target.ivCom = null;
    target.tvComment = null;
    target.tvTime = null;
    target.circleImageView = null;
  }
}

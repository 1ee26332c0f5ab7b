/*
 * Copies the twelve views that a search-result row needs from the layout into the matching holder
 * fields, and clears them again in unbind. The holder's constructor calls ButterKnife.bind, which
 * runs bind, so every field is set before the adapter fills the row.
 */
package com.taltatec.sq.adapter.searchadpater;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SearchActionAdapter$MyViewHolder$$ViewBinder<T extends SearchActionAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up in source and cast to the field's type. The quoted text names the field
   * in the error ButterKnife raises when the id is missing or the view's type differs. For
   * example, ivSmallIcon must be a HexagonView in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.iv_small_icon, "field 'ivSmallIcon'");
    target.ivSmallIcon = finder.castView(view, R.id.iv_small_icon, "field 'ivSmallIcon'");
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
    // The field is named circleImageView while its id is iv_circle_icon. Only the field name ties
    // this line to the holder, so renaming the field means changing this line too.
    view = finder.findRequiredView(source, R.id.iv_circle_icon, "field 'circleImageView'");
    target.circleImageView = finder.castView(view, R.id.iv_circle_icon, "field 'circleImageView'");
  }

  /**
   * Nulls each field that bind set. A field added to bind needs a matching line here, or its view
   * stays referenced.
   */
  @Override public void unbind(T target) {
    target.ivPostPic = null;
    target.tvTitle = null;
    target.tvName = null;
    target.llTop = null;
    target.tvProName = null;
    target.ivSmallIcon = null;
    target.ivScan = null;
    target.tvScan = null;
    target.ivCom = null;
    target.tvComment = null;
    target.tvTime = null;
    target.circleImageView = null;
  }
}

/*
 * Connects SearchActserviceAdapter.MyViewHolder's ten fields to the views of one card. bind finds
 * each id in source through the Finder, which requires the view to be present and casts it to the
 * field's declared type. A layout lacking an id, or holding a different view class, therefore
 * fails at bind time, and the error names the quoted field. unbind sets the same fields back to
 * null, so the holder keeps no references to views.
 */
package com.taltatec.sq.adapter.searchadpater;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SearchActserviceAdapter$MyViewHolder$$ViewBinder<T extends com.taltatec.sq.adapter.searchadpater.SearchActserviceAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // iv_circle_icon is cast to CircleImageView and iv_small_icon to HexagonView, so the card
    // layout must use those classes for these ids.
    target.circleImageView = finder.castView(finder.findRequiredView(source, R.id.iv_circle_icon, "field 'circleImageView'"), R.id.iv_circle_icon, "field 'circleImageView'");
    target.ivSmallIcon = finder.castView(finder.findRequiredView(source, R.id.iv_small_icon, "field 'ivSmallIcon'"), R.id.iv_small_icon, "field 'ivSmallIcon'");
    target.ivPostPic = finder.castView(finder.findRequiredView(source, R.id.iv_post_pic, "field 'ivPostPic'"), R.id.iv_post_pic, "field 'ivPostPic'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvProName = finder.castView(finder.findRequiredView(source, R.id.tv_pro_name, "field 'tvProName'"), R.id.tv_pro_name, "field 'tvProName'");
    target.tvScan = finder.castView(finder.findRequiredView(source, R.id.tv_scan, "field 'tvScan'"), R.id.tv_scan, "field 'tvScan'");
    target.tvComment = finder.castView(finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'"), R.id.tv_comment, "field 'tvComment'");
    target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    target.tvSupply = finder.castView(finder.findRequiredView(source, R.id.tv_supply, "field 'tvSupply'"), R.id.tv_supply, "field 'tvSupply'");
  }

  @Override
  public void unbind(T target) {
    // Every field that bind sets is cleared here, so the two lists must change together.
    target.circleImageView = null;
    target.ivSmallIcon = null;
    target.ivPostPic = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvProName = null;
    target.tvScan = null;
    target.tvComment = null;
    target.tvStatus = null;
    target.tvSupply = null;
  }
}

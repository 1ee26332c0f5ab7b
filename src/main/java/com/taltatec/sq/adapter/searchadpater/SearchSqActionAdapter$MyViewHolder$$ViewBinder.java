/*
 * Connects SearchSqActionAdapter.MyViewHolder's ten fields to the views of an activity card. bind
 * finds each id in source, requires it to be present and casts it to the field's declared type. A
 * missing id, or a view of another class, fails at bind time with the quoted field name. unbind
 * returns every field to null.
 */
package com.taltatec.sq.adapter.searchadpater;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SearchSqActionAdapter$MyViewHolder$$ViewBinder<T extends com.taltatec.sq.adapter.searchadpater.SearchSqActionAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivPostPic = finder.castView(finder.findRequiredView(source, R.id.iv_post_pic, "field 'ivPostPic'"), R.id.iv_post_pic, "field 'ivPostPic'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    // iv_circle_icon is cast to CircleImageView and iv_touxiang to HexagonView, so the layout must
    // use those classes for these ids.
    target.ivCircleIcon = finder.castView(finder.findRequiredView(source, R.id.iv_circle_icon, "field 'ivCircleIcon'"), R.id.iv_circle_icon, "field 'ivCircleIcon'");
    target.ivTouxiang = finder.castView(finder.findRequiredView(source, R.id.iv_touxiang, "field 'ivTouxiang'"), R.id.iv_touxiang, "field 'ivTouxiang'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvProName = finder.castView(finder.findRequiredView(source, R.id.tv_pro_name, "field 'tvProName'"), R.id.tv_pro_name, "field 'tvProName'");
    target.tvScan = finder.castView(finder.findRequiredView(source, R.id.tv_scan, "field 'tvScan'"), R.id.tv_scan, "field 'tvScan'");
    target.tvComment = finder.castView(finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'"), R.id.tv_comment, "field 'tvComment'");
    target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
    target.tvPaymark = finder.castView(finder.findRequiredView(source, R.id.tv_paymark, "field 'tvPaymark'"), R.id.tv_paymark, "field 'tvPaymark'");
  }

  @Override
  public void unbind(T target) {
    // Mirrors bind field for field; a field added to one must be added to the other.
    target.ivPostPic = null;
    target.tvTitle = null;
    target.ivCircleIcon = null;
    target.ivTouxiang = null;
    target.tvTime = null;
    target.tvProName = null;
    target.tvScan = null;
    target.tvComment = null;
    target.tvStatus = null;
    target.tvPaymark = null;
  }
}

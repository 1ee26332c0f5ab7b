/*
 * Connects an ActRecyclerViewHolder's ten view fields to the views with matching ids in its item
 * layout, and clears them again. bind looks up each id in source through the Finder, which fails
 * if the view is absent, and then casts the view to the field's type. unbind sets every one of
 * those fields back to null, so the holder stops referencing the views.
 */
package com.taltatec.sq.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class MainRecyclerviewAdapter$ActRecyclerViewHolder$$ViewBinder<T extends MainRecyclerviewAdapter.ActRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {

  /**
   * Each pair of calls first finds the view, failing with the quoted field name when the id is
   * missing, and then casts it. The description string only appears in error messages, so it must
   * name the field it fills.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_post_pic, "field 'ivPostPic'");
    target.ivPostPic = finder.castView(view, R.id.iv_post_pic, "field 'ivPostPic'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_circle_icon, "field 'ivCircleIcon'");
    target.ivCircleIcon = finder.castView(view, R.id.iv_circle_icon, "field 'ivCircleIcon'");
    view = finder.findRequiredView(source, R.id.iv_touxiang, "field 'ivTouxiang'");
    target.ivTouxiang = finder.castView(view, R.id.iv_touxiang, "field 'ivTouxiang'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_pro_name, "field 'tvProName'");
    target.tvProName = finder.castView(view, R.id.tv_pro_name, "field 'tvProName'");
    view = finder.findRequiredView(source, R.id.tv_scan, "field 'tvScan'");
    target.tvScan = finder.castView(view, R.id.tv_scan, "field 'tvScan'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_paymark, "field 'tvPaymark'");
    target.tvPaymark = finder.castView(view, R.id.tv_paymark, "field 'tvPaymark'");
  }

  /**
   * Clears exactly the fields bind filled, so a field added to bind needs a matching null here.
   */
  @Override public void unbind(T target) {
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

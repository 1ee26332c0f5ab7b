/*
 * Wires the eleven view fields of SqActionAdapter.MyViewHolder1 to views in its item view, and
 * clears them again. bind runs when the holder constructor calls ButterKnife.bind. It looks up
 * each view by id and casts it to the field's declared type. unbind sets the same fields back to
 * null.
 */
package com.taltatec.sq.adapter.mainsixpicture;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * The type bound lets one binder serve MyViewHolder1 and any subclass, since every field it sets
 * is declared on MyViewHolder1.
 */
public class SqActionAdapter$MyViewHolder1$$ViewBinder<T extends SqActionAdapter.MyViewHolder1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field text when the id is missing from the item view,
    // so a removed or renamed view id stops binding at once instead of leaving a null field.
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
    view = finder.findRequiredView(source, R.id.iv_tag, "field 'ivTag'");
    target.ivTag = finder.castView(view, R.id.iv_tag, "field 'ivTag'");
  }

  /**
   * Nulls exactly the fields bind assigned, so the holder keeps no reference to those views
   * afterwards.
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
    target.ivTag = null;
  }
}

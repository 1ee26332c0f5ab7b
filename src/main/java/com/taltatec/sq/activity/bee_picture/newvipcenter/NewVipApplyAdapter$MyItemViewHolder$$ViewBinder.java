/*
 * Generated ButterKnife binder for the list row holder. bind looks up seven row views in the
 * source by id and stores each in the matching holder field, and unbind clears the same seven
 * fields. findRequiredView raises an error naming the quoted field when the row layout lacks an
 * id, so every id here must exist in that layout.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NewVipApplyAdapter$MyItemViewHolder$$ViewBinder<T extends NewVipApplyAdapter.MyItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached when the holder's constructor calls ButterKnife.bind. castView converts each found
   * view to the field's declared type, so a layout widget of an incompatible type fails here
   * rather than later.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tvDetail'");
    target.tvDetail = finder.castView(view, R.id.tv_detail, "field 'tvDetail'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.btn_agree, "field 'btnAgree'");
    target.btnAgree = finder.castView(view, R.id.btn_agree, "field 'btnAgree'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.rl_item, "field 'rlItem'");
    target.rlItem = finder.castView(view, R.id.rl_item, "field 'rlItem'");
  }

  /**
   * Drops every view reference that bind set, so the holder's fields read as null afterwards.
   */
  @Override
  public void unbind(T target) {
    target.ivIcon = null;
    target.tvName = null;
    target.tvDetail = null;
    target.tvStatus = null;
    target.btnAgree = null;
    target.tvTime = null;
    target.rlItem = null;
  }
}

/*
 * Fills the eight view fields of a GongGaoAdapter.ViewHolder from a row view, and clears them
 * again. bind finds each view by its R.id through the ButterKnife Finder and casts it to the
 * field's type. unbind drops every reference so the holder no longer points at the row's views.
 */
package com.taltatec.sq.adapter.actgonggao;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class GongGaoAdapter$ViewHolder$$ViewBinder<T extends GongGaoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, quoting the field text, when the source has no view with that id, so
   * the row layout must contain all eight ids; castView fails likewise when a view's type does not
   * match its field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_see, "field 'tvSee'");
    target.tvSee = finder.castView(view, R.id.tv_see, "field 'tvSee'");
    view = finder.findRequiredView(source, R.id.tv_zan, "field 'tvZan'");
    target.tvZan = finder.castView(view, R.id.tv_zan, "field 'tvZan'");
    view = finder.findRequiredView(source, R.id.ll_item, "field 'llItem'");
    target.llItem = finder.castView(view, R.id.ll_item, "field 'llItem'");
  }

  /**
   * Only the view references are cleared; the holder object itself stays usable for a later bind.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvTime = null;
    target.tvSee = null;
    target.tvZan = null;
    target.llItem = null;
  }
}

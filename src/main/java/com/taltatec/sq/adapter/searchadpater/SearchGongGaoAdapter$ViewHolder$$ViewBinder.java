/*
 * Fills the eight view fields of SearchGongGaoAdapter.ViewHolder from an inflated row, and clears
 * them again later. ButterKnife.bind, called from the holder's constructor, reaches bind here with
 * the row as the source. Each id is looked up with findRequiredView, which throws when the row
 * lacks it, and is then cast to the field's declared type. unbind drops the same eight references.
 */
package com.taltatec.sq.adapter.searchadpater;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SearchGongGaoAdapter$ViewHolder$$ViewBinder<T extends SearchGongGaoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels the exception raised when the id is missing or the cast
    // fails.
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
   * Nulls exactly the fields that bind assigned, so the holder no longer points at the row's
   * views.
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

/*
 * Connects SearchDynamicAdapter.ViewHolder's seven fields to a row's views. bind looks up each id
 * in source, requires it and casts it to the field's type, failing with the quoted field name if
 * it is absent. unbind nulls those fields.
 */
package com.taltatec.sq.adapter.searchadpater;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SearchDynamicAdapter$ViewHolder$$ViewBinder<T extends com.taltatec.sq.adapter.searchadpater.SearchDynamicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.llAllItem = finder.castView(finder.findRequiredView(source, R.id.ll_all_item, "field 'llAllItem'"), R.id.ll_all_item, "field 'llAllItem'");
    target.ivIcon = finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
    target.tvSeeNum = finder.castView(finder.findRequiredView(source, R.id.tv_see_num, "field 'tvSeeNum'"), R.id.tv_see_num, "field 'tvSeeNum'");
    target.tvCommentCount = finder.castView(finder.findRequiredView(source, R.id.tv_comment_count, "field 'tvCommentCount'"), R.id.tv_comment_count, "field 'tvCommentCount'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind assigned, so the holder keeps no views once unbound.
    target.llAllItem = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvSeeNum = null;
    target.tvCommentCount = null;
  }
}

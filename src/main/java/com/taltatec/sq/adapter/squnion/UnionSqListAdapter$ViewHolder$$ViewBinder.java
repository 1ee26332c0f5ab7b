/*
 * Binds the five views of a UnionSqListAdapter.ViewHolder, including the swipe layout and its two
 * action labels, and clears them on unbind. Each id goes through findRequiredView, which fails
 * with the quoted field description if the view is missing, and then through castView. In this way
 * item_remove lands in tvRemoveText and item_del lands in tvDelContent.
 */
package com.taltatec.sq.adapter.squnion;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class UnionSqListAdapter$ViewHolder$$ViewBinder<T extends UnionSqListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivSqIcon = finder.castView(finder.findRequiredView(source, R.id.iv_sq_icon, "field 'ivSqIcon'"), R.id.iv_sq_icon, "field 'ivSqIcon'");
    target.tvUnionName = finder.castView(finder.findRequiredView(source, R.id.tv_union_name, "field 'tvUnionName'"), R.id.tv_union_name, "field 'tvUnionName'");
    target.tvRemoveText = finder.castView(finder.findRequiredView(source, R.id.item_remove, "field 'tvRemoveText'"), R.id.item_remove, "field 'tvRemoveText'");
    target.tvDelContent = finder.castView(finder.findRequiredView(source, R.id.item_del, "field 'tvDelContent'"), R.id.item_del, "field 'tvDelContent'");
    target.swipe = finder.castView(finder.findRequiredView(source, R.id.swi_yes_no, "field 'swipe'"), R.id.swi_yes_no, "field 'swipe'");
  }

  @Override
  public void unbind(T target) {
    target.ivSqIcon = null;
    target.tvUnionName = null;
    target.tvRemoveText = null;
    target.tvDelContent = null;
    target.swipe = null;
  }
}

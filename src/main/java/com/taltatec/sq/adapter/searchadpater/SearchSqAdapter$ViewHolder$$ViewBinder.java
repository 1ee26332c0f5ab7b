/*
 * Fills the four view fields of a search-result row holder from its inflated row, and clears them
 * again on unbind. Each lookup is by resource id and is required. A row layout missing one of
 * these ids fails when the row is bound, instead of leaving a null field behind.
 */
package com.taltatec.sq.adapter.searchadpater;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SearchSqAdapter$ViewHolder$$ViewBinder<T extends com.taltatec.sq.adapter.searchadpater.SearchSqAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivIcon = finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.count = finder.castView(finder.findRequiredView(source, R.id.count, "field 'count'"), R.id.count, "field 'count'");
    target.llItem = finder.castView(finder.findRequiredView(source, R.id.ll_item, "field 'llItem'"), R.id.ll_item, "field 'llItem'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the holder's references to the row's views.
    target.ivIcon = null;
    target.tvName = null;
    target.count = null;
    target.llItem = null;
  }
}

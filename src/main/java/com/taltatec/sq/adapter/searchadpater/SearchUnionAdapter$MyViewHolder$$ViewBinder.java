/*
 * Fills the cover, title, start-time and status fields of a union row holder from its inflated
 * row, and nulls them on unbind. Every lookup is a required lookup by resource id, so a row layout
 * missing any of these ids fails when the row is bound, instead of leaving a field null.
 */
package com.taltatec.sq.adapter.searchadpater;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SearchUnionAdapter$MyViewHolder$$ViewBinder<T extends com.taltatec.sq.adapter.searchadpater.SearchUnionAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivCover = finder.castView(finder.findRequiredView(source, R.id.iv_cover, "field 'ivCover'"), R.id.iv_cover, "field 'ivCover'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.tvStartTime = finder.castView(finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'"), R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStatus = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'"), R.id.tv_status, "field 'tvStatus'");
  }

  @Override
  public void unbind(T target) {
    target.ivCover = null;
    target.tvTitle = null;
    target.tvStartTime = null;
    target.tvStatus = null;
  }
}

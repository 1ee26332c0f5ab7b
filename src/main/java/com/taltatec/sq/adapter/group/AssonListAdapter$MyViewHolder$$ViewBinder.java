/*
 * Connects AssonListAdapter.MyViewHolder's three fields to their views. bind finds each id in
 * source, requires the view to exist and casts it to the field's type, and uses the quoted field
 * name in the error if it is missing. unbind clears the fields again.
 */
package com.taltatec.sq.adapter.group;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class AssonListAdapter$MyViewHolder$$ViewBinder<T extends com.taltatec.sq.adapter.group.AssonListAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.llItem = finder.castView(finder.findRequiredView(source, R.id.ll_item, "field 'llItem'"), R.id.ll_item, "field 'llItem'");
    target.ivIcon = finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'"), R.id.iv_icon, "field 'ivIcon'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
  }

  @Override
  public void unbind(T target) {
    target.llItem = null;
    target.ivIcon = null;
    target.tvName = null;
  }
}

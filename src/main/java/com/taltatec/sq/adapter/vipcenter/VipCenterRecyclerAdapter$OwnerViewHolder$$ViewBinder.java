/*
 * Fills the four view fields of VipCenterRecyclerAdapter.OwnerViewHolder and clears them again.
 * bind looks up each id in source with findRequiredView, which fails with the quoted field name
 * when the layout lacks that id, then casts the view to the field's declared type.
 */
package com.taltatec.sq.adapter.vipcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class VipCenterRecyclerAdapter$OwnerViewHolder$$ViewBinder<T extends VipCenterRecyclerAdapter.OwnerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.textView5, "field 'textView5'");
    target.textView5 = finder.castView(view, R.id.textView5, "field 'textView5'");
    view = finder.findRequiredView(source, R.id.ll_onclick, "field 'llOnclick'");
    target.llOnclick = finder.castView(view, R.id.ll_onclick, "field 'llOnclick'");
  }

  /**
   * Nulls each field that bind set, so the holder no longer refers to the row's views once
   * unbound.
   */
  @Override
  public void unbind(T target) {
    target.ivIcon = null;
    target.tvName = null;
    target.textView5 = null;
    target.llOnclick = null;
  }
}

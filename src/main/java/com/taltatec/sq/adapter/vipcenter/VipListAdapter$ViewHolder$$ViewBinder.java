/*
 * Binds the title TextView and inner MyListView of VipListAdapter.ViewHolder from source. Either
 * lookup fails with the quoted field name when its id is missing, and unbind nulls both fields
 * again.
 */
package com.taltatec.sq.adapter.vipcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class VipListAdapter$ViewHolder$$ViewBinder<T extends VipListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_inner_listview, "field 'lvInnerListview'");
    target.lvInnerListview = finder.castView(view, R.id.lv_inner_listview, "field 'lvInnerListview'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.lvInnerListview = null;
  }
}

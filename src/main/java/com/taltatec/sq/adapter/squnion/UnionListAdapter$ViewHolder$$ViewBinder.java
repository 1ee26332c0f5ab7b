/*
 * Attaches the icon, name, status text and item layout of UnionListAdapter.ViewHolder by id, and
 * clears them on unbind.
 */
package com.taltatec.sq.adapter.squnion;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.lzy.widget.HexagonView;

public class UnionListAdapter$ViewHolder$$ViewBinder<T extends UnionListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The id ll_union_item fills the field ll_union, so the quoted description uses the field name,
   * not the id. findRequiredView fails if any id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_union_name, "field 'tvUnionName'");
    target.tvUnionName = finder.castView(view, R.id.tv_union_name, "field 'tvUnionName'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.ll_union_item, "field 'll_union'");
    target.ll_union = finder.castView(view, R.id.ll_union_item, "field 'll_union'");
  }

  /**
   * Nulls all four fields that bind set.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvUnionName = null;
    target.tvStatus = null;
    target.ll_union = null;
  }
}

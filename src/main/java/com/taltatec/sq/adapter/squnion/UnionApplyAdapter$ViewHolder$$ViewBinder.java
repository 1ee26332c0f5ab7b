/*
 * Attaches the five row views of UnionApplyAdapter.ViewHolder by id when the holder's constructor
 * calls ButterKnife.bind, and detaches them on unbind. Every field is set before getView reads it.
 */
package com.taltatec.sq.adapter.squnion;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.lzy.widget.HexagonView;

public class UnionApplyAdapter$ViewHolder$$ViewBinder<T extends UnionApplyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses the same two steps. findRequiredView fails with the quoted field description
   * if the id is missing from the row layout. castView then returns the view as the field's
   * declared type, for example HexagonView for ivSqIcon.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_sq_icon, "field 'ivSqIcon'");
    target.ivSqIcon = finder.castView(view, R.id.iv_sq_icon, "field 'ivSqIcon'");
    view = finder.findRequiredView(source, R.id.tv_sq_name, "field 'tvSqName'");
    target.tvSqName = finder.castView(view, R.id.tv_sq_name, "field 'tvSqName'");
    view = finder.findRequiredView(source, R.id.btn_agree, "field 'btnAgree'");
    target.btnAgree = finder.castView(view, R.id.btn_agree, "field 'btnAgree'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.ll_union_item, "field 'llUnionItem'");
    target.llUnionItem = finder.castView(view, R.id.ll_union_item, "field 'llUnionItem'");
  }

  /**
   * Nulls each field that bind set, so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.ivSqIcon = null;
    target.tvSqName = null;
    target.btnAgree = null;
    target.tvStatus = null;
    target.llUnionItem = null;
  }
}

/*
 * Fills the six view fields of a NewSelectUnionMeJoinAdapter.ViewHolder2 from an inflated row and
 * sets them back to null on unbind.
 */
package com.taltatec.sq.activity.bee_picture.selectsqinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NewSelectUnionMeJoinAdapter$ViewHolder2$$ViewBinder<T extends NewSelectUnionMeJoinAdapter.ViewHolder2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes the required lookup fail with an error naming the field, so
    // item_sq_fengwo_layout must hold all six ids.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_sq_name, "field 'tvSqName'");
    target.tvSqName = finder.castView(view, R.id.tv_sq_name, "field 'tvSqName'");
    view = finder.findRequiredView(source, R.id.count, "field 'count'");
    target.count = finder.castView(view, R.id.count, "field 'count'");
    view = finder.findRequiredView(source, R.id.dynamic, "field 'dynamic'");
    target.dynamic = finder.castView(view, R.id.dynamic, "field 'dynamic'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    // castView checks the found view against the field type, so iv_icon must be a HexagonView in
    // the row layout.
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.ll_item_sq, "field 'llItemSq'");
    target.llItemSq = finder.castView(view, R.id.ll_item_sq, "field 'llItemSq'");
  }

  /**
   * Clearing the fields lets the holder stop referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvSqName = null;
    target.count = null;
    target.dynamic = null;
    target.ivIcon = null;
    target.llItemSq = null;
  }
}

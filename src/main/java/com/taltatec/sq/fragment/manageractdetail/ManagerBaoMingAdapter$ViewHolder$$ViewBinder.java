/*
 * Binds the five views of one sign-up row, a check box, an icon and three text views, from the
 * given source into the holder's fields, and sets each field to null on unbind.
 */
package com.taltatec.sq.fragment.manageractdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ManagerBaoMingAdapter$ViewHolder$$ViewBinder<T extends ManagerBaoMingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so every id
    // here must exist in the row layout.
    view = finder.findRequiredView(source, R.id.cb_lv_sel, "field 'cbLvSel'");
    target.cbLvSel = finder.castView(view, R.id.cb_lv_sel, "field 'cbLvSel'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_baoming_name, "field 'tvBaomingName'");
    target.tvBaomingName = finder.castView(view, R.id.tv_baoming_name, "field 'tvBaomingName'");
    view = finder.findRequiredView(source, R.id.tv_baoming_free, "field 'tvBaomingFree'");
    target.tvBaomingFree = finder.castView(view, R.id.tv_baoming_free, "field 'tvBaomingFree'");
    view = finder.findRequiredView(source, R.id.tv_apply_ziliao, "field 'tvApplyZiliao'");
    target.tvApplyZiliao = finder.castView(view, R.id.tv_apply_ziliao, "field 'tvApplyZiliao'");
  }

  /**
   * Clears every bound view, so the holder keeps no views after unbind.
   */
  @Override public void unbind(T target) {
    target.cbLvSel = null;
    target.ivIcon = null;
    target.tvBaomingName = null;
    target.tvBaomingFree = null;
    target.tvApplyZiliao = null;
  }
}

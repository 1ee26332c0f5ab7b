/*
 * Fills and clears the three view fields of one row holder in the VIP form list. bind looks up
 * each view by id in the row's view, casts it and stores it on the holder; unbind nulls the same
 * fields.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class PerfectVipApplyDataActivity$MyVipAdapter$ViewHolder$$ViewBinder<T extends PerfectVipApplyDataActivity.MyVipAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Called from the ViewHolder constructor with the freshly inflated row, so each of the three ids
   * must exist in that row layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.et_value, "field 'etValue'");
    target.etValue = finder.castView(view, R.id.et_value, "field 'etValue'");
    view = finder.findRequiredView(source, R.id.ll_item_sex, "field 'llItemSex'");
    target.llItemSex = finder.castView(view, R.id.ll_item_sex, "field 'llItemSex'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.etValue = null;
    target.llItemSex = null;
  }
}

/*
 * Binds the two views of a VipFeePayAdapter.ViewHolder, the year label and the nested list, by
 * looking them up by id in the inflated row.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class VipFeePayAdapter$ViewHolder$$ViewBinder<T extends VipFeePayAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field if the row layout lacks this id.
    view = finder.findRequiredView(source, R.id.tv_year, "field 'tvYear'");
    target.tvYear = finder.castView(view, R.id.tv_year, "field 'tvYear'");
    view = finder.findRequiredView(source, R.id.my_lv_item, "field 'myLvItem'");
    target.myLvItem = finder.castView(view, R.id.my_lv_item, "field 'myLvItem'");
  }

  @Override public void unbind(T target) {
    target.tvYear = null;
    target.myLvItem = null;
  }
}

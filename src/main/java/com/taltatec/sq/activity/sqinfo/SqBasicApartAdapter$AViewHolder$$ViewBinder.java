/*
 * Binds the name and money text views of one apartment row to an AViewHolder and clears them on
 * unbind.
 */
package com.taltatec.sq.activity.sqinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SqBasicApartAdapter$AViewHolder$$ViewBinder<T extends SqBasicApartAdapter.AViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Both views are looked up in the row view passed as source, not in an activity.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvMoney = null;
  }
}

/*
 * Binds the check box, name text and money text of one SqApartAdapter row by id, and sets them to
 * null again on unbind.
 */
package com.taltatec.sq.activity.newsq;

import android.view.View;

import com.taltatec.sq.R;

public class SqApartAdapter$ViewHolder$$ViewBinder<T extends com.taltatec.sq.activity.newsq.SqApartAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails when the row layout lacks the id or the view is not of the field's type, so
   * all three ids must stay in that layout.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_item_check, "field 'cbItemCheck'");
    target.cbItemCheck = finder.castView(view, R.id.cb_item_check, "field 'cbItemCheck'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
  }

  @Override public void unbind(T target) {
    target.cbItemCheck = null;
    target.tvName = null;
    target.tvMoney = null;
  }
}

/*
 * Fills the whole-row container and the name, money and time fields of an invoice row holder from
 * its inflated row, and nulls them on unbind. Each lookup is required and by resource id, so a row
 * layout missing any of these ids fails when the row is bound, instead of leaving a field null.
 */
package com.taltatec.sq.adapter.secretadpater;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class FaPiaoMessageAdapter$ViewHolder$$ViewBinder<T extends com.taltatec.sq.adapter.secretadpater.FaPiaoMessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.llAllItem = finder.castView(finder.findRequiredView(source, R.id.ll_all_item, "field 'llAllItem'"), R.id.ll_all_item, "field 'llAllItem'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvMoney = finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
    target.tvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'"), R.id.tv_time, "field 'tvTime'");
  }

  @Override
  public void unbind(T target) {
    target.llAllItem = null;
    target.tvName = null;
    target.tvMoney = null;
    target.tvTime = null;
  }
}

package com.taltatec.sq.activity.newsq;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ModifySqApartAdapter$ViewHolder$$ViewBinder<T extends com.taltatec.sq.activity.newsq.ModifySqApartAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.cbItemCheck = finder.castView(finder.findRequiredView(source, R.id.cb_item_check, "field 'cbItemCheck'"), R.id.cb_item_check, "field 'cbItemCheck'");
    target.tvName = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
    target.tvMoney = finder.castView(finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'"), R.id.tv_money, "field 'tvMoney'");
  }

  @Override
  public void unbind(T target) {
    target.cbItemCheck = null;
    target.tvName = null;
    target.tvMoney = null;
  }
}

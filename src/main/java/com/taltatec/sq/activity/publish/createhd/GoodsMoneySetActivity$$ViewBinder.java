/*
 * Connects the seven views of GoodsMoneySetActivity to its fields by ID: the title bar, the
 * discount checkbox, its list and add button, the price and member price inputs and the member
 * price label. bind looks each view up and casts it to the field's type, and unbind sets every one
 * of those fields back to null.
 */
package com.taltatec.sq.activity.publish.createhd;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class GoodsMoneySetActivity$$ViewBinder<T extends com.taltatec.sq.activity.publish.createhd.GoodsMoneySetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the ID, and castView throws if the view is not
    // of the field's type; both use the quoted field name in their message.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.discount_check, "field 'discountCheck'");
    target.discountCheck = finder.castView(view, R.id.discount_check, "field 'discountCheck'");
    view = finder.findRequiredView(source, R.id.discount_list, "field 'discountList'");
    target.discountList = finder.castView(view, R.id.discount_list, "field 'discountList'");
    view = finder.findRequiredView(source, R.id.addTab, "field 'addTab'");
    target.addTab = finder.castView(view, R.id.addTab, "field 'addTab'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.mem_money, "field 'memMoney'");
    target.memMoney = finder.castView(view, R.id.mem_money, "field 'memMoney'");
    view = finder.findRequiredView(source, R.id.mem_money_name, "field 'memMoneyName'");
    target.memMoneyName = finder.castView(view, R.id.mem_money_name, "field 'memMoneyName'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.discountCheck = null;
    target.discountList = null;
    target.addTab = null;
    target.money = null;
    target.memMoney = null;
    target.memMoneyName = null;
  }
}

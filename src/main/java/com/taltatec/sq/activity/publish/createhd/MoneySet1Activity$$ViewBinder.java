/*
 * Binds the twenty view fields of MoneySet1Activity to views in the given source by resource id,
 * and clears them again on unbind. bind looks up each id with the finder and casts the view to the
 * type its field declares. unbind sets the same fields back to null. bind must run before the
 * activity reads any of these fields.
 */
package com.taltatec.sq.activity.publish.createhd;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class MoneySet1Activity$$ViewBinder<T extends MoneySet1Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; only the field assignment that follows keeps each result.
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.money_set, "field 'moneySet'");
    target.moneySet = finder.castView(view, R.id.money_set, "field 'moneySet'");
    view = finder.findRequiredView(source, R.id.money_set_arrow, "field 'moneySetArrow'");
    target.moneySetArrow = finder.castView(view, R.id.money_set_arrow, "field 'moneySetArrow'");
    view = finder.findRequiredView(source, R.id.money_set_type, "field 'moneySetType'");
    target.moneySetType = finder.castView(view, R.id.money_set_type, "field 'moneySetType'");
    view = finder.findRequiredView(source, R.id.money_set_type_arrow, "field 'moneySetTypeArrow'");
    target.moneySetTypeArrow = finder.castView(view, R.id.money_set_type_arrow, "field 'moneySetTypeArrow'");
    view = finder.findRequiredView(source, R.id.money_number, "field 'moneyNumber'");
    target.moneyNumber = finder.castView(view, R.id.money_number, "field 'moneyNumber'");
    view = finder.findRequiredView(source, R.id.money_number_arrow, "field 'moneyNumberArrow'");
    target.moneyNumberArrow = finder.castView(view, R.id.money_number_arrow, "field 'moneyNumberArrow'");
    view = finder.findRequiredView(source, R.id.money_invoice, "field 'moneyInvoice'");
    target.moneyInvoice = finder.castView(view, R.id.money_invoice, "field 'moneyInvoice'");
    view = finder.findRequiredView(source, R.id.money_invoice_arrow, "field 'moneyInvoiceArrow'");
    target.moneyInvoiceArrow = finder.castView(view, R.id.money_invoice_arrow, "field 'moneyInvoiceArrow'");
    view = finder.findRequiredView(source, R.id.money_istuan, "field 'moneyIstuan'");
    target.moneyIstuan = finder.castView(view, R.id.money_istuan, "field 'moneyIstuan'");
    view = finder.findRequiredView(source, R.id.money_istuan_arrow, "field 'moneyIstuanArrow'");
    target.moneyIstuanArrow = finder.castView(view, R.id.money_istuan_arrow, "field 'moneyIstuanArrow'");
    view = finder.findRequiredView(source, R.id.money_listview, "field 'moneyListview'");
    target.moneyListview = finder.castView(view, R.id.money_listview, "field 'moneyListview'");
    view = finder.findRequiredView(source, R.id.add_tab, "field 'addTab'");
    target.addTab = finder.castView(view, R.id.add_tab, "field 'addTab'");
    view = finder.findRequiredView(source, R.id.activity_money_set1, "field 'activityMoneySet1'");
    target.activityMoneySet1 = finder.castView(view, R.id.activity_money_set1, "field 'activityMoneySet1'");
    view = finder.findRequiredView(source, R.id.money_sets, "field 'moneySets'");
    target.moneySets = finder.castView(view, R.id.money_sets, "field 'moneySets'");
    view = finder.findRequiredView(source, R.id.offer, "field 'offer'");
    target.offer = finder.castView(view, R.id.offer, "field 'offer'");
    view = finder.findRequiredView(source, R.id.offer_layout, "field 'offerLayout'");
    // offerLayout is declared as a plain View, so the found view is stored without a cast.
    target.offerLayout = view;
    view = finder.findRequiredView(source, R.id.papervoice, "field 'papervoice'");
    target.papervoice = finder.castView(view, R.id.papervoice, "field 'papervoice'");
    view = finder.findRequiredView(source, R.id.lectronicinvoce, "field 'lectronicinvoce'");
    target.lectronicinvoce = finder.castView(view, R.id.lectronicinvoce, "field 'lectronicinvoce'");
    view = finder.findRequiredView(source, R.id.invoce_layout, "field 'invoceLayout'");
    target.invoceLayout = finder.castView(view, R.id.invoce_layout, "field 'invoceLayout'");
  }

  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.moneySet = null;
    target.moneySetArrow = null;
    target.moneySetType = null;
    target.moneySetTypeArrow = null;
    target.moneyNumber = null;
    target.moneyNumberArrow = null;
    target.moneyInvoice = null;
    target.moneyInvoiceArrow = null;
    target.moneyIstuan = null;
    target.moneyIstuanArrow = null;
    target.moneyListview = null;
    target.addTab = null;
    target.activityMoneySet1 = null;
    target.moneySets = null;
    target.offer = null;
    target.offerLayout = null;
    target.papervoice = null;
    target.lectronicinvoce = null;
    target.invoceLayout = null;
  }
}

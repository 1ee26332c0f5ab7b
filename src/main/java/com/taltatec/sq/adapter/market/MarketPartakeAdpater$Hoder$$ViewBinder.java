/*
 * Attaches each view field of a list row holder to the view with the matching id inside a source,
 * and detaches them again. bind runs two steps per field: findRequiredView looks the id up, taking
 * a description that names the field for its error message, and castView converts the result to
 * the field's declared type. unbind sets all eleven fields back to null so the holder stops
 * referencing the row's views.
 */
package com.taltatec.sq.adapter.market;

import android.view.View;

import com.taltatec.sq.R;

public class MarketPartakeAdpater$Hoder$$ViewBinder<T extends MarketPartakeAdpater.Hoder> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, so a row layout lacking any of these
   * eleven ids makes binding fail instead of leaving a null field; the fields are filled in the
   * order listed, one id each.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.img_nav, "field 'imgNav'");
    target.imgNav = finder.castView(view, R.id.img_nav, "field 'imgNav'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.unit, "field 'unit'");
    target.unit = finder.castView(view, R.id.unit, "field 'unit'");
    view = finder.findRequiredView(source, R.id.money_nav, "field 'moneyNav'");
    target.moneyNav = finder.castView(view, R.id.money_nav, "field 'moneyNav'");
    view = finder.findRequiredView(source, R.id.colorSize, "field 'colorSize'");
    target.colorSize = finder.castView(view, R.id.colorSize, "field 'colorSize'");
    view = finder.findRequiredView(source, R.id.sum, "field 'sum'");
    target.sum = finder.castView(view, R.id.sum, "field 'sum'");
    view = finder.findRequiredView(source, R.id.msgs, "field 'msgs'");
    target.msgs = finder.castView(view, R.id.msgs, "field 'msgs'");
    view = finder.findRequiredView(source, R.id.backMoneyStatus, "field 'backMoneyStatus'");
    target.backMoneyStatus = finder.castView(view, R.id.backMoneyStatus, "field 'backMoneyStatus'");
    view = finder.findRequiredView(source, R.id.backMoneyBtn, "field 'backMoneyBtn'");
    target.backMoneyBtn = finder.castView(view, R.id.backMoneyBtn, "field 'backMoneyBtn'");
  }

  /**
   * Nulls the same eleven fields bind assigned; after this the holder's view fields must not be
   * read until bind runs on it again.
   */
  @Override public void unbind(T target) {
    target.img = null;
    target.imgNav = null;
    target.title = null;
    target.money = null;
    target.unit = null;
    target.moneyNav = null;
    target.colorSize = null;
    target.sum = null;
    target.msgs = null;
    target.backMoneyStatus = null;
    target.backMoneyBtn = null;
  }
}

/*
 * Connects MarketBackMoneyIngActivity's view fields to its layout through ButterKnife's Finder.
 * bind looks up each of the eighteen views by resource id in the given source and casts it into
 * the matching field on the target. unbind clears the same eighteen fields to null. The two
 * methods must stay in step whenever a bound field is added or removed.
 */
package com.taltatec.sq.activity.market;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class MarketBackMoneyIngActivity$$ViewBinder<T extends MarketBackMoneyIngActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails rather than returning null when an id is absent from source, and the
   * string passed along names the field so that the failure points at it. castView then converts
   * the View to the field's declared type, so each id in the layout must hold a view of that type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The shared local view is reused for every lookup. Each pair of lines binds one field, and
    // the order of the pairs has no effect on the result.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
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
    view = finder.findRequiredView(source, R.id.backMoneyReasonData, "field 'backMoneyReasonData'");
    target.backMoneyReasonData = finder.castView(view, R.id.backMoneyReasonData, "field 'backMoneyReasonData'");
    view = finder.findRequiredView(source, R.id.backMoneyReason, "field 'backMoneyReason'");
    target.backMoneyReason = finder.castView(view, R.id.backMoneyReason, "field 'backMoneyReason'");
    view = finder.findRequiredView(source, R.id.backMoneySumData, "field 'backMoneySumData'");
    target.backMoneySumData = finder.castView(view, R.id.backMoneySumData, "field 'backMoneySumData'");
    view = finder.findRequiredView(source, R.id.backMoneySum, "field 'backMoneySum'");
    target.backMoneySum = finder.castView(view, R.id.backMoneySum, "field 'backMoneySum'");
    view = finder.findRequiredView(source, R.id.backMoneyHint, "field 'backMoneyHint'");
    target.backMoneyHint = finder.castView(view, R.id.backMoneyHint, "field 'backMoneyHint'");
    view = finder.findRequiredView(source, R.id.dragGridView, "field 'dragGridView'");
    target.dragGridView = finder.castView(view, R.id.dragGridView, "field 'dragGridView'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
  }

  /**
   * Dropping the references lets the views be collected once the layout is released. Any use of
   * these fields after this point sees null.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.img = null;
    target.imgNav = null;
    target.title = null;
    target.money = null;
    target.unit = null;
    target.moneyNav = null;
    target.colorSize = null;
    target.sum = null;
    target.msgs = null;
    target.backMoneyReasonData = null;
    target.backMoneyReason = null;
    target.backMoneySumData = null;
    target.backMoneySum = null;
    target.backMoneyHint = null;
    target.dragGridView = null;
    target.submit = null;
    target.remark = null;
  }
}

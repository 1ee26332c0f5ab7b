/*
 * Fills the view fields of GoodsWaitSubmitActivity from its layout and clears them again; this is
 * the binder ButterKnife looks up for that class. bind pairs each resource id with one field, and
 * unbind nulls the same thirteen fields so the activity no longer holds its views. The two methods
 * must list the same fields, so a field added to one needs adding to the other.
 */
package com.taltatec.sq.activity.market;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.hyphenate.easeui.widget.EaseTitleBar;

public class GoodsWaitSubmitActivity$$ViewBinder<T extends com.taltatec.sq.activity.market.GoodsWaitSubmitActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair first finds the view by id under source, and fails if the layout lacks it. It then
   * casts the view to the field's declared type, which fails the same way on a mismatch. The
   * target's fields must therefore be visible from this package.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted third argument only names the field in the error raised when the id is missing or
    // the cast fails.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.sel_addres_hint, "field 'selAddresHint'");
    target.selAddresHint = finder.castView(view, R.id.sel_addres_hint, "field 'selAddresHint'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.address, "field 'address'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    view = finder.findRequiredView(source, R.id.bottom1, "field 'bottom1'");
    target.bottom1 = finder.castView(view, R.id.bottom1, "field 'bottom1'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.unit, "field 'unit'");
    target.unit = finder.castView(view, R.id.unit, "field 'unit'");
    view = finder.findRequiredView(source, R.id.activity_goods_wait_submit, "field 'activityGoodsWaitSubmit'");
    target.activityGoodsWaitSubmit = finder.castView(view, R.id.activity_goods_wait_submit, "field 'activityGoodsWaitSubmit'");
    view = finder.findRequiredView(source, R.id.mRecyckerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyckerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.gundong, "field 'gundong'");
    target.gundong = finder.castView(view, R.id.gundong, "field 'gundong'");
    view = finder.findRequiredView(source, R.id.postage_money, "field 'postageMoney'");
    target.postageMoney = finder.castView(view, R.id.postage_money, "field 'postageMoney'");
  }

  /**
   * After this the activity's view fields are null, so any code that runs later must not touch
   * them.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.selAddresHint = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.bottom1 = null;
    target.money = null;
    target.submit = null;
    target.unit = null;
    target.activityGoodsWaitSubmit = null;
    target.mRecyclerView = null;
    target.gundong = null;
    target.postageMoney = null;
  }
}

/*
 * Binds GoodsSelectActivity's eleven layout views into its fields and releases them again. bind
 * looks up each view by resource id and casts it to the field's declared type. unbind nulls the
 * same fields. The quoted field names are the descriptions the finder uses in its error messages.
 */
package com.taltatec.sq.activity.market;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class GoodsSelectActivity$$ViewBinder<T extends com.taltatec.sq.activity.market.GoodsSelectActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a missing id stops the bind instead of leaving a
   * null field. The cast target is inferred from each field's declared type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.active_title, "field 'activeTitle'");
    target.activeTitle = finder.castView(view, R.id.active_title, "field 'activeTitle'");
    view = finder.findRequiredView(source, R.id.mRecyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.allSel, "field 'allSel'");
    target.allSel = finder.castView(view, R.id.allSel, "field 'allSel'");
    view = finder.findRequiredView(source, R.id.bottom1, "field 'bottom1'");
    target.bottom1 = finder.castView(view, R.id.bottom1, "field 'bottom1'");
    view = finder.findRequiredView(source, R.id.money, "field 'money'");
    target.money = finder.castView(view, R.id.money, "field 'money'");
    view = finder.findRequiredView(source, R.id.payType, "field 'payType'");
    target.payType = finder.castView(view, R.id.payType, "field 'payType'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.favourableBottom, "field 'favourableBottom'");
    target.favourableBottom = finder.castView(view, R.id.favourableBottom, "field 'favourableBottom'");
    view = finder.findRequiredView(source, R.id.activity_goods_select, "field 'activityGoodsSelect'");
    target.activityGoodsSelect = finder.castView(view, R.id.activity_goods_select, "field 'activityGoodsSelect'");
  }

  /**
   * This mirrors bind field for field, so any field added to bind needs a matching null assignment
   * here.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.activeTitle = null;
    target.mRecyclerView = null;
    target.empty = null;
    target.allSel = null;
    target.bottom1 = null;
    target.money = null;
    target.payType = null;
    target.submit = null;
    target.favourableBottom = null;
    target.activityGoodsSelect = null;
  }
}

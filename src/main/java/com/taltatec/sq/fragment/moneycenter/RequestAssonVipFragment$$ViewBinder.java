/*
 * Binds the view fields of RequestAssonVipFragment to views looked up by id, and clears them
 * again. Each field takes two calls: findRequiredView fetches the view from the source, then
 * castView assigns it to the typed field. The quoted field name is used only in error text.
 */
package com.taltatec.sq.fragment.moneycenter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.taltatec.sq.R;

public class RequestAssonVipFragment$$ViewBinder<T extends com.taltatec.sq.fragment.moneycenter.RequestAssonVipFragment> implements ViewBinder<T> {
  /**
   * Every id is required, so a layout that lacks any of these eight ids makes binding fail instead
   * of leaving a field null.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.typeName, "field 'typeName'");
    target.typeName = finder.castView(view, R.id.typeName, "field 'typeName'");
    view = finder.findRequiredView(source, R.id.typeNameHint, "field 'typeNameHint'");
    target.typeNameHint = finder.castView(view, R.id.typeNameHint, "field 'typeNameHint'");
    view = finder.findRequiredView(source, R.id.myListView, "field 'myListView'");
    target.myListView = finder.castView(view, R.id.myListView, "field 'myListView'");
    view = finder.findRequiredView(source, R.id.level_sel, "field 'levelSel'");
    target.levelSel = finder.castView(view, R.id.level_sel, "field 'levelSel'");
    view = finder.findRequiredView(source, R.id.elevel_sel, "field 'elevelSel'");
    target.elevelSel = finder.castView(view, R.id.elevel_sel, "field 'elevelSel'");
    view = finder.findRequiredView(source, R.id.remark, "field 'remark'");
    target.remark = finder.castView(view, R.id.remark, "field 'remark'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    view = finder.findRequiredView(source, R.id.dragGridView, "field 'dragGridView'");
    target.dragGridView = finder.castView(view, R.id.dragGridView, "field 'dragGridView'");
  }

  /**
   * Sets to null the same eight fields that bind fills, so the fragment keeps no reference to the
   * destroyed view tree.
   */
  @Override
  public void unbind(T target) {
    target.typeName = null;
    target.typeNameHint = null;
    target.myListView = null;
    target.levelSel = null;
    target.elevelSel = null;
    target.remark = null;
    target.submit = null;
    target.dragGridView = null;
  }
}

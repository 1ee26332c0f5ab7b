/*
 * Fills the shared title bar's back and title views by required id lookup, so a layout missing
 * either id fails at bind time. It nulls both views on unbind.
 */
package com.taltatec.sq.base;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class TitleActivity$$ViewBinder<T extends com.taltatec.sq.base.TitleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
  }
}

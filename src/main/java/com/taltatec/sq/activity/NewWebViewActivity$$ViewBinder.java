/*
 * Binds the back button, title and web view of NewWebViewActivity by id through ButterKnife, and
 * nulls those fields again on unbind.
 */
package com.taltatec.sq.activity;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NewWebViewActivity$$ViewBinder<T extends com.taltatec.sq.activity.NewWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when an id is absent from the source, so the layout must hold every
    // id bound here.
    target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
    target.webView = finder.castView(finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.webView = null;
  }
}

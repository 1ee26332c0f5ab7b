/*
 * Binds VipLevelActivity's title bar and list to their ids in source, failing with the field's
 * name if either is absent, and nulls both on unbind.
 */
package com.taltatec.sq.fragment.moneycenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class VipLevelActivity$$ViewBinder<T extends VipLevelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.lv = null;
  }
}

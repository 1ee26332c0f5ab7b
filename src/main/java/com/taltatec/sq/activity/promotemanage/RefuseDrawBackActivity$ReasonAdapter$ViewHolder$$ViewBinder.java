/*
 * Binds the single rbSelect radio button of a reason-list row to its view holder and clears it
 * again. The row ViewHolder's constructor triggers this through ButterKnife.bind.
 */
package com.taltatec.sq.activity.promotemanage;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class RefuseDrawBackActivity$ReasonAdapter$ViewHolder$$ViewBinder<T extends RefuseDrawBackActivity.ReasonAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_select, "field 'rbSelect'");
    target.rbSelect = finder.castView(view, R.id.rb_select, "field 'rbSelect'");
  }

  @Override
  public void unbind(T target) {
    target.rbSelect = null;
  }
}

package com.taltatec.sq.activity.promotemanage;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * Sets rbSelect for each reason row. It fails when the row view has no rb_select.
 */
public class DrawbackManageActivity$ReasonAdapter$ViewHolder$$ViewBinder<T extends com.taltatec.sq.activity.promotemanage.DrawbackManageActivity.ReasonAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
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

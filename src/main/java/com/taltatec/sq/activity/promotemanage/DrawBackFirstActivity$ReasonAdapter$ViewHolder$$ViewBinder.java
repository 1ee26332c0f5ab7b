/*
 * Binds the radio button of one reason row into a ReasonAdapter.ViewHolder when the holder is
 * built, and nulls that field again on unbind.
 */
package com.taltatec.sq.activity.promotemanage;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class DrawBackFirstActivity$ReasonAdapter$ViewHolder$$ViewBinder<T extends com.taltatec.sq.activity.promotemanage.DrawBackFirstActivity.ReasonAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // rb_select must exist in the row layout, or the required lookup fails.
    view = finder.findRequiredView(source, R.id.rb_select, "field 'rbSelect'");
    target.rbSelect = finder.castView(view, R.id.rb_select, "field 'rbSelect'");
  }

  @Override public void unbind(T target) {
    target.rbSelect = null;
  }
}

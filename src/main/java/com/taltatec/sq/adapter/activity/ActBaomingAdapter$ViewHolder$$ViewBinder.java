/*
 * Binds the two views of an ActBaomingAdapter.ViewHolder by id from a source, throwing with the
 * quoted field name when a view is missing. It drops both references again on unbind.
 */
package com.taltatec.sq.adapter.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ActBaomingAdapter$ViewHolder$$ViewBinder<T extends ActBaomingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails for a missing id, and castView then assigns the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.et_edit, "field 'etEdit'");
    target.etEdit = finder.castView(view, R.id.et_edit, "field 'etEdit'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.etEdit = null;
  }
}

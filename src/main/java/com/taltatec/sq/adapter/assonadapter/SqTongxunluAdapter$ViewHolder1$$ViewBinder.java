/*
 * Binds the one name TextView field of the contact-list group row holder by looking it up by id in
 * the inflated row, and clears that field again on unbind.
 */
package com.taltatec.sq.adapter.assonadapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SqTongxunluAdapter$ViewHolder1$$ViewBinder<T extends SqTongxunluAdapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView gets a field description so that a row layout without this id can be
    // reported by name.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
  }
}

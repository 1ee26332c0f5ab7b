/*
 * Binds the single name label of a PersonTongxunluAdapter.ViewHolder1 group header by id, throwing
 * with the field name if it is missing. unbind clears it again.
 */
package com.taltatec.sq.adapter.assonadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class PersonTongxunluAdapter$ViewHolder1$$ViewBinder<T extends PersonTongxunluAdapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
  }
}

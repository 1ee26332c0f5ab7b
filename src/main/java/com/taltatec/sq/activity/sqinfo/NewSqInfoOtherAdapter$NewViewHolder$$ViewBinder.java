/*
 * Binds the row holder's tvName field to the tv_name view found in the row, and sets it back to
 * null on unbind.
 */
package com.taltatec.sq.activity.sqinfo;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NewSqInfoOtherAdapter$NewViewHolder$$ViewBinder<T extends com.taltatec.sq.activity.sqinfo.NewSqInfoOtherAdapter.NewViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
  }
}

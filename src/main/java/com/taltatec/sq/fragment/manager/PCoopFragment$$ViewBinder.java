/*
 * Binds the layout's nRecyclerView into the fragment's mRecyclerView field, failing if the view is
 * missing. It nulls the field on unbind, and the fragment's reply handlers test for that before
 * updating the list.
 */
package com.taltatec.sq.fragment.manager;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class PCoopFragment$$ViewBinder<T extends PCoopFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.nRecyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}

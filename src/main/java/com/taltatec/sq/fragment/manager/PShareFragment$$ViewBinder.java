/*
 * Binds the view with id nRecyclerView from the given source into the fragment's mRecyclerView
 * field, and sets that field back to null on unbind.
 */
package com.taltatec.sq.fragment.manager;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class PShareFragment$$ViewBinder<T extends PShareFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.nRecyclerView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}

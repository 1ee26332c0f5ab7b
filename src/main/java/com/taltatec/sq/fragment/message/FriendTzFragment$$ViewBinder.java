/*
 * Finds the view with id nRecyclerView in the source, casts it and stores it in the
 * FriendTzFragment's mRecyclerView field; unbind sets that field back to null, releasing the view.
 */
package com.taltatec.sq.fragment.message;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class FriendTzFragment$$ViewBinder<T extends FriendTzFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.nRecyclerView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}

/*
 * Copies the view with id nRecyclerView into CoopManagerMoreActivity's mRecyclerView field when
 * bound, failing if the layout lacks it, and sets the field to null on unbind, which
 * refreshAdapter checks.
 */
package com.taltatec.sq.fragment.manager;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class CoopManagerMoreActivity$$ViewBinder<T extends CoopManagerMoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.nRecyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}

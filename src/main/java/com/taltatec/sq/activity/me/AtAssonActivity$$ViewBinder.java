/*
 * Finds the title bar and RecyclerView of AtAssonActivity by required id lookups, casts them to
 * their field types and assigns them, and nulls both on unbind.
 */
package com.taltatec.sq.activity.me;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class AtAssonActivity$$ViewBinder<T extends com.taltatec.sq.activity.me.AtAssonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.titleBar = null;
    target.mRecyclerView = null;
  }
}

/*
 * Connects GroupAllPersonActivity's list, title bar and empty layout to the views with the
 * matching ids. bind looks up each required view in source, casts it to the field's type and
 * stores it in target, and fails if a view is absent or of the wrong type. unbind sets the three
 * fields back to null.
 */
package com.taltatec.sq.activity.me.hx;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class GroupAllPersonActivity$$ViewBinder<T extends GroupAllPersonActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.nRecyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, R.id.empty, "field 'empty'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
    target.titleBar = null;
    target.empty = null;
  }
}

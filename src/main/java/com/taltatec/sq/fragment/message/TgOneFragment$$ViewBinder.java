/*
 * Connects TgOneFragment's mRecyclerView field to the nRecyclerView view when bound, and fails if
 * that view is missing. On unbind it sets the field back to null, and the fragment's null checks
 * rely on that.
 */
package com.taltatec.sq.fragment.message;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class TgOneFragment$$ViewBinder<T extends TgOneFragment> implements ButterKnife.ViewBinder<T> {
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

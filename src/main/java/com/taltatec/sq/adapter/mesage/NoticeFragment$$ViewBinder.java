/*
 * Binds NoticeFragment's mRecyclerView field to the view with id nRecyclerView (the id and field
 * names differ) and nulls that field on unbind.
 */
package com.taltatec.sq.adapter.mesage;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NoticeFragment$$ViewBinder<T extends com.taltatec.sq.adapter.mesage.NoticeFragment> implements ButterKnife.ViewBinder<T> {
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

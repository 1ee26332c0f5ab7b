/*
 * Binds the nRecyclerView view into NoticeQxFragment.mRecyclerView for ButterKnife, failing if the
 * view is absent, and clears the field on unbind.
 */
package com.taltatec.sq.adapter.mesage;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.SwipeRecyclerView;

public class NoticeQxFragment$$ViewBinder<T extends NoticeQxFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.nRecyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, the null checks on mRecyclerView in NoticeQxFragment treat the view as gone.
    target.mRecyclerView = null;
  }
}

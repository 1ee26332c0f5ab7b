/*
 * Binds the fragment's mRecyclerView field to the XRecyclerView with id nRecyclerView when bound,
 * and sets it to null on unbind; CActionFragment's callbacks check for that null.
 */
package com.taltatec.sq.fragment.manager;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CActionFragment$$ViewBinder<T extends CActionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.nRecyclerView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}

/*
 * Generated binder for XmcyCoopFragment: bind looks up the required nRecyclerView view and casts
 * it into the fragment's mRecyclerView field, and unbind clears that field.
 */
package com.taltatec.sq.fragment.message;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class XmcyCoopFragment$$ViewBinder<T extends com.taltatec.sq.fragment.message.XmcyCoopFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.nRecyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // The fragment's network callbacks check this field for null and skip their work once it has
    // been cleared.
    target.mRecyclerView = null;
  }
}

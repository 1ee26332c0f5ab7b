/*
 * Binds the activity's mRecyclerView field from the layout and clears it on unbind;
 * NewXtxxActivity checks that field for null before using it in network callbacks.
 */
package com.taltatec.sq.activity.message;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NewXtxxActivity$$ViewBinder<T extends NewXtxxActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
  }
}

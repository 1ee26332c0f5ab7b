/*
 * Binds GroupTalk2Fragment's search box, clear button and recycler view fields to the views with
 * the matching ids, and nulls the same three fields on unbind.
 */
package com.taltatec.sq.adapter.mesage;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class GroupTalk2Fragment$$ViewBinder<T extends com.taltatec.sq.adapter.mesage.GroupTalk2Fragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails if the id is missing from the source view; the quoted
    // field description only appears in that error message.
    view = finder.findRequiredView(source, R.id.query, "field 'query'");
    target.query = finder.castView(view, R.id.query, "field 'query'");
    view = finder.findRequiredView(source, R.id.search_clear, "field 'searchClear'");
    target.searchClear = finder.castView(view, R.id.search_clear, "field 'searchClear'");
    view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.query = null;
    target.searchClear = null;
    target.mRecyclerView = null;
  }
}

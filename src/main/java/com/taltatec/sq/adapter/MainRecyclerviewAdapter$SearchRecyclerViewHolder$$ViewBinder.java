/*
 * Binds etSearch of a SearchRecyclerViewHolder to R.id.et_search, failing through the Finder when
 * that view is missing or cannot be cast to the field's type. unbind clears the field to null.
 */
package com.taltatec.sq.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class MainRecyclerviewAdapter$SearchRecyclerViewHolder$$ViewBinder<T extends MainRecyclerviewAdapter.SearchRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
  }

  @Override public void unbind(T target) {
    target.etSearch = null;
  }
}

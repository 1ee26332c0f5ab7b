/*
 * Binds the GridView field gdMain of a GridRecyclerViewHolder to R.id.gd_main, failing through the
 * Finder if the view is absent or of the wrong type. unbind sets the field back to null.
 */
package com.taltatec.sq.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class MainRecyclerviewAdapter$GridRecyclerViewHolder$$ViewBinder<T extends MainRecyclerviewAdapter.GridRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gd_main, "field 'gdMain'");
    target.gdMain = finder.castView(view, R.id.gd_main, "field 'gdMain'");
  }

  @Override public void unbind(T target) {
    target.gdMain = null;
  }
}

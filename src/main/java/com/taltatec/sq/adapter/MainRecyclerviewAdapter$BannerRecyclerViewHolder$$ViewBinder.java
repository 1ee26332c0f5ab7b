/*
 * Binds the single banner field of a BannerRecyclerViewHolder to R.id.banner in its layout,
 * failing if that view is missing or of another type. unbind clears the field back to null.
 */
package com.taltatec.sq.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class MainRecyclerviewAdapter$BannerRecyclerViewHolder$$ViewBinder<T extends MainRecyclerviewAdapter.BannerRecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
  }

  @Override public void unbind(T target) {
    target.banner = null;
  }
}

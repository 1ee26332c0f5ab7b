/*
 * Fills a create-list row holder's title and nested list fields from a row view, failing on any
 * missing ID, and clears both fields on unbind.
 */
package com.taltatec.sq.activity.search;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.taltatec.sq.R;

public class SearchTransformSqActivity$MeCreateAdapter$CreateViewHolder$$ViewBinder<T extends com.taltatec.sq.activity.search.SearchTransformSqActivity.MeCreateAdapter.CreateViewHolder> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Both adapters inflate the same row layout, so these IDs match the joined-list holder's.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.my_lvdata, "field 'myLvdata'");
    target.myLvdata = finder.castView(view, R.id.my_lvdata, "field 'myLvdata'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.myLvdata = null;
  }
}

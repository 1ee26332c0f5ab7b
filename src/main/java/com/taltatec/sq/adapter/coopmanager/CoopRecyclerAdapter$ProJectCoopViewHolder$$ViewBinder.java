/*
 * Sets and clears the 'more' link and nested list of the project-cooperation holder, in the same
 * way the activity-and-service binder handles its two fields.
 */
package com.taltatec.sq.adapter.coopmanager;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.MyListView;

public class CoopRecyclerAdapter$ProJectCoopViewHolder$$ViewBinder<T extends CoopRecyclerAdapter.ProJectCoopViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // These ids and field names must match the @Bind annotations in ProJectCoopViewHolder, or
    // binding fails.
    view = finder.findRequiredView(source, R.id.tv_coop_more, "field 'tvCoopMore'");
    target.tvCoopMore = finder.castView(view, R.id.tv_coop_more, "field 'tvCoopMore'");
    view = finder.findRequiredView(source, R.id.lv_project_coop, "field 'lvProjectCoop'");
    target.lvProjectCoop = finder.castView(view, R.id.lv_project_coop, "field 'lvProjectCoop'");
  }

  @Override public void unbind(T target) {
    target.tvCoopMore = null;
    target.lvProjectCoop = null;
  }
}

/*
 * Fills and clears the two text fields of ApplyHistoryListAdapter.ViewHolder1. bind looks up
 * tv_name and tv_value in source, throws if either id is absent, and casts each view to TextView;
 * unbind sets both fields back to null.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ApplyHistoryListAdapter$ViewHolder1$$ViewBinder<T extends ApplyHistoryListAdapter.ViewHolder1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tv_value, "field 'tvValue'");
  }

  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvValue = null;
  }
}

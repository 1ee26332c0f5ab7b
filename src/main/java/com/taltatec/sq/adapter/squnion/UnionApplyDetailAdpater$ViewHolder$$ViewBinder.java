/*
 * Attaches the name and value text views of UnionApplyDetailAdpater.ViewHolder by id, and clears
 * them on unbind.
 */
package com.taltatec.sq.adapter.squnion;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class UnionApplyDetailAdpater$ViewHolder$$ViewBinder<T extends UnionApplyDetailAdpater.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails if either id is missing from the row layout; castView returns each as a
   * TextView.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_value, "field 'tvValue'");
    target.tvValue = finder.castView(view, R.id.tv_value, "field 'tvValue'");
  }

  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvValue = null;
  }
}

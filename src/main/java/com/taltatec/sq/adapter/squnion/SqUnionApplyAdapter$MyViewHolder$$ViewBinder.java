/*
 * Binds the single avatar view of an applicant icon holder by its id, failing if the row lacks it,
 * and unbind clears the reference.
 */
package com.taltatec.sq.adapter.squnion;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SqUnionApplyAdapter$MyViewHolder$$ViewBinder<T extends SqUnionApplyAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
  }

  @Override public void unbind(T target) {
    target.ivIcon = null;
  }
}

/*
 * Fills the ivIcon and tvText fields of a grid-cell holder from the cell view passed as source,
 * and clears both in unbind; the holder's constructor starts the binding, so both ids must exist
 * in the cell layout.
 */
package com.taltatec.sq.activity.detail;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ActMoreActivity$GridListAdapter$ViewHolder_icon$$ViewBinder<T extends ActMoreActivity.GridListAdapter.ViewHolder_icon> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
  }

  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvText = null;
  }
}

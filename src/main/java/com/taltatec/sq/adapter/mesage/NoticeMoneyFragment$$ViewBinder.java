/*
 * Binds NoticeMoneyFragment's mRecyclerView field to the nRecyclerView view and clears it on
 * unbind; the field name does not match the id.
 */
package com.taltatec.sq.adapter.mesage;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NoticeMoneyFragment$$ViewBinder<T extends com.taltatec.sq.adapter.mesage.NoticeMoneyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nRecyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.nRecyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}

/*
 * Binds the one RecyclerView of NewVipChatGroupFragment by id and nulls it on unbind; a layout
 * without that id makes bind fail.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NewVipChatGroupFragment$$ViewBinder<T extends com.taltatec.sq.activity.bee_picture.newvipcenter.NewVipChatGroupFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerView = null;
  }
}

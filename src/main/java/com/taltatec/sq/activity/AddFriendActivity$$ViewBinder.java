/*
 * Fills the four view fields of an AddFriendActivity from its layout by id in bind and sets the
 * same four fields back to null in unbind. The activity can use the fields only between these two
 * calls.
 */
package com.taltatec.sq.activity;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class AddFriendActivity$$ViewBinder<T extends com.taltatec.sq.activity.AddFriendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView reports the quoted field description when the id is absent from the layout,
    // and castView converts the found view to the field's declared type.
    target.etSearch = finder.castView(finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
    target.ivClear = finder.castView(finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'"), R.id.iv_clear, "field 'ivClear'");
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.nRecyclerView, "field 'mRecyclerView'"), R.id.nRecyclerView, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.etSearch = null;
    target.ivClear = null;
    target.titleBar = null;
    target.mRecyclerView = null;
  }
}

/*
 * Wires the six view fields of AtAssonSetActivity to views looked up in its layout by resource id,
 * and later clears them. bind has to run before the activity reads any of these fields, and unbind
 * turns them back to null.
 */
package com.taltatec.sq.activity.me;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class AtAssonSetActivity$$ViewBinder<T extends AtAssonSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // Each lookup is a required one, so an id missing from the layout fails with the quoted field
    // name in the message. castView converts the found view to the field's declared type.
    target.titleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
    target.etSearch = finder.castView(finder.findRequiredView(source, R.id.et_search, "field 'etSearch'"), R.id.et_search, "field 'etSearch'");
    target.ivClear = finder.castView(finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'"), R.id.iv_clear, "field 'ivClear'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'"), R.id.mRecyclerView, "field 'mRecyclerView'");
    target.allCheck = finder.castView(finder.findRequiredView(source, R.id.all_check, "field 'allCheck'"), R.id.all_check, "field 'allCheck'");
    target.querySubmit = finder.castView(finder.findRequiredView(source, R.id.query_submit, "field 'querySubmit'"), R.id.query_submit, "field 'querySubmit'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the view references, so after unbind all six fields read as null.
    target.titleBar = null;
    target.etSearch = null;
    target.ivClear = null;
    target.mRecyclerView = null;
    target.allCheck = null;
    target.querySubmit = null;
  }
}

/*
 * Binds the fields of a TimeLineViewAdapter.ViewHolderParent to views found by id in the titled
 * row layout, and clears them again on unbind. ButterKnife.bind(this, view) in the holder's
 * constructor reaches bind, which looks up each view in source and casts it to the field's type.
 * The connector lines come from the parent_ ids, not the son_ ones.
 */
package com.taltatec.sq.view.note;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class TimeLineViewAdapter$ViewHolderParent$$ViewBinder<T extends TimeLineViewAdapter.ViewHolderParent> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout that lacks any of these ids fails here instead of leaving
   * a null field. indication, bottomLine and topLine are stored as plain View with no cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.data, "field 'data'");
    target.data = finder.castView(view, R.id.data, "field 'data'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.left, "field 'left'");
    target.left = finder.castView(view, R.id.left, "field 'left'");
    view = finder.findRequiredView(source, R.id.indication, "field 'indication'");
    target.indication = view;
    view = finder.findRequiredView(source, R.id.center, "field 'center'");
    target.center = finder.castView(view, R.id.center, "field 'center'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.parent_bottomLine, "field 'bottomLine'");
    target.bottomLine = view;
    view = finder.findRequiredView(source, R.id.parent_topLine, "field 'topLine'");
    target.topLine = view;
  }

  /**
   * Nulls every bound field so the holder keeps no views after unbind.
   */
  @Override public void unbind(T target) {
    target.data = null;
    target.time = null;
    target.left = null;
    target.indication = null;
    target.center = null;
    target.title = null;
    target.content = null;
    target.right = null;
    target.bottomLine = null;
    target.topLine = null;
  }
}

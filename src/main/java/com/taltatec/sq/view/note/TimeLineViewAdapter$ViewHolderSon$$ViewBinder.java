/*
 * Binds the fields of a TimeLineViewAdapter.ViewHolderSon to views found by id in the child row
 * layout, and nulls them on unbind. It follows the parent binder except that there is no title
 * field, and the connector lines come from son_topLine and son_bottomLine.
 */
package com.taltatec.sq.view.note;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class TimeLineViewAdapter$ViewHolderSon$$ViewBinder<T extends TimeLineViewAdapter.ViewHolderSon> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required, so the child layout must contain all nine ids; each cast targets the
   * field's declared type.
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
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.right, "field 'right'");
    target.right = finder.castView(view, R.id.right, "field 'right'");
    view = finder.findRequiredView(source, R.id.son_bottomLine, "field 'bottomLine'");
    target.bottomLine = view;
    view = finder.findRequiredView(source, R.id.son_topLine, "field 'topLine'");
    target.topLine = view;
  }

  /**
   * Clears all nine fields, so a reused holder must be bound again before use.
   */
  @Override public void unbind(T target) {
    target.data = null;
    target.time = null;
    target.left = null;
    target.indication = null;
    target.center = null;
    target.content = null;
    target.right = null;
    target.bottomLine = null;
    target.topLine = null;
  }
}

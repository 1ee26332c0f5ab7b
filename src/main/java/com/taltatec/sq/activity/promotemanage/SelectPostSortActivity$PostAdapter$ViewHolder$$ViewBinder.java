/*
 * Binds the single radio button of one express-company row to its ViewHolder, which calls bind
 * from its constructor, and sets it to null in unbind.
 */
package com.taltatec.sq.activity.promotemanage;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SelectPostSortActivity$PostAdapter$ViewHolder$$ViewBinder<T extends com.taltatec.sq.activity.promotemanage.SelectPostSortActivity.PostAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Here source is the inflated row view, not the activity, so rb_select is looked up inside that
   * row only.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_select, "field 'rbSelect'");
    target.rbSelect = finder.castView(view, R.id.rb_select, "field 'rbSelect'");
  }

  @Override public void unbind(T target) {
    target.rbSelect = null;
  }
}

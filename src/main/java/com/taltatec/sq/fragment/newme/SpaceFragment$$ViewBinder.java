/*
 * Wires SpaceFragment's list view and clickable container to the views with the lv and space_click
 * ids in the given source, and clears both fields again on unbind. findRequiredView fails if
 * either view is missing.
 */
package com.taltatec.sq.fragment.newme;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SpaceFragment$$ViewBinder<T extends SpaceFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
    target.lv = finder.castView(view, R.id.lv, "field 'lv'");
    view = finder.findRequiredView(source, R.id.space_click, "field 'spaceClick'");
    target.spaceClick = finder.castView(view, R.id.space_click, "field 'spaceClick'");
  }

  @Override public void unbind(T target) {
    target.lv = null;
    target.spaceClick = null;
  }
}

/*
 * Copies MyMangerActivity's three bound views out of the inflated layout, failing with the quoted
 * field description if an id is missing, and casts each view to the field's type; unbind sets the
 * same fields back to null.
 */
package com.taltatec.sq.activity.me.myasson;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class MyMangerActivity$$ViewBinder<T extends MyMangerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.leftClick = finder.castView(finder.findRequiredView(source, R.id.left_click, "field 'leftClick'"), R.id.left_click, "field 'leftClick'");
    target.tabType = finder.castView(finder.findRequiredView(source, R.id.tab_type, "field 'tabType'"), R.id.tab_type, "field 'tabType'");
    target.activityMyMemanger = finder.castView(finder.findRequiredView(source, R.id.activity_my_memanger, "field 'activityMyMemanger'"), R.id.activity_my_memanger, "field 'activityMyMemanger'");
  }

  @Override
  public void unbind(T target) {
    target.leftClick = null;
    target.tabType = null;
    target.activityMyMemanger = null;
  }
}

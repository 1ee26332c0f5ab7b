/*
 * Connects the complaint screen's views to the activity's fields through ButterKnife. bind finds
 * each view by resource id in the source and casts it into the matching field of the target.
 * unbind sets those same twelve fields back to null. bind must run before the activity reads any
 * of these fields.
 */
package com.taltatec.sq.activity.me.hx;

import android.view.View;

import com.taltatec.sq.R;

public class ComPlainActivity$$ViewBinder<T extends com.taltatec.sq.activity.me.hx.ComPlainActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If an id is missing from the source, findRequiredView fails with an
   * error that carries the quoted field description, and binding stops at that field.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    // castView converts the found view to the field's declared type, here EaseTitleBar. A view of
    // any other type makes the cast fail with the same field description.
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.complain_01, "field 'complain01'");
    target.complain01 = finder.castView(view, R.id.complain_01, "field 'complain01'");
    view = finder.findRequiredView(source, R.id.complain_02, "field 'complain02'");
    target.complain02 = finder.castView(view, R.id.complain_02, "field 'complain02'");
    view = finder.findRequiredView(source, R.id.complain_03, "field 'complain03'");
    target.complain03 = finder.castView(view, R.id.complain_03, "field 'complain03'");
    view = finder.findRequiredView(source, R.id.complain_04, "field 'complain04'");
    target.complain04 = finder.castView(view, R.id.complain_04, "field 'complain04'");
    view = finder.findRequiredView(source, R.id.complain_05, "field 'complain05'");
    target.complain05 = finder.castView(view, R.id.complain_05, "field 'complain05'");
    view = finder.findRequiredView(source, R.id.complain_06, "field 'complain06'");
    target.complain06 = finder.castView(view, R.id.complain_06, "field 'complain06'");
    view = finder.findRequiredView(source, R.id.complain_07, "field 'complain07'");
    target.complain07 = finder.castView(view, R.id.complain_07, "field 'complain07'");
    view = finder.findRequiredView(source, R.id.complain_08, "field 'complain08'");
    target.complain08 = finder.castView(view, R.id.complain_08, "field 'complain08'");
    // The group is bound as well as its eight buttons because the activity's checked-change
    // listener walks the group's children to find the checked one.
    view = finder.findRequiredView(source, R.id.complain_group, "field 'complainGroup'");
    target.complainGroup = finder.castView(view, R.id.complain_group, "field 'complainGroup'");
    view = finder.findRequiredView(source, R.id.complain_submit, "field 'complainSubmit'");
    target.complainSubmit = finder.castView(view, R.id.complain_submit, "field 'complainSubmit'");
    view = finder.findRequiredView(source, R.id.commiinput_input, "field 'commiinputInput'");
    target.commiinputInput = finder.castView(view, R.id.commiinput_input, "field 'commiinputInput'");
  }

  /**
   * Afterwards the activity no longer holds references to its views, and any later read of these
   * fields sees null.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.complain01 = null;
    target.complain02 = null;
    target.complain03 = null;
    target.complain04 = null;
    target.complain05 = null;
    target.complain06 = null;
    target.complain07 = null;
    target.complain08 = null;
    target.complainGroup = null;
    target.complainSubmit = null;
    target.commiinputInput = null;
  }
}

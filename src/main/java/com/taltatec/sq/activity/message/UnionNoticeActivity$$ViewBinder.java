/*
 * Copies view references from the activity's layout into its fields, and later clears them. bind
 * looks up each of the seven views by resource id and casts it to the field's declared type. The
 * quoted text names the field in any error about that view. unbind nulls the same seven fields so
 * the activity stops holding those views.
 */
package com.taltatec.sq.activity.message;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class UnionNoticeActivity$$ViewBinder<T extends com.taltatec.sq.activity.message.UnionNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws right away if the id is absent from the source, so a layout change
    // shows up at bind time instead of as a null field later.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.hint, "field 'hint'");
    target.hint = finder.castView(view, R.id.hint, "field 'hint'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.beeno, "field 'beeno'");
    target.beeno = finder.castView(view, R.id.beeno, "field 'beeno'");
    // The layout id is "type" but the field is typeText, so the description names the field.
    view = finder.findRequiredView(source, R.id.type, "field 'typeText'");
    target.typeText = finder.castView(view, R.id.type, "field 'typeText'");
    view = finder.findRequiredView(source, R.id.to_union_detail, "field 'toUnionDetail'");
    target.toUnionDetail = finder.castView(view, R.id.to_union_detail, "field 'toUnionDetail'");
    view = finder.findRequiredView(source, R.id.activity_union_notice, "field 'activityUnionNotice'");
    target.activityUnionNotice = finder.castView(view, R.id.activity_union_notice, "field 'activityUnionNotice'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here, so a new binding needs a matching line in both
    // methods.
    target.titleBar = null;
    target.hint = null;
    target.name = null;
    target.beeno = null;
    target.typeText = null;
    target.toUnionDetail = null;
    target.activityUnionNotice = null;
  }
}

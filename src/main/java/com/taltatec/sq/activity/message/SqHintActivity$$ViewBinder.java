/*
 * Looks up each @Bind view of SqHintActivity by layout id and assigns it, failing at bind time if
 * any id is missing from the layout; unbind clears them.
 */
package com.taltatec.sq.activity.message;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SqHintActivity$$ViewBinder<T extends SqHintActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so after bind returns each listed field is non-null, including the
   * toUnionDetail button that initData attaches a listener to.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.textView8, "field 'textView8'");
    target.textView8 = finder.castView(view, R.id.textView8, "field 'textView8'");
    view = finder.findRequiredView(source, R.id.beeno, "field 'beeno'");
    target.beeno = finder.castView(view, R.id.beeno, "field 'beeno'");
    view = finder.findRequiredView(source, R.id.textView7, "field 'textView7'");
    target.textView7 = finder.castView(view, R.id.textView7, "field 'textView7'");
    // The field is named typeText while its id is type.
    view = finder.findRequiredView(source, R.id.type, "field 'typeText'");
    target.typeText = finder.castView(view, R.id.type, "field 'typeText'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.activity_sq_hint, "field 'activitySqHint'");
    target.activitySqHint = finder.castView(view, R.id.activity_sq_hint, "field 'activitySqHint'");
    view = finder.findRequiredView(source, R.id.to_union_detail, "field 'toUnionDetail'");
    target.toUnionDetail = finder.castView(view, R.id.to_union_detail, "field 'toUnionDetail'");
  }

  /**
   * Clears every view field, including the button whose listener is set in initData.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.name = null;
    target.textView8 = null;
    target.beeno = null;
    target.textView7 = null;
    target.typeText = null;
    target.time = null;
    target.activitySqHint = null;
    target.toUnionDetail = null;
  }
}

/*
 * Fills each @Bind field of SqAuthActivity from its layout id on bind, and sets each of those
 * fields back to null on unbind. Every lookup uses findRequiredView, so a layout that lacks any of
 * these ids fails at bind time, and the quoted field name appears in the message. castView
 * converts each found view to the field's declared type. The lookups follow the same order as the
 * fields are declared in the activity.
 */
package com.taltatec.sq.activity.message;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class SqAuthActivity$$ViewBinder<T extends SqAuthActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Called through ButterKnife.bind(this) in SqAuthActivity.onCreate; after it returns, every
   * listed field is non-null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.img, "field 'img'");
    target.img = finder.castView(view, R.id.img, "field 'img'");
    view = finder.findRequiredView(source, R.id.ischoose, "field 'ischoose'");
    target.ischoose = finder.castView(view, R.id.ischoose, "field 'ischoose'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.textView8, "field 'textView8'");
    target.textView8 = finder.castView(view, R.id.textView8, "field 'textView8'");
    view = finder.findRequiredView(source, R.id.beeno, "field 'beeno'");
    target.beeno = finder.castView(view, R.id.beeno, "field 'beeno'");
    view = finder.findRequiredView(source, R.id.textView7, "field 'textView7'");
    target.textView7 = finder.castView(view, R.id.textView7, "field 'textView7'");
    // The id is type but the field is typeTextView, so the two names differ here.
    view = finder.findRequiredView(source, R.id.type, "field 'typeTextView'");
    target.typeTextView = finder.castView(view, R.id.type, "field 'typeTextView'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.result, "field 'result'");
    target.result = finder.castView(view, R.id.result, "field 'result'");
    view = finder.findRequiredView(source, R.id.activity_back_money, "field 'activityBackMoney'");
    target.activityBackMoney = finder.castView(view, R.id.activity_back_money, "field 'activityBackMoney'");
    view = finder.findRequiredView(source, R.id.reason, "field 'reason'");
    target.reason = finder.castView(view, R.id.reason, "field 'reason'");
    view = finder.findRequiredView(source, R.id.reason_layout, "field 'reasonLayout'");
    target.reasonLayout = finder.castView(view, R.id.reason_layout, "field 'reasonLayout'");
    view = finder.findRequiredView(source, R.id.scroll_layout, "field 'scrollLayout'");
    target.scrollLayout = finder.castView(view, R.id.scroll_layout, "field 'scrollLayout'");
    view = finder.findRequiredView(source, R.id.top_hint, "field 'topHint'");
    target.topHint = finder.castView(view, R.id.top_hint, "field 'topHint'");
  }

  /**
   * Clears the same fields that bind set, in the same order, releasing the view references.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.img = null;
    target.ischoose = null;
    target.name = null;
    target.textView8 = null;
    target.beeno = null;
    target.textView7 = null;
    target.typeTextView = null;
    target.time = null;
    target.result = null;
    target.activityBackMoney = null;
    target.reason = null;
    target.reasonLayout = null;
    target.scrollLayout = null;
    target.topHint = null;
  }
}

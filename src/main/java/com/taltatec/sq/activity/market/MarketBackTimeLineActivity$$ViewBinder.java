/*
 * Attaches the refund timeline screen's views to the activity's package-private fields and
 * detaches them again. bind looks up each view by resource id in source through the ButterKnife
 * finder, then casts it to the field's declared type; the quoted field name is used in the error
 * raised when an id is missing or a view has the wrong type. unbind sets the same fourteen fields
 * back to null, so after it runs the activity keeps no references to those views.
 */
package com.taltatec.sq.activity.market;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * The type bound lets this binder fill a subclass of the activity as well, since it only writes
 * fields declared in MarketBackTimeLineActivity.
 */
public class MarketBackTimeLineActivity$$ViewBinder<T extends MarketBackTimeLineActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup: each found view is used by the cast on the following
    // line before the next lookup overwrites it.
    View view;
    // A missing required view throws at that point, so the fields bound before it stay set and the
    // ones after it stay unset.
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.statusTitle, "field 'statusTitle'");
    target.statusTitle = finder.castView(view, R.id.statusTitle, "field 'statusTitle'");
    view = finder.findRequiredView(source, R.id.statusData, "field 'statusData'");
    target.statusData = finder.castView(view, R.id.statusData, "field 'statusData'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.backMoneyTitle, "field 'backMoneyTitle'");
    target.backMoneyTitle = finder.castView(view, R.id.backMoneyTitle, "field 'backMoneyTitle'");
    view = finder.findRequiredView(source, R.id.backMoneySumData, "field 'backMoneySumData'");
    target.backMoneySumData = finder.castView(view, R.id.backMoneySumData, "field 'backMoneySumData'");
    view = finder.findRequiredView(source, R.id.backMoneySum, "field 'backMoneySum'");
    target.backMoneySum = finder.castView(view, R.id.backMoneySum, "field 'backMoneySum'");
    view = finder.findRequiredView(source, R.id.timeTitle, "field 'timeTitle'");
    target.timeTitle = finder.castView(view, R.id.timeTitle, "field 'timeTitle'");
    view = finder.findRequiredView(source, R.id.timeData, "field 'timeData'");
    target.timeData = finder.castView(view, R.id.timeData, "field 'timeData'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.submit, "field 'submit'");
    target.submit = finder.castView(view, R.id.submit, "field 'submit'");
    // The id, the field and the message text must each match the activity's field exactly,
    // including the tiemLineView spelling, or the lookup or assignment fails.
    view = finder.findRequiredView(source, R.id.tiemLineView, "field 'tiemLineView'");
    target.tiemLineView = finder.castView(view, R.id.tiemLineView, "field 'tiemLineView'");
    view = finder.findRequiredView(source, R.id.maxStatus, "field 'maxStatus'");
    target.maxStatus = finder.castView(view, R.id.maxStatus, "field 'maxStatus'");
    view = finder.findRequiredView(source, R.id.myRootView, "field 'myRootView'");
    target.myRootView = finder.castView(view, R.id.myRootView, "field 'myRootView'");
  }

  /**
   * This clears only the field references; listeners already attached to the views, such as the
   * submit click handler, are left in place.
   */
  @Override
  public void unbind(T target) {
    target.titleBar = null;
    target.statusTitle = null;
    target.statusData = null;
    target.status = null;
    target.backMoneyTitle = null;
    target.backMoneySumData = null;
    target.backMoneySum = null;
    target.timeTitle = null;
    target.timeData = null;
    target.time = null;
    target.submit = null;
    target.tiemLineView = null;
    target.maxStatus = null;
    target.myRootView = null;
  }
}

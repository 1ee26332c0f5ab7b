/*
 * Copies the views of the count-type screen into a CountTypeActivity's fields by looking up each
 * resource id and casting the view to the field's type, and unbind clears the same eleven fields.
 * bind must run after the activity's layout is set, since findRequiredView fails on any id it
 * cannot find. The quoted label names the field in that failure message.
 */
package com.taltatec.sq.activity.me.financial;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class CountTypeActivity$$ViewBinder<T extends CountTypeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each find is followed by its cast before the next lookup, so the single local view only ever
   * holds the view for the field being set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.no, "field 'no'");
    target.no = finder.castView(view, R.id.no, "field 'no'");
    view = finder.findRequiredView(source, R.id.ds_money, "field 'dsMoney'");
    target.dsMoney = finder.castView(view, R.id.ds_money, "field 'dsMoney'");
    view = finder.findRequiredView(source, R.id.service_money, "field 'serviceMoney'");
    target.serviceMoney = finder.castView(view, R.id.service_money, "field 'serviceMoney'");
    view = finder.findRequiredView(source, R.id.final_money, "field 'finalMoney'");
    target.finalMoney = finder.castView(view, R.id.final_money, "field 'finalMoney'");
    view = finder.findRequiredView(source, R.id.account, "field 'account'");
    target.account = finder.castView(view, R.id.account, "field 'account'");
    view = finder.findRequiredView(source, R.id.paystatus, "field 'paystatus'");
    target.paystatus = finder.castView(view, R.id.paystatus, "field 'paystatus'");
    view = finder.findRequiredView(source, R.id.payType, "field 'payType'");
    target.payType = finder.castView(view, R.id.payType, "field 'payType'");
    view = finder.findRequiredView(source, R.id.activity_my_asson, "field 'activityMyAsson'");
    target.activityMyAsson = finder.castView(view, R.id.activity_my_asson, "field 'activityMyAsson'");
    view = finder.findRequiredView(source, R.id.status_layout, "field 'statusLayout'");
    target.statusLayout = finder.castView(view, R.id.status_layout, "field 'statusLayout'");
    view = finder.findRequiredView(source, R.id.submitBtn, "field 'submitBtn'");
    target.submitBtn = finder.castView(view, R.id.submitBtn, "field 'submitBtn'");
  }

  /**
   * Nulling every bound field drops the activity's references to its views. After this runs, any
   * code that touches these fields before a new bind gets null.
   */
  @Override public void unbind(T target) {
    target.titleBar = null;
    target.no = null;
    target.dsMoney = null;
    target.serviceMoney = null;
    target.finalMoney = null;
    target.account = null;
    target.paystatus = null;
    target.payType = null;
    target.activityMyAsson = null;
    target.statusLayout = null;
    target.submitBtn = null;
  }
}

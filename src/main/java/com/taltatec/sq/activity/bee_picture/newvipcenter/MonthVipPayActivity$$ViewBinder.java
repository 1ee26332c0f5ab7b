/*
 * Wires the views of MonthVipPayActivity's layout into its annotated fields and clears them again.
 * bind looks up each id in the source, casts the view to the field's type and assigns it. unbind
 * sets all seven of those fields back to null, which is why the activity null-checks its views in
 * network callbacks.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.taltatec.sq.R;

public class MonthVipPayActivity$$ViewBinder<T extends com.taltatec.sq.activity.bee_picture.newvipcenter.MonthVipPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent from the
    // layout, so a renamed or removed id breaks at bind time rather than later.
    view = finder.findRequiredView(source, R.id.tv_back, "field 'tvBack'");
    // castView checks the view against the field's declared type, so a layout that uses another
    // widget class for this id fails here.
    target.tvBack = finder.<TextView>castView(view, R.id.tv_back, "field 'tvBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.<TextView>castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_no_pay, "field 'tvNoPay'");
    target.tvNoPay = finder.<TextView>castView(view, R.id.tv_no_pay, "field 'tvNoPay'");
    view = finder.findRequiredView(source, R.id.recyler_view, "field 'recylerView'");
    target.recylerView = finder.<RecyclerView>castView(view, R.id.recyler_view, "field 'recylerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.<MaterialRefreshLayout>castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.iv_no_empty, "field 'ivNoEmpty'");
    target.ivNoEmpty = finder.<ImageView>castView(view, R.id.iv_no_empty, "field 'ivNoEmpty'");
    view = finder.findRequiredView(source, R.id.activity_month_vip_pay, "field 'activityMonthVipPay'");
    target.activityMonthVipPay = finder.<LinearLayout>castView(view, R.id.activity_month_vip_pay, "field 'activityMonthVipPay'");
  }

  @Override
  public void unbind(T target) {
    // After this, any code still holding the target sees null views and must check before touching
    // them.
    target.tvBack = null;
    target.tvTitle = null;
    target.tvNoPay = null;
    target.recylerView = null;
    target.refresh = null;
    target.ivNoEmpty = null;
    target.activityMonthVipPay = null;
  }
}

/*
 * Copies fifteen views from the activity_count layout into the matching fields of a CountActivity,
 * and clears them again later. bind looks up each id with findRequiredView, casts the view to the
 * field's declared type with castView, and assigns it to the target. unbind sets the same fields
 * back to null. ButterKnife.bind(this) in CountActivity.onCreate reaches this class, and every
 * later use of those fields in CountActivity depends on bind having run first.
 */
package com.taltatec.sq.activity.me.financial;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

import lecho.lib.hellocharts.view.PieChartView;

/**
 * T is bounded by CountActivity so the binder can write that class's package-private fields
 * directly, which requires it to sit in the same package.
 */
public class CountActivity$$ViewBinder<T extends CountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: if an id is absent from source, findRequiredView throws, and the
   * quoted field text names the field in the error. A view of the wrong type fails in castView, so
   * no null checks follow.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_click, "field 'leftClick'");
    target.leftClick = finder.castView(view, R.id.left_click, "field 'leftClick'");
    view = finder.findRequiredView(source, R.id.center_click, "field 'centerClick'");
    target.centerClick = finder.castView(view, R.id.center_click, "field 'centerClick'");
    view = finder.findRequiredView(source, R.id.activity_count, "field 'activityCount'");
    target.activityCount = finder.castView(view, R.id.activity_count, "field 'activityCount'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.count_month, "field 'countMonth'");
    target.countMonth = finder.castView(view, R.id.count_month, "field 'countMonth'");
    view = finder.findRequiredView(source, R.id.count_month_sel, "field 'countMonthSel'");
    target.countMonthSel = finder.castView(view, R.id.count_month_sel, "field 'countMonthSel'");
    view = finder.findRequiredView(source, R.id.count_month_hint, "field 'countMonthHint'");
    target.countMonthHint = finder.castView(view, R.id.count_month_hint, "field 'countMonthHint'");
    view = finder.findRequiredView(source, R.id.count_change_hint, "field 'countChangeHint'");
    target.countChangeHint = finder.castView(view, R.id.count_change_hint, "field 'countChangeHint'");
    view = finder.findRequiredView(source, R.id.count_change_click, "field 'countChangeClick'");
    target.countChangeClick = finder.castView(view, R.id.count_change_click, "field 'countChangeClick'");
    // pieChat holds the same PieChartView that CountActivity.initData fetches again by this id
    // into pieChartView, which renderChart draws through.
    view = finder.findRequiredView(source, R.id.pie_chat, "field 'pieChat'");
    target.pieChat = finder.castView(view, R.id.pie_chat, "field 'pieChat'");
    view = finder.findRequiredView(source, R.id.count_detail_money, "field 'countDetailMoney'");
    target.countDetailMoney = finder.castView(view, R.id.count_detail_money, "field 'countDetailMoney'");
    view = finder.findRequiredView(source, R.id.count_listview, "field 'countListview'");
    target.countListview = finder.castView(view, R.id.count_listview, "field 'countListview'");
    view = finder.findRequiredView(source, R.id.count_sum_money, "field 'countSumMoney'");
    target.countSumMoney = finder.castView(view, R.id.count_sum_money, "field 'countSumMoney'");
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.unit, "field 'unit'");
    target.unit = finder.castView(view, R.id.unit, "field 'unit'");
  }

  /**
   * Drops all fifteen view references, so the activity no longer holds its views after unbinding
   * and any field read afterwards is null.
   */
  @Override public void unbind(T target) {
    target.leftClick = null;
    target.centerClick = null;
    target.activityCount = null;
    target.title = null;
    target.countMonth = null;
    target.countMonthSel = null;
    target.countMonthHint = null;
    target.countChangeHint = null;
    target.countChangeClick = null;
    target.pieChat = null;
    target.countDetailMoney = null;
    target.countListview = null;
    target.countSumMoney = null;
    target.scrollview = null;
    target.unit = null;
  }
}

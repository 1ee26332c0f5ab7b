/*
 * Binds the activity's view fields to the views in its layout, and later releases them. bind looks
 * up each id in the given source through the finder, casts the view to the type of the target
 * field and assigns it. unbind sets the same fields back to null. The activity depends on that
 * null: its load-more callbacks check refresh and refresh1 for null before they touch any views.
 */
package com.taltatec.sq.activity.finance;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.taltatec.sq.R;

/**
 * The type parameter lets this binder fill any subclass of the activity, because it only writes
 * fields declared on BillListInfoActivity.
 */
public class BillListInfoActivity$$ViewBinder<T extends BillListInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View local is reused for every lookup. The description string passed with each id names
    // the field, and the finder uses it in its error when a required view is absent or has the
    // wrong type.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lvData'");
    target.lvData = finder.castView(view, R.id.lv_data, "field 'lvData'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.iv_no_data, "field 'ivNoData'");
    target.ivNoData = finder.castView(view, R.id.iv_no_data, "field 'ivNoData'");
    view = finder.findRequiredView(source, R.id.cb_check_all, "field 'cbCheckAll'");
    target.cbCheckAll = finder.castView(view, R.id.cb_check_all, "field 'cbCheckAll'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_export_bill, "field 'tvExportBill'");
    target.tvExportBill = finder.castView(view, R.id.tv_export_bill, "field 'tvExportBill'");
    view = finder.findRequiredView(source, R.id.activity_bill_list_info, "field 'activityBillListInfo'");
    target.activityBillListInfo = finder.castView(view, R.id.activity_bill_list_info, "field 'activityBillListInfo'");
    view = finder.findRequiredView(source, R.id.rv_bill_data, "field 'rvBillData'");
    target.rvBillData = finder.castView(view, R.id.rv_bill_data, "field 'rvBillData'");
    view = finder.findRequiredView(source, R.id.ll_no_exported, "field 'llNoExported'");
    target.llNoExported = finder.castView(view, R.id.ll_no_exported, "field 'llNoExported'");
    view = finder.findRequiredView(source, R.id.refresh1, "field 'refresh1'");
    target.refresh1 = finder.castView(view, R.id.refresh1, "field 'refresh1'");
    view = finder.findRequiredView(source, R.id.iv_no_data1, "field 'ivNoData1'");
    target.ivNoData1 = finder.castView(view, R.id.iv_no_data1, "field 'ivNoData1'");
    view = finder.findRequiredView(source, R.id.ll_already_exported, "field 'llAlreadyExported'");
    target.llAlreadyExported = finder.castView(view, R.id.ll_already_exported, "field 'llAlreadyExported'");
  }

  /**
   * Nulls the same fifteen fields that bind assigns, so the activity stops holding its views. Any
   * callback that runs afterwards sees null.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.lvData = null;
    target.refresh = null;
    target.ivNoData = null;
    target.cbCheckAll = null;
    target.tvCount = null;
    target.tvExportBill = null;
    target.activityBillListInfo = null;
    target.rvBillData = null;
    target.llNoExported = null;
    target.refresh1 = null;
    target.ivNoData1 = null;
    target.llAlreadyExported = null;
  }
}

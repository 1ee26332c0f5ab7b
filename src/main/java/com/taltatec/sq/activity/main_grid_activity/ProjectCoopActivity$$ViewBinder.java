/*
 * Connects the activity's view fields to its layout and releases them again. bind looks up each id
 * in the source, casts the found view to the field's declared type and stores it on the target.
 * unbind sets the same fields back to null. Both methods must name the same fields, so adding a
 * field to one means adding it to the other.
 */
package com.taltatec.sq.activity.main_grid_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * T is bounded by ProjectCoopActivity so that bind and unbind can write that activity's
 * package-visible fields directly.
 */
public class ProjectCoopActivity$$ViewBinder<T extends ProjectCoopActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup; each value is read once by the cast
    // that follows it.
    View view;
    // findRequiredView fails with the quoted field description when the id is not in the inflated
    // layout, so all sixteen ids must exist in activity_project_coop.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // castView converts the found view to the target field's declared type; for example, iv_back
    // lands in a TextView field because that is how the activity declares it.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.iv_typesel, "field 'ivTypesel'");
    target.ivTypesel = finder.castView(view, R.id.iv_typesel, "field 'ivTypesel'");
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
    target.tvAddr = finder.castView(view, R.id.tv_addr, "field 'tvAddr'");
    view = finder.findRequiredView(source, R.id.iv_addrsel, "field 'ivAddrsel'");
    target.ivAddrsel = finder.castView(view, R.id.iv_addrsel, "field 'ivAddrsel'");
    view = finder.findRequiredView(source, R.id.tv1_time, "field 'tv1Time'");
    target.tv1Time = finder.castView(view, R.id.tv1_time, "field 'tv1Time'");
    view = finder.findRequiredView(source, R.id.iv_timeSel, "field 'ivTimeSel'");
    target.ivTimeSel = finder.castView(view, R.id.iv_timeSel, "field 'ivTimeSel'");
    view = finder.findRequiredView(source, R.id.activity_sq_action, "field 'activitySqAction'");
    target.activitySqAction = finder.castView(view, R.id.activity_sq_action, "field 'activitySqAction'");
    view = finder.findRequiredView(source, R.id.lv_pro_coop, "field 'lvProCoop'");
    target.lvProCoop = finder.castView(view, R.id.lv_pro_coop, "field 'lvProCoop'");
    view = finder.findRequiredView(source, R.id.ll_type_select, "field 'llTypeSelect'");
    target.llTypeSelect = finder.castView(view, R.id.ll_type_select, "field 'llTypeSelect'");
    view = finder.findRequiredView(source, R.id.ll_addr_select, "field 'llAddrSelect'");
    target.llAddrSelect = finder.castView(view, R.id.ll_addr_select, "field 'llAddrSelect'");
    view = finder.findRequiredView(source, R.id.ll_time_select, "field 'llTimeSelect'");
    target.llTimeSelect = finder.castView(view, R.id.ll_time_select, "field 'llTimeSelect'");
    view = finder.findRequiredView(source, R.id.iv_nothing, "field 'ivNothing'");
    target.ivNothing = finder.castView(view, R.id.iv_nothing, "field 'ivNothing'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  /**
   * Clearing all sixteen references lets the views be collected once the activity lets go of them;
   * any field access after this point sees null.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvType = null;
    target.ivTypesel = null;
    target.tvAddr = null;
    target.ivAddrsel = null;
    target.tv1Time = null;
    target.ivTimeSel = null;
    target.activitySqAction = null;
    target.lvProCoop = null;
    target.llTypeSelect = null;
    target.llAddrSelect = null;
    target.llTimeSelect = null;
    target.ivNothing = null;
    target.refresh = null;
  }
}

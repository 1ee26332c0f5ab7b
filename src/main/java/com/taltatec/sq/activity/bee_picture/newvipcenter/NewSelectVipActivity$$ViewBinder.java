/*
 * Connects each view field of NewSelectVipActivity to the view with the matching layout id, and
 * later releases those references. bind runs first: it finds every id in the given source and
 * casts the view to the field's declared type. unbind later sets the same eleven fields to null so
 * the activity no longer holds its views. Both methods cover the same field set, so a field added
 * to one belongs in the other too.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjj.MaterialRefreshLayout;
import com.taltatec.sq.R;

public class NewSelectVipActivity$$ViewBinder<T extends NewSelectVipActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines looks up a view by id and then casts it to the target field's type. With
   * ButterKnife's findRequiredView, a missing id raises an error that names the quoted field, so
   * the layout must contain all eleven ids. The one local view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.cb_check_all, "field 'cbCheckAll'");
    target.cbCheckAll = finder.castView(view, R.id.cb_check_all, "field 'cbCheckAll'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
    view = finder.findRequiredView(source, R.id.recyler_view, "field 'recylerView'");
    target.recylerView = finder.castView(view, R.id.recyler_view, "field 'recylerView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.tv_dep_name, "field 'tvDepName'");
    target.tvDepName = finder.castView(view, R.id.tv_dep_name, "field 'tvDepName'");
    view = finder.findRequiredView(source, R.id.ll_all_item, "field 'llAllItem'");
    target.llAllItem = finder.castView(view, R.id.ll_all_item, "field 'llAllItem'");
    view = finder.findRequiredView(source, R.id.iv_no_empty, "field 'ivNoEmpty'");
    target.ivNoEmpty = finder.castView(view, R.id.iv_no_empty, "field 'ivNoEmpty'");
    view = finder.findRequiredView(source, R.id.activity_select_vip, "field 'activitySelectVip'");
    target.activitySelectVip = finder.castView(view, R.id.activity_select_vip, "field 'activitySelectVip'");
  }

  /**
   * Only nulls the fields; listeners that the activity set on these views stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.cbCheckAll = null;
    target.btnSure = null;
    target.recylerView = null;
    target.refresh = null;
    target.tvDepName = null;
    target.llAllItem = null;
    target.ivNoEmpty = null;
    target.activitySelectVip = null;
  }
}

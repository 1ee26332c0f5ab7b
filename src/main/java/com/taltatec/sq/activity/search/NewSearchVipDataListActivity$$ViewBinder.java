/*
 * Fills the nine bound view fields of NewSearchVipDataListActivity from its inflated layout by id,
 * and sets them back to null on unbind.
 */
package com.taltatec.sq.activity.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class NewSearchVipDataListActivity$$ViewBinder<T extends NewSearchVipDataListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: an id missing from the layout throws an exception naming the
    // field. castView converts the view to the field's type, such as XRecyclerView for
    // recylerView.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'ivClear'");
    target.ivClear = finder.castView(view, R.id.iv_clear, "field 'ivClear'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view = finder.findRequiredView(source, R.id.recyler_view, "field 'recylerView'");
    target.recylerView = finder.castView(view, R.id.recyler_view, "field 'recylerView'");
    view = finder.findRequiredView(source, R.id.tv_dep_name, "field 'tvDepName'");
    target.tvDepName = finder.castView(view, R.id.tv_dep_name, "field 'tvDepName'");
    view = finder.findRequiredView(source, R.id.tv_dep_count, "field 'tvDepCount'");
    target.tvDepCount = finder.castView(view, R.id.tv_dep_count, "field 'tvDepCount'");
    view = finder.findRequiredView(source, R.id.ll_all_item, "field 'llAllItem'");
    target.llAllItem = finder.castView(view, R.id.ll_all_item, "field 'llAllItem'");
    view = finder.findRequiredView(source, R.id.iv_no_empty, "field 'ivNoEmpty'");
    target.ivNoEmpty = finder.castView(view, R.id.iv_no_empty, "field 'ivNoEmpty'");
    // The layout's root LinearLayout is bound as well, under the layout's own id.
    view = finder.findRequiredView(source, R.id.activity_new_search_vip_list, "field 'activityNewSearchVipList'");
    target.activityNewSearchVipList = finder.castView(view, R.id.activity_new_search_vip_list, "field 'activityNewSearchVipList'");
  }

  /**
   * After unbind every field is null, and the activity's network callbacks test recylerView for
   * null to detect this state.
   */
  @Override
  public void unbind(T target) {
    target.etSearch = null;
    target.ivClear = null;
    target.tvCancel = null;
    target.recylerView = null;
    target.tvDepName = null;
    target.tvDepCount = null;
    target.llAllItem = null;
    target.ivNoEmpty = null;
    target.activityNewSearchVipList = null;
  }
}

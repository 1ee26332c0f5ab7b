/*
 * Connects a NewVipListNewInfoAdapter.RecyclerViewHolder to the six views of one list row, and
 * later releases them. bind looks up each view by its resource id inside source and stores it in
 * the matching holder field. unbind clears the same six fields. bind must run before the adapter
 * reads any of these fields.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.CircleImageView;

public class NewVipListNewInfoAdapter$RecyclerViewHolder$$ViewBinder<T extends NewVipListNewInfoAdapter.RecyclerViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a row layout that lacks one of these ids fails
   * here with a message naming the field. castView then converts the found view to the field's
   * declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_dep_name, "field 'tvDepName'");
    target.tvDepName = finder.castView(view, R.id.tv_dep_name, "field 'tvDepName'");
    view = finder.findRequiredView(source, R.id.tv_dep_count, "field 'tvDepCount'");
    target.tvDepCount = finder.castView(view, R.id.tv_dep_count, "field 'tvDepCount'");
    view = finder.findRequiredView(source, R.id.ll_all_item, "field 'llAllItem'");
    target.llAllItem = finder.castView(view, R.id.ll_all_item, "field 'llAllItem'");
    view = finder.findRequiredView(source, R.id.iv_cicle_icon, "field 'ivCicleIcon'");
    target.ivCicleIcon = finder.castView(view, R.id.iv_cicle_icon, "field 'ivCicleIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_unit_tag, "field 'tvUnitTag'");
    target.tvUnitTag = finder.castView(view, R.id.tv_unit_tag, "field 'tvUnitTag'");
  }

  /**
   * Sets each bound field back to null, so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.tvDepName = null;
    target.tvDepCount = null;
    target.llAllItem = null;
    target.ivCicleIcon = null;
    target.tvName = null;
    target.tvUnitTag = null;
  }
}

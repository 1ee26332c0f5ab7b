/*
 * Binds the six views of one member-list row holder to its fields, and clears them again. bind
 * looks up each view by its id inside source, then casts it to the field's declared type. unbind
 * sets the same fields back to null so the holder stops referencing the row's views.
 */
package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class NewVipSelectInfoAdapter$RecyclerViewHolder1$$ViewBinder<T extends NewVipSelectInfoAdapter.RecyclerViewHolder1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one local is reused for every lookup. Each findRequiredView call gets a text naming the
    // field it fills, so a missing view can be reported by field name.
    View view;
    view = finder.findRequiredView(source, R.id.tv_dep_name, "field 'tvDepName'");
    target.tvDepName = finder.castView(view, R.id.tv_dep_name, "field 'tvDepName'");
    view = finder.findRequiredView(source, R.id.ll_all_item, "field 'llAllItem'");
    target.llAllItem = finder.castView(view, R.id.ll_all_item, "field 'llAllItem'");
    view = finder.findRequiredView(source, R.id.iv_cicle_icon, "field 'ivCicleIcon'");
    target.ivCicleIcon = finder.castView(view, R.id.iv_cicle_icon, "field 'ivCicleIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.cb_item_check, "field 'cbItemCheck'");
    target.cbItemCheck = finder.castView(view, R.id.cb_item_check, "field 'cbItemCheck'");
    // The field name does not match the id name here: the ll_vip_item view fills
    // llVipLinearlayout.
    view = finder.findRequiredView(source, R.id.ll_vip_item, "field 'llVipLinearlayout'");
    target.llVipLinearlayout = finder.castView(view, R.id.ll_vip_item, "field 'llVipLinearlayout'");
  }

  @Override
  public void unbind(T target) {
    // These are the same six fields that bind sets, cleared in the same order.
    target.tvDepName = null;
    target.llAllItem = null;
    target.ivCicleIcon = null;
    target.tvName = null;
    target.cbItemCheck = null;
    target.llVipLinearlayout = null;
  }
}

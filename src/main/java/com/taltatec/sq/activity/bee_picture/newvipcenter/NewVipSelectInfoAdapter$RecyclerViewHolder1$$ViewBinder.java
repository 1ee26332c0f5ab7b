package com.taltatec.sq.activity.bee_picture.newvipcenter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.CircleImageView;

public class NewVipSelectInfoAdapter$RecyclerViewHolder1$$ViewBinder<T extends NewVipSelectInfoAdapter.RecyclerViewHolder1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup requires the id in the row layout, and the cast requires the matching view type;
    // if either is wrong, binding fails when the row is created.
    view = (View) finder.findRequiredView(source, R.id.tv_dep_name, "field 'tvDepName'");
    target.tvDepName = (TextView) finder.castView(view, R.id.tv_dep_name, "field 'tvDepName'");
    view = (View) finder.findRequiredView(source, R.id.ll_all_item, "field 'llAllItem'");
    target.llAllItem = (LinearLayout) finder.castView(view, R.id.ll_all_item, "field 'llAllItem'");
    view = (View) finder.findRequiredView(source, R.id.iv_cicle_icon, "field 'ivCicleIcon'");
    target.ivCicleIcon = (CircleImageView) finder.castView(view, R.id.iv_cicle_icon, "field 'ivCicleIcon'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.cb_item_check, "field 'cbItemCheck'");
    target.cbItemCheck = (CheckBox) finder.castView(view, R.id.cb_item_check, "field 'cbItemCheck'");
    view = (View) finder.findRequiredView(source, R.id.ll_vip_item, "field 'llVipLinearlayout'");
    target.llVipLinearlayout = (LinearLayout) finder.castView(view, R.id.ll_vip_item, "field 'llVipLinearlayout'");
  }

  /**
   * Drops the view references so that a released holder no longer keeps its views alive.
   */
  @Override
  public void unbind(T target) {
    target.tvDepName = null;
    target.llAllItem = null;
    target.ivCicleIcon = null;
    target.tvName = null;
    target.cbItemCheck = null;
    target.llVipLinearlayout = null;
  }
}

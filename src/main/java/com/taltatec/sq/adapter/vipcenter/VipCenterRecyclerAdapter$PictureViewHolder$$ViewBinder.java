/*
 * Fills the eight view fields of VipCenterRecyclerAdapter.PictureViewHolder, the member-center
 * header row, and clears them in unbind. Each id is looked up in source with findRequiredView,
 * which fails with the quoted field name when the layout lacks that id. Typed fields are then cast
 * to their declared types.
 */
package com.taltatec.sq.adapter.vipcenter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class VipCenterRecyclerAdapter$PictureViewHolder$$ViewBinder<T extends VipCenterRecyclerAdapter.PictureViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_message_center, "field 'tvMessageCenter'");
    target.tvMessageCenter = finder.castView(view, R.id.tv_message_center, "field 'tvMessageCenter'");
    view = finder.findRequiredView(source, R.id.tv_vip_shenpi, "field 'tvVipShenpi'");
    target.tvVipShenpi = finder.castView(view, R.id.tv_vip_shenpi, "field 'tvVipShenpi'");
    view = finder.findRequiredView(source, R.id.tv_vip_fee_pay, "field 'tvVipFeePay'");
    target.tvVipFeePay = finder.castView(view, R.id.tv_vip_fee_pay, "field 'tvVipFeePay'");
    view = finder.findRequiredView(source, R.id.tv_chat_group, "field 'tvChatGroup'");
    target.tvChatGroup = finder.castView(view, R.id.tv_chat_group, "field 'tvChatGroup'");
    view = finder.findRequiredView(source, R.id.query, "field 'query'");
    target.query = finder.castView(view, R.id.query, "field 'query'");
    view = finder.findRequiredView(source, R.id.search_relayout, "field 'search_relayout'");
    target.search_relayout = finder.castView(view, R.id.search_relayout, "field 'search_relayout'");
    // viewOne and viewTwo are declared as plain View, so the found view is assigned directly
    // without castView.
    view = finder.findRequiredView(source, R.id.view_one, "field 'viewOne'");
    target.viewOne = view;
    view = finder.findRequiredView(source, R.id.view_two, "field 'viewTwo'");
    target.viewTwo = view;
  }

  /**
   * Nulls every field that bind filled, so the holder stops referencing the header's views.
   */
  @Override
  public void unbind(T target) {
    target.tvMessageCenter = null;
    target.tvVipShenpi = null;
    target.tvVipFeePay = null;
    target.tvChatGroup = null;
    target.query = null;
    target.search_relayout = null;
    target.viewOne = null;
    target.viewTwo = null;
  }
}

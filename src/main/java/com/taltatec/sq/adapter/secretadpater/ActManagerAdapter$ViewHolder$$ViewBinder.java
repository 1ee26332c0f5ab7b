/*
 * Fills the eleven view fields of an ActManagerAdapter row holder from an inflated row, including
 * the manage button and the fee title and value, and clears them on unbind.
 */
package com.taltatec.sq.adapter.secretadpater;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class ActManagerAdapter$ViewHolder$$ViewBinder<T extends ActManagerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with the quoted field name when the row layout lacks that id.
   * castView casts the found view to the field's type, so btn_manager must be a Button and
   * ll_center and ll_act_item must be LinearLayouts in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_act_name, "field 'tvActName'");
    target.tvActName = finder.castView(view, R.id.tv_act_name, "field 'tvActName'");
    view = finder.findRequiredView(source, R.id.tv_type_name, "field 'tvTypeName'");
    target.tvTypeName = finder.castView(view, R.id.tv_type_name, "field 'tvTypeName'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.ll_center, "field 'llCenter'");
    target.llCenter = finder.castView(view, R.id.ll_center, "field 'llCenter'");
    view = finder.findRequiredView(source, R.id.tv_joined_num, "field 'tvJoinedNum'");
    target.tvJoinedNum = finder.castView(view, R.id.tv_joined_num, "field 'tvJoinedNum'");
    view = finder.findRequiredView(source, R.id.tv_join_money, "field 'tvJoinMoney'");
    target.tvJoinMoney = finder.castView(view, R.id.tv_join_money, "field 'tvJoinMoney'");
    // llActItem is the whole-row tap target and btnManager the manage button. The adapter attaches
    // its two click listeners to these.
    view = finder.findRequiredView(source, R.id.ll_act_item, "field 'llActItem'");
    target.llActItem = finder.castView(view, R.id.ll_act_item, "field 'llActItem'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.btn_manager, "field 'btnManager'");
    target.btnManager = finder.castView(view, R.id.btn_manager, "field 'btnManager'");
    // The lookups are independent. Their order only decides which missing id is reported first.
    view = finder.findRequiredView(source, R.id.tv_join_money_title, "field 'tvJoinMoneyTitle'");
    target.tvJoinMoneyTitle = finder.castView(view, R.id.tv_join_money_title, "field 'tvJoinMoneyTitle'");
  }

  /**
   * All eleven fields go back to null, dropping the references to the row's views.
   */
  @Override public void unbind(T target) {
    target.ivIcon = null;
    target.tvActName = null;
    target.tvTypeName = null;
    target.tvStatus = null;
    target.llCenter = null;
    target.tvJoinedNum = null;
    target.tvJoinMoney = null;
    target.llActItem = null;
    target.tvTime = null;
    target.btnManager = null;
    target.tvJoinMoneyTitle = null;
  }
}

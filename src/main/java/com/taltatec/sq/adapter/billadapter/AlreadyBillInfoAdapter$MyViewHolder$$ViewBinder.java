/*
 * Connects an AlreadyBillInfoAdapter.MyViewHolder to the eight views of an exported-bill row. bind
 * looks up each view by id in source and stores it in the holder field of the same role. unbind
 * sets all eight fields back to null. The holder's constructor reaches bind through
 * ButterKnife.bind, so the fields are filled before onBindViewHolder reads them.
 */
package com.taltatec.sq.adapter.billadapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class AlreadyBillInfoAdapter$MyViewHolder$$ViewBinder<T extends AlreadyBillInfoAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is absent, so the row
    // layout must contain all eight ids.
    view = finder.findRequiredView(source, R.id.cb_item_check, "field 'cbItemCheck'");
    target.cbItemCheck = finder.castView(view, R.id.cb_item_check, "field 'cbItemCheck'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_bill_time, "field 'tvBillTime'");
    target.tvBillTime = finder.castView(view, R.id.tv_bill_time, "field 'tvBillTime'");
    view = finder.findRequiredView(source, R.id.tv_bill_tag, "field 'tvBillTag'");
    target.tvBillTag = finder.castView(view, R.id.tv_bill_tag, "field 'tvBillTag'");
    // The tv_bill_num view goes into tvTaxNum, which onBindViewHolder fills with either a tax
    // number or a document number.
    view = finder.findRequiredView(source, R.id.tv_bill_num, "field 'tvTaxNum'");
    target.tvTaxNum = finder.castView(view, R.id.tv_bill_num, "field 'tvTaxNum'");
    view = finder.findRequiredView(source, R.id.ll_all_item, "field 'llAllItem'");
    target.llAllItem = finder.castView(view, R.id.ll_all_item, "field 'llAllItem'");
    view = finder.findRequiredView(source, R.id.item_del, "field 'itemDel'");
    target.itemDel = finder.castView(view, R.id.item_del, "field 'itemDel'");
    // swiYesNo is the swipe container whose quickClose the delete handler calls before sending its
    // request.
    view = finder.findRequiredView(source, R.id.swi_yes_no, "field 'swiYesNo'");
    target.swiYesNo = finder.castView(view, R.id.swi_yes_no, "field 'swiYesNo'");
  }

  /**
   * Releases the eight view references; reading a field afterwards gives null.
   */
  @Override
  public void unbind(T target) {
    target.cbItemCheck = null;
    target.tvName = null;
    target.tvBillTime = null;
    target.tvBillTag = null;
    target.tvTaxNum = null;
    target.llAllItem = null;
    target.itemDel = null;
    target.swiYesNo = null;
  }
}

/*
 * Connects a BillListAdapter.BillViewHolder to the seven views of a bill row. bind finds each view
 * by id in source and casts it into the field named in the quoted description. unbind sets all
 * seven fields back to null. BillViewHolder's constructor reaches bind through ButterKnife.bind,
 * so the fields are ready by the time getView reads them.
 */
package com.taltatec.sq.adapter.billadapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class BillListAdapter$BillViewHolder$$ViewBinder<T extends BillListAdapter.BillViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is absent, so the row
    // layout must contain all seven ids.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_bill_edit, "field 'tvBillEdit'");
    target.tvBillEdit = finder.castView(view, R.id.tv_bill_edit, "field 'tvBillEdit'");
    view = finder.findRequiredView(source, R.id.tv_bill_tag, "field 'tvBillTag'");
    target.tvBillTag = finder.castView(view, R.id.tv_bill_tag, "field 'tvBillTag'");
    view = finder.findRequiredView(source, R.id.tv_bill_num, "field 'tvBillNum'");
    target.tvBillNum = finder.castView(view, R.id.tv_bill_num, "field 'tvBillNum'");
    view = finder.findRequiredView(source, R.id.item_del, "field 'itemDel'");
    target.itemDel = finder.castView(view, R.id.item_del, "field 'itemDel'");
    // swiYesNo is the swipe container that the delete handler closes before sending its request.
    view = finder.findRequiredView(source, R.id.swi_yes_no, "field 'swiYesNo'");
    target.swiYesNo = finder.castView(view, R.id.swi_yes_no, "field 'swiYesNo'");
    view = finder.findRequiredView(source, R.id.ll_bill_item, "field 'llBillItem'");
    target.llBillItem = finder.castView(view, R.id.ll_bill_item, "field 'llBillItem'");
  }

  /**
   * Drops the seven view references held by the holder.
   */
  @Override
  public void unbind(T target) {
    target.tvName = null;
    target.tvBillEdit = null;
    target.tvBillTag = null;
    target.tvBillNum = null;
    target.itemDel = null;
    target.swiYesNo = null;
    target.llBillItem = null;
  }
}

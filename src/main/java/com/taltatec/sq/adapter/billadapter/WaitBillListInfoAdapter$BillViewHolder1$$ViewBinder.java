/*
 * Binds the eight views of a WaitBillListInfoAdapter row into a BillViewHolder1, and releases them
 * again. bind looks each view up by its resource id in the given source through the ButterKnife
 * Finder, then casts it to the field's declared type. findRequiredView fails, naming the quoted
 * field, when an id is absent from the inflated layout. unbind nulls the same eight fields so the
 * holder stops referencing the row views. The id-to-field pairs here must match the @Bind
 * annotations on BillViewHolder1.
 */
package com.taltatec.sq.adapter.billadapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.taltatec.sq.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class WaitBillListInfoAdapter$BillViewHolder1$$ViewBinder<T extends WaitBillListInfoAdapter.BillViewHolder1> implements ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind(this, view) in the holder constructor, with the inflated row
   * as source; view is reused as a temporary for each lookup.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cb_item_check, "field 'cbItemCheck'");
    target.cbItemCheck = finder.castView(view, R.id.cb_item_check, "field 'cbItemCheck'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_bill_time, "field 'tvBillTime'");
    target.tvBillTime = finder.castView(view, R.id.tv_bill_time, "field 'tvBillTime'");
    view = finder.findRequiredView(source, R.id.tv_bill_tag, "field 'tvBillTag'");
    target.tvBillTag = finder.castView(view, R.id.tv_bill_tag, "field 'tvBillTag'");
    view = finder.findRequiredView(source, R.id.tv_bill_num, "field 'tvBillNum'");
    target.tvBillNum = finder.castView(view, R.id.tv_bill_num, "field 'tvBillNum'");
    view = finder.findRequiredView(source, R.id.ll_all_item, "field 'llAllItem'");
    target.llAllItem = finder.castView(view, R.id.ll_all_item, "field 'llAllItem'");
    view = finder.findRequiredView(source, R.id.item_del, "field 'itemDel'");
    target.itemDel = finder.castView(view, R.id.item_del, "field 'itemDel'");
    view = finder.findRequiredView(source, R.id.swi_yes_no, "field 'swiYesNo'");
    target.swiYesNo = finder.castView(view, R.id.swi_yes_no, "field 'swiYesNo'");
  }

  /**
   * Clears every field that bind set; after this the holder's views are null and must not be
   * touched until bind runs again.
   */
  @Override public void unbind(T target) {
    target.cbItemCheck = null;
    target.tvName = null;
    target.tvBillTime = null;
    target.tvBillTag = null;
    target.tvBillNum = null;
    target.llAllItem = null;
    target.itemDel = null;
    target.swiYesNo = null;
  }
}

/*
 * Binds the nine widgets of a finished-order row to the fields of a FinishedGoodsViewHolder, and
 * releases them again. bind looks up each id inside source through the finder, then casts the view
 * to the field's declared type. unbind sets every one of those fields back to null, so the holder
 * stops referring to the row's views.
 */
package com.taltatec.sq.adapter.promoteadapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.roundimageview.RoundImageView;

public class PromoteFinishedAdapter$FinishedGoodsViewHolder$$ViewBinder<T extends PromoteFinishedAdapter.FinishedGoodsViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind(this, itemView) in the holder's constructor, so source is the
   * inflated row and every id below must exist in that row's layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and castView fails when the view has the wrong
    // type; the quoted field name is the text used in that error message.
    view = finder.findRequiredView(source, R.id.tv_bill_no, "field 'tvBillNo'");
    target.tvBillNo = finder.castView(view, R.id.tv_bill_no, "field 'tvBillNo'");
    view = finder.findRequiredView(source, R.id.iv_goods_cover, "field 'ivGoodsCover'");
    target.ivGoodsCover = finder.castView(view, R.id.iv_goods_cover, "field 'ivGoodsCover'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_express_fee, "field 'tvExpressFee'");
    target.tvExpressFee = finder.castView(view, R.id.tv_express_fee, "field 'tvExpressFee'");
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
    target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
    view = finder.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = finder.castView(view, R.id.tv_total, "field 'tvTotal'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_finish_status, "field 'tvFinishStatus'");
    target.tvFinishStatus = finder.castView(view, R.id.tv_finish_status, "field 'tvFinishStatus'");
    view = finder.findRequiredView(source, R.id.ll_goods, "field 'llGoods'");
    target.llGoods = finder.castView(view, R.id.ll_goods, "field 'llGoods'");
  }

  /**
   * Clears the same nine fields that bind set, so any read after this sees null until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.tvBillNo = null;
    target.ivGoodsCover = null;
    target.tvName = null;
    target.tvExpressFee = null;
    target.tvNum = null;
    target.tvTotal = null;
    target.tvTime = null;
    target.tvFinishStatus = null;
    target.llGoods = null;
  }
}

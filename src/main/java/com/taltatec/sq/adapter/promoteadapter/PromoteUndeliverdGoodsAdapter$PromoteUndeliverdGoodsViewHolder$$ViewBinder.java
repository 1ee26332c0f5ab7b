/*
 * Copies the twelve layout views that a row of the undelivered promotion goods list needs into the
 * matching holder fields, and clears them again in unbind. The holder's constructor calls
 * ButterKnife.bind, which runs bind, so every field is set before the adapter fills the row.
 * unbind sets the same fields back to null so the holder drops its view references.
 */
package com.taltatec.sq.adapter.promoteadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class PromoteUndeliverdGoodsAdapter$PromoteUndeliverdGoodsViewHolder$$ViewBinder<T extends PromoteUndeliverdGoodsAdapter.PromoteUndeliverdGoodsViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls looks a view up by id in source and casts it to the field's declared type.
   * The quoted text names the field in the error ButterKnife raises when the id is absent or the
   * view has another type. A layout change that drops or retypes one of these ids therefore fails
   * at bind time, not later as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    view = finder.findRequiredView(source, R.id.tv_drawback, "field 'tvDrawback'");
    target.tvDrawback = finder.castView(view, R.id.tv_drawback, "field 'tvDrawback'");
    view = finder.findRequiredView(source, R.id.tv_send_goods, "field 'tvSendGoods'");
    target.tvSendGoods = finder.castView(view, R.id.tv_send_goods, "field 'tvSendGoods'");
    view = finder.findRequiredView(source, R.id.ll_goods, "field 'llGoods'");
    target.llGoods = finder.castView(view, R.id.ll_goods, "field 'llGoods'");
    // The field is spelled rlDrawBack while the id is rl_drawback. This line reaches the holder
    // field by name, so renaming the field means changing this line too.
    view = finder.findRequiredView(source, R.id.rl_drawback, "field 'rlDrawBack'");
    target.rlDrawBack = finder.castView(view, R.id.rl_drawback, "field 'rlDrawBack'");
    view = finder.findRequiredView(source, R.id.iv_red_dot, "field 'ivRedDot'");
    target.ivRedDot = finder.castView(view, R.id.iv_red_dot, "field 'ivRedDot'");
  }

  /**
   * Nulls the same twelve fields that bind set. A field added to bind needs a matching line here,
   * or its view stays referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.tvBillNo = null;
    target.ivGoodsCover = null;
    target.tvName = null;
    target.tvExpressFee = null;
    target.tvNum = null;
    target.tvTotal = null;
    target.tvTime = null;
    target.tvDrawback = null;
    target.tvSendGoods = null;
    target.llGoods = null;
    target.rlDrawBack = null;
    target.ivRedDot = null;
  }
}

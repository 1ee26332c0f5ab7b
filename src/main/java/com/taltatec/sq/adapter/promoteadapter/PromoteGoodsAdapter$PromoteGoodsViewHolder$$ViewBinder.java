/*
 * Binds the eight widgets of a promoted-goods row to the fields of a PromoteGoodsViewHolder, and
 * releases them again. bind finds each id in source and casts it to the field's type. unbind sets
 * every one of those fields back to null.
 */
package com.taltatec.sq.adapter.promoteadapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.roundimageview.RoundImageView;

public class PromoteGoodsAdapter$PromoteGoodsViewHolder$$ViewBinder<T extends PromoteGoodsAdapter.PromoteGoodsViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view passed to ButterKnife.bind in the holder's constructor, so each id
   * below must be present in that layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goods_cover, "field 'ivGoodsCover'");
    target.ivGoodsCover = finder.castView(view, R.id.iv_goods_cover, "field 'ivGoodsCover'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_spread_manage, "field 'tvSpreadManage'");
    target.tvSpreadManage = finder.castView(view, R.id.tv_spread_manage, "field 'tvSpreadManage'");
    view = finder.findRequiredView(source, R.id.tv_bill_manage, "field 'tvBillManage'");
    target.tvBillManage = finder.castView(view, R.id.tv_bill_manage, "field 'tvBillManage'");
    // The field keeps its underscore name ll_goods, and the error text quotes that same name.
    view = finder.findRequiredView(source, R.id.ll_goods, "field 'll_goods'");
    target.ll_goods = finder.castView(view, R.id.ll_goods, "field 'll_goods'");
  }

  /**
   * Clears exactly the eight fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.ivGoodsCover = null;
    target.tvName = null;
    target.tvCount = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvSpreadManage = null;
    target.tvBillManage = null;
    target.ll_goods = null;
  }
}

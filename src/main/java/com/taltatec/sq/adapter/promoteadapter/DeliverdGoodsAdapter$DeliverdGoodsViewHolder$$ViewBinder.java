/*
 * Attaches the views of a delivered-goods row to the fields of a
 * DeliverdGoodsAdapter.DeliverdGoodsViewHolder, and later detaches them. The holder's constructor
 * calls ButterKnife.bind, which finds this class by its name. bind then looks up each id in the
 * row view and stores the cast view in the matching field. unbind clears those same twelve fields.
 * The ids and field names here must stay in step with the holder's @Bind annotations and with the
 * item layout.
 */
package com.taltatec.sq.adapter.promoteadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class DeliverdGoodsAdapter$DeliverdGoodsViewHolder$$ViewBinder<T extends DeliverdGoodsAdapter.DeliverdGoodsViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // If an id is missing from the row view, the lookup throws an exception that names the
        // field from the description string. castView fails the same way if the view's type does
        // not fit the field. A layout change that drops or retypes one of these views therefore
        // shows up at bind time, not as a null field later.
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
        view = finder.findRequiredView(source, R.id.tv_express_detail, "field 'tvexpressDetail'");
        target.tvexpressDetail = finder.castView(view, R.id.tv_express_detail, "field 'tvexpressDetail'");
        view = finder.findRequiredView(source, R.id.ll_goods, "field 'llGoods'");
        target.llGoods = finder.castView(view, R.id.ll_goods, "field 'llGoods'");
        view = finder.findRequiredView(source, R.id.rl_drawback, "field 'rlDrawBack'");
        target.rlDrawBack = finder.castView(view, R.id.rl_drawback, "field 'rlDrawBack'");
        view = finder.findRequiredView(source, R.id.iv_red_dot, "field 'ivRedDot'");
        target.ivRedDot = finder.castView(view, R.id.iv_red_dot, "field 'ivRedDot'");
    }

    @Override
    public void unbind(T target) {
        // Clears each field that bind filled, so the holder no longer refers to its views; any
        // later read of these fields returns null.
        target.tvBillNo = null;
        target.ivGoodsCover = null;
        target.tvName = null;
        target.tvExpressFee = null;
        target.tvNum = null;
        target.tvTotal = null;
        target.tvTime = null;
        target.tvDrawback = null;
        target.tvexpressDetail = null;
        target.llGoods = null;
        target.rlDrawBack = null;
        target.ivRedDot = null;
    }
}

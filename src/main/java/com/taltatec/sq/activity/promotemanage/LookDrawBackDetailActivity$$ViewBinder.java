/*
 * Binds LookDrawBackDetailActivity's header, goods summary, refund fields, image grid, contact
 * button and root layout through ButterKnife. bind looks up each of twenty-one ids in source and
 * casts the view to the type of the matching target field. unbind sets the same twenty-one fields
 * back to null, so the activity keeps no view references afterwards.
 */
package com.taltatec.sq.activity.promotemanage;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class LookDrawBackDetailActivity$$ViewBinder<T extends LookDrawBackDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is required, so a layout missing any of these ids fails during binding with a
     * message naming the field; source is what the finder searches for the views.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {


        // castView converts to the declared field type, and ivBack is declared a TextView in the
        // activity, so the view with id iv_back must be one.
        target.ivBack = finder.castView(finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"), R.id.iv_back, "field 'ivBack'");
        target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.ivSearch = finder.castView(finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'"), R.id.iv_search, "field 'ivSearch'");
        // The cover must be a RoundImageView, the type showDetail loads the goods photo into.
        target.ivGoodsCover = finder.castView(finder.findRequiredView(source, R.id.iv_goods_cover, "field 'ivGoodsCover'"), R.id.iv_goods_cover, "field 'ivGoodsCover'");
        target.tvGoodsName = finder.castView(finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'"), R.id.tv_goods_name, "field 'tvGoodsName'");
        target.tvGoodsPrice = finder.castView(finder.findRequiredView(source, R.id.tv_goods_price, "field 'tvGoodsPrice'"), R.id.tv_goods_price, "field 'tvGoodsPrice'");
        target.tvMoneyType = finder.castView(finder.findRequiredView(source, R.id.tv_money_type, "field 'tvMoneyType'"), R.id.tv_money_type, "field 'tvMoneyType'");
        target.tvCount = finder.castView(finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
        target.tvColorName = finder.castView(finder.findRequiredView(source, R.id.tv_color_name, "field 'tvColorName'"), R.id.tv_color_name, "field 'tvColorName'");
        target.tvColorValue = finder.castView(finder.findRequiredView(source, R.id.tv_color_value, "field 'tvColorValue'"), R.id.tv_color_value, "field 'tvColorValue'");
        target.tvDot = finder.castView(finder.findRequiredView(source, R.id.tv_dot, "field 'tvDot'"), R.id.tv_dot, "field 'tvDot'");
        target.tvSizeName = finder.castView(finder.findRequiredView(source, R.id.tv_size_name, "field 'tvSizeName'"), R.id.tv_size_name, "field 'tvSizeName'");
        target.tvSizeValue = finder.castView(finder.findRequiredView(source, R.id.tv_size_value, "field 'tvSizeValue'"), R.id.tv_size_value, "field 'tvSizeValue'");
        target.tvDrawbackType = finder.castView(finder.findRequiredView(source, R.id.tv_drawback_type, "field 'tvDrawbackType'"), R.id.tv_drawback_type, "field 'tvDrawbackType'");
        target.tvDrawbackReason = finder.castView(finder.findRequiredView(source, R.id.tv_drawback_reason, "field 'tvDrawbackReason'"), R.id.tv_drawback_reason, "field 'tvDrawbackReason'");
        target.tvDrawbackMoney = finder.castView(finder.findRequiredView(source, R.id.tv_drawback_money, "field 'tvDrawbackMoney'"), R.id.tv_drawback_money, "field 'tvDrawbackMoney'");
        target.tvNoteDetail = finder.castView(finder.findRequiredView(source, R.id.tv_note_detail, "field 'tvNoteDetail'"), R.id.tv_note_detail, "field 'tvNoteDetail'");
        // gvData must be a MyGridView; showDetail either hides it or fills it with the refund
        // images.
        target.gvData = finder.castView(finder.findRequiredView(source, R.id.gv_data, "field 'gvData'"), R.id.gv_data, "field 'gvData'");
        target.tvApplyDetail = finder.castView(finder.findRequiredView(source, R.id.tv_apply_detail, "field 'tvApplyDetail'"), R.id.tv_apply_detail, "field 'tvApplyDetail'");
        // tvConcactBuyer is the button the activity uses to open a chat with the refund's user.
        target.tvConcactBuyer = finder.castView(finder.findRequiredView(source, R.id.tv_concact_buyer, "field 'tvConcactBuyer'"), R.id.tv_concact_buyer, "field 'tvConcactBuyer'");
        // The root layout is bound as a LinearLayout.
        target.activityLookDrawBackDetail = finder.castView(finder.findRequiredView(source, R.id.activity_look_draw_back_detail, "field 'activityLookDrawBackDetail'"), R.id.activity_look_draw_back_detail, "field 'activityLookDrawBackDetail'");

    }

    /**
     * Performs no lookups, so it clears every field even if a previous bind stopped partway.
     */
    @Override
    public void unbind(T target) {

        // The order matches bind; each field added to bind needs a matching null here.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivSearch = null;
        target.ivGoodsCover = null;
        target.tvGoodsName = null;
        target.tvGoodsPrice = null;
        target.tvMoneyType = null;
        target.tvCount = null;
        target.tvColorName = null;
        target.tvColorValue = null;
        target.tvDot = null;
        target.tvSizeName = null;
        target.tvSizeValue = null;
        target.tvDrawbackType = null;
        target.tvDrawbackReason = null;
        target.tvDrawbackMoney = null;
        target.tvNoteDetail = null;
        target.gvData = null;
        target.tvApplyDetail = null;
        target.tvConcactBuyer = null;
        target.activityLookDrawBackDetail = null;


    }


}

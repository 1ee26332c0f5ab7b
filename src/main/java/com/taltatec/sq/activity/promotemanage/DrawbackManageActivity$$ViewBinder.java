package com.taltatec.sq.activity.promotemanage;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class DrawbackManageActivity$$ViewBinder<T extends com.taltatec.sq.activity.promotemanage.DrawbackManageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.iv_goods_cover, "field 'ivGoodsCover'");
    target.ivGoodsCover = finder.castView(view, R.id.iv_goods_cover, "field 'ivGoodsCover'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tvGoodsName'");
    target.tvGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'tvGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    target.tvGoodsPrice = finder.castView(view, R.id.tv_goods_price, "field 'tvGoodsPrice'");
    view = finder.findRequiredView(source, R.id.tv_money_type, "field 'tvMoneyType'");
    target.tvMoneyType = finder.castView(view, R.id.tv_money_type, "field 'tvMoneyType'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.tv_color_name, "field 'tvColorName'");
    target.tvColorName = finder.castView(view, R.id.tv_color_name, "field 'tvColorName'");
    view = finder.findRequiredView(source, R.id.tv_color_value, "field 'tvColorValue'");
    target.tvColorValue = finder.castView(view, R.id.tv_color_value, "field 'tvColorValue'");
    view = finder.findRequiredView(source, R.id.tv_dot, "field 'tvDot'");
    target.tvDot = finder.castView(view, R.id.tv_dot, "field 'tvDot'");
    view = finder.findRequiredView(source, R.id.tv_size_name, "field 'tvSizeName'");
    target.tvSizeName = finder.castView(view, R.id.tv_size_name, "field 'tvSizeName'");
    view = finder.findRequiredView(source, R.id.tv_size_value, "field 'tvSizeValue'");
    target.tvSizeValue = finder.castView(view, R.id.tv_size_value, "field 'tvSizeValue'");
    view = finder.findRequiredView(source, R.id.tv_drawback_type, "field 'tvDrawbackType'");
    target.tvDrawbackType = finder.castView(view, R.id.tv_drawback_type, "field 'tvDrawbackType'");
    // The tv_drawback_count id fills tvDrawbackReason. Renaming either the id or the field means
    // changing both the annotation and this binder.
    view = finder.findRequiredView(source, R.id.tv_drawback_count, "field 'tvDrawbackReason'");
    target.tvDrawbackReason = finder.castView(view, R.id.tv_drawback_count, "field 'tvDrawbackReason'");
    view = finder.findRequiredView(source, R.id.tv_drawback_money, "field 'tvDrawbackMoney'");
    target.tvDrawbackMoney = finder.castView(view, R.id.tv_drawback_money, "field 'tvDrawbackMoney'");
    view = finder.findRequiredView(source, R.id.tv_brief, "field 'tvBrief'");
    target.tvBrief = finder.castView(view, R.id.tv_brief, "field 'tvBrief'");
    view = finder.findRequiredView(source, R.id.rv_image_detail, "field 'rvImageDetail'");
    target.rvImageDetail = finder.castView(view, R.id.rv_image_detail, "field 'rvImageDetail'");
    view = finder.findRequiredView(source, R.id.tv_drawback_detail, "field 'tvDrawbackDetail'");
    target.tvDrawbackDetail = finder.castView(view, R.id.tv_drawback_detail, "field 'tvDrawbackDetail'");
    view = finder.findRequiredView(source, R.id.tv_concact, "field 'tvConcact'");
    target.tvConcact = finder.castView(view, R.id.tv_concact, "field 'tvConcact'");
    view = finder.findRequiredView(source, R.id.tv_refuse, "field 'tvRefuse'");
    target.tvRefuse = finder.castView(view, R.id.tv_refuse, "field 'tvRefuse'");
    view = finder.findRequiredView(source, R.id.tv_agree, "field 'tvAgree'");
    target.tvAgree = finder.castView(view, R.id.tv_agree, "field 'tvAgree'");
    view = finder.findRequiredView(source, R.id.activity_drawback_manage, "field 'activityDrawbackManage'");
    target.activityDrawbackManage = finder.castView(view, R.id.activity_drawback_manage, "field 'activityDrawbackManage'");
  }

  /**
   * Clears every bound field so the activity stops holding its views. Any code that reads these
   * fields after unbind gets null.
   */
  @Override
  public void unbind(T target) {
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
    target.tvBrief = null;
    target.rvImageDetail = null;
    target.tvDrawbackDetail = null;
    target.tvConcact = null;
    target.tvRefuse = null;
    target.tvAgree = null;
    target.activityDrawbackManage = null;
  }
}

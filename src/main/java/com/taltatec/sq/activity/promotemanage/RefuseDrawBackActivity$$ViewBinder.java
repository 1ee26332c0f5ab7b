/*
 * Connects each view in the refuse-refund layout to its matching field on RefuseDrawBackActivity,
 * and later clears those fields. bind runs one lookup-and-cast pair per field against the given
 * source, in the same order the activity declares the fields. unbind sets the same twenty-one
 * fields back to null. Both methods must cover the same field set: a field bound here but left out
 * of unbind would keep holding its view after unbinding.
 */
package com.taltatec.sq.activity.promotemanage;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class RefuseDrawBackActivity$$ViewBinder<T extends RefuseDrawBackActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing one of these ids stops binding with an error.
   * The quoted text names the field, so that error says which binding failed. The single view
   * variable is reused for each lookup before it is cast.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // castView casts to the field's declared type. Here that is TextView for ivBack, and later
    // RoundImageView for ivGoodsCover and DragGridView for dragGridView. Changing a field's type
    // in the activity therefore changes what this cast expects.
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
    view = finder.findRequiredView(source, R.id.tv_refuse_reason, "field 'tvRefuseReason'");
    target.tvRefuseReason = finder.castView(view, R.id.tv_refuse_reason, "field 'tvRefuseReason'");
    view = finder.findRequiredView(source, R.id.tv_refuse_count, "field 'tvRefuseCount'");
    target.tvRefuseCount = finder.castView(view, R.id.tv_refuse_count, "field 'tvRefuseCount'");
    view = finder.findRequiredView(source, R.id.tv_refuse_money, "field 'tvRefuseMoney'");
    target.tvRefuseMoney = finder.castView(view, R.id.tv_refuse_money, "field 'tvRefuseMoney'");
    view = finder.findRequiredView(source, R.id.tv_drawback_detail, "field 'tvDrawbackDetail'");
    target.tvDrawbackDetail = finder.castView(view, R.id.tv_drawback_detail, "field 'tvDrawbackDetail'");
    // dragGridView binds to the custom DragGridView that the activity uses for its reorderable
    // photo grid.
    view = finder.findRequiredView(source, R.id.dragGridView, "field 'dragGridView'");
    target.dragGridView = finder.castView(view, R.id.dragGridView, "field 'dragGridView'");
    view = finder.findRequiredView(source, R.id.et_refuse_detail, "field 'etRefuseDetail'");
    target.etRefuseDetail = finder.castView(view, R.id.et_refuse_detail, "field 'etRefuseDetail'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    // The last binding is the activity's root layout, found under the activity_refuse_draw_back
    // id.
    view = finder.findRequiredView(source, R.id.activity_refuse_draw_back, "field 'activityRefuseDrawBack'");
    target.activityRefuseDrawBack = finder.castView(view, R.id.activity_refuse_draw_back, "field 'activityRefuseDrawBack'");
  }

  /**
   * Nulls every field that bind set, so the target stops referencing the views. The views
   * themselves are left untouched.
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
    target.tvRefuseReason = null;
    target.tvRefuseCount = null;
    target.tvRefuseMoney = null;
    target.tvDrawbackDetail = null;
    target.dragGridView = null;
    target.etRefuseDetail = null;
    target.tvSure = null;
    target.activityRefuseDrawBack = null;
  }
}

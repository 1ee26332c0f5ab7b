/*
 * Binds the views of DrawbackCloseManageActivity to its annotated fields through ButterKnife, and
 * clears them again. bind looks up each view id in the given source and stores the cast view in
 * the matching field of the target. unbind sets those same fields back to null, so the target no
 * longer holds its views. Each field assigned in bind is cleared in unbind, in the same order, so
 * a field added to one method has to be added to the other.
 */
package com.taltatec.sq.activity.promotemanage;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class DrawbackCloseManageActivity$$ViewBinder<T extends com.taltatec.sq.activity.promotemanage.DrawbackCloseManageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws if the source has no view with that id, and the quoted text
   * names the field in the error. A layout that is missing even one of these ids therefore fails
   * during binding, before any field is used.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView casts the found view to the declared type of the field it is assigned to. ivBack is
    // declared as a TextView, so the view with id iv_back must be a TextView, or the cast fails
    // and the error names 'ivBack'.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.tv_drawback_money, "field 'tvDrawbackMoney'");
    target.tvDrawbackMoney = finder.castView(view, R.id.tv_drawback_money, "field 'tvDrawbackMoney'");
    view = finder.findRequiredView(source, R.id.tv_handle_time, "field 'tvHandleTime'");
    target.tvHandleTime = finder.castView(view, R.id.tv_handle_time, "field 'tvHandleTime'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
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
    view = finder.findRequiredView(source, R.id.ll_concact_buyer, "field 'llConcactBuyer'");
    target.llConcactBuyer = finder.castView(view, R.id.ll_concact_buyer, "field 'llConcactBuyer'");
    view = finder.findRequiredView(source, R.id.ll_see_drawback_detail, "field 'llSeeDrawbackDetail'");
    target.llSeeDrawbackDetail = finder.castView(view, R.id.ll_see_drawback_detail, "field 'llSeeDrawbackDetail'");
    view = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
    target.lineView = finder.castView(view, R.id.line_view, "field 'lineView'");
    view = finder.findRequiredView(source, R.id.activity_drawback_close_manage, "field 'activityDrawbackCloseManage'");
    target.activityDrawbackCloseManage = finder.castView(view, R.id.activity_drawback_close_manage, "field 'activityDrawbackCloseManage'");
    // This field takes the view with id remark, not an id built from its own name, so the
    // description repeats the field name 'tv_remark' for error messages.
    view = finder.findRequiredView(source, R.id.remark, "field 'tv_remark'");
    target.tv_remark = finder.castView(view, R.id.remark, "field 'tv_remark'");
    view = finder.findRequiredView(source, R.id.tv_status_type, "field 'tv_status_type'");
    target.tv_status_type = finder.castView(view, R.id.tv_status_type, "field 'tv_status_type'");
    view = finder.findRequiredView(source, R.id.ll_show_detail, "field 'llShowDetail'");
    target.llShowDetail = finder.castView(view, R.id.ll_show_detail, "field 'llShowDetail'");
    // gvData has to be a GridView here, because the activity gives it an adapter once image paths
    // arrive.
    view = finder.findRequiredView(source, R.id.gv_data, "field 'gvData'");
    target.gvData = finder.castView(view, R.id.gv_data, "field 'gvData'");
    view = finder.findRequiredView(source, R.id.tv_apply_detail, "field 'tvApplyDetail'");
    target.tvApplyDetail = finder.castView(view, R.id.tv_apply_detail, "field 'tvApplyDetail'");
  }

  /**
   * After this runs, every bound field on the target is null. Code that still touches a view after
   * unbinding gets a NullPointerException instead of a stale view.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvContent = null;
    target.tvDrawbackMoney = null;
    target.tvHandleTime = null;
    target.tvStatus = null;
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
    target.llConcactBuyer = null;
    target.llSeeDrawbackDetail = null;
    target.lineView = null;
    target.activityDrawbackCloseManage = null;
    target.tv_remark = null;
    target.tv_status_type = null;
    target.llShowDetail = null;
    target.gvData = null;
    target.tvApplyDetail = null;
  }
}

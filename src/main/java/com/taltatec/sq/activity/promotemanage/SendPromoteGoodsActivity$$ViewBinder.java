/*
 * Wires every view field of SendPromoteGoodsActivity to its layout view, then clears those fields
 * again. bind looks up each id in source through the finder. It casts the view to the field's
 * declared type and stores it on the target. unbind sets the same fields back to null. The two
 * methods work as one fixed set: an id added to bind needs a matching null in unbind, and the
 * activity must declare a field of a compatible type for each id.
 */
package com.taltatec.sq.activity.promotemanage;

import android.view.View;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

/**
 * T extends SendPromoteGoodsActivity so the binder can assign the activity's fields directly.
 * Those fields carry no access modifier, so this class must stay in the activity's package.
 */
public class SendPromoteGoodsActivity$$ViewBinder<T extends SendPromoteGoodsActivity> implements ButterKnife.ViewBinder<T>{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local view variable is reused for every lookup. findRequiredView throws an exception
    // that names the quoted field when source lacks the id. A layout missing any of these ids
    // therefore stops binding at that field, and every field after it stays unassigned.
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // castView converts the found view to the field's declared type. For ivBack that type is
    // TextView, not ImageView, so the view with R.id.iv_back must be a TextView or a subclass. A
    // mismatch raises an error that carries the same description string.
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'");
    target.tvOrderNo = finder.castView(view, R.id.tv_order_no, "field 'tvOrderNo'");
    view = finder.findRequiredView(source, R.id.tv_total_fee, "field 'tvTotalFee'");
    target.tvTotalFee = finder.castView(view, R.id.tv_total_fee, "field 'tvTotalFee'");
    view = finder.findRequiredView(source, R.id.tv_total_unit, "field 'tvTotalUnit'");
    target.tvTotalUnit = finder.castView(view, R.id.tv_total_unit, "field 'tvTotalUnit'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_price_unit, "field 'tvPriceUnit'");
    target.tvPriceUnit = finder.castView(view, R.id.tv_price_unit, "field 'tvPriceUnit'");
    view = finder.findRequiredView(source, R.id.tv_post_money, "field 'tvPostMoney'");
    target.tvPostMoney = finder.castView(view, R.id.tv_post_money, "field 'tvPostMoney'");
    view = finder.findRequiredView(source, R.id.iv_update_info, "field 'ivUpdateInfo'");
    target.ivUpdateInfo = finder.castView(view, R.id.iv_update_info, "field 'ivUpdateInfo'");
    view = finder.findRequiredView(source, R.id.tv_receive_name, "field 'tvReceiveName'");
    target.tvReceiveName = finder.castView(view, R.id.tv_receive_name, "field 'tvReceiveName'");
    view = finder.findRequiredView(source, R.id.tv_receive_phone, "field 'tvReceivePhone'");
    target.tvReceivePhone = finder.castView(view, R.id.tv_receive_phone, "field 'tvReceivePhone'");
    view = finder.findRequiredView(source, R.id.tv_receive_address, "field 'tvReceiveAddress'");
    target.tvReceiveAddress = finder.castView(view, R.id.tv_receive_address, "field 'tvReceiveAddress'");
    view = finder.findRequiredView(source, R.id.ll_display_buyer_info, "field 'llDisplayBuyerInfo'");
    target.llDisplayBuyerInfo = finder.castView(view, R.id.ll_display_buyer_info, "field 'llDisplayBuyerInfo'");
    view = finder.findRequiredView(source, R.id.et_receivce_name, "field 'etReceivceName'");
    // The id and the field both keep the spelling receivce. Renaming only one side breaks either
    // the lookup or the assignment.
    target.etReceivceName = finder.castView(view, R.id.et_receivce_name, "field 'etReceivceName'");
    view = finder.findRequiredView(source, R.id.et_receive_phone, "field 'etReceivePhone'");
    target.etReceivePhone = finder.castView(view, R.id.et_receive_phone, "field 'etReceivePhone'");
    view = finder.findRequiredView(source, R.id.tv_receive_area, "field 'tvReceiveArea'");
    target.tvReceiveArea = finder.castView(view, R.id.tv_receive_area, "field 'tvReceiveArea'");
    view = finder.findRequiredView(source, R.id.et_receive_detail_address, "field 'etReceiveDetailAddress'");
    target.etReceiveDetailAddress = finder.castView(view, R.id.et_receive_detail_address, "field 'etReceiveDetailAddress'");
    view = finder.findRequiredView(source, R.id.tv_sure_update_buyer, "field 'tvSureUpdateBuyer'");
    target.tvSureUpdateBuyer = finder.castView(view, R.id.tv_sure_update_buyer, "field 'tvSureUpdateBuyer'");
    view = finder.findRequiredView(source, R.id.ll_can_update_buyer_layout, "field 'llCanUpdateBuyerLayout'");
    target.llCanUpdateBuyerLayout = finder.castView(view, R.id.ll_can_update_buyer_layout, "field 'llCanUpdateBuyerLayout'");
    view = finder.findRequiredView(source, R.id.tv_post_name, "field 'tvPostName'");
    target.tvPostName = finder.castView(view, R.id.tv_post_name, "field 'tvPostName'");
    view = finder.findRequiredView(source, R.id.et_express_no, "field 'etExpressNo'");
    target.etExpressNo = finder.castView(view, R.id.et_express_no, "field 'etExpressNo'");
    view = finder.findRequiredView(source, R.id.ll_update_no, "field 'llUpdateNo'");
    target.llUpdateNo = finder.castView(view, R.id.ll_update_no, "field 'llUpdateNo'");
    view = finder.findRequiredView(source, R.id.tv_update_no, "field 'tvUpdateNo'");
    target.tvUpdateNo = finder.castView(view, R.id.tv_update_no, "field 'tvUpdateNo'");
    view = finder.findRequiredView(source, R.id.tv_update_flag, "field 'tvUpdateFlag'");
    target.tvUpdateFlag = finder.castView(view, R.id.tv_update_flag, "field 'tvUpdateFlag'");
    view = finder.findRequiredView(source, R.id.ll_display_no_info, "field 'llDisplayNoInfo'");
    target.llDisplayNoInfo = finder.castView(view, R.id.ll_display_no_info, "field 'llDisplayNoInfo'");
    view = finder.findRequiredView(source, R.id.tv_sure_update_express, "field 'tvSureUpdateExpress'");
    target.tvSureUpdateExpress = finder.castView(view, R.id.tv_sure_update_express, "field 'tvSureUpdateExpress'");
    view = finder.findRequiredView(source, R.id.tv_wait_send, "field 'tvWaitSend'");
    target.tvWaitSend = finder.castView(view, R.id.tv_wait_send, "field 'tvWaitSend'");
    view = finder.findRequiredView(source, R.id.tv_concact, "field 'tvConcact'");
    target.tvConcact = finder.castView(view, R.id.tv_concact, "field 'tvConcact'");
    view = finder.findRequiredView(source, R.id.rl_concact_buyer, "field 'rlConcactBuyer'");
    target.rlConcactBuyer = finder.castView(view, R.id.rl_concact_buyer, "field 'rlConcactBuyer'");
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'ivScan'");
    target.ivScan = finder.castView(view, R.id.iv_scan, "field 'ivScan'");
    view = finder.findRequiredView(source, R.id.activity_send_promote_goods, "field 'activitySendPromoteGoods'");
    // The root RelativeLayout is bound too, so the layout's outermost view must carry
    // R.id.activity_send_promote_goods or binding fails here.
    target.activitySendPromoteGoods = finder.castView(view, R.id.activity_send_promote_goods, "field 'activitySendPromoteGoods'");
    view = finder.findRequiredView(source, R.id.lv_goods_data, "field 'lvGoodsData'");
    // The ListView starts with no adapter. The activity gives it one in bindData, and only when
    // the first promote entry has goods.
    target.lvGoodsData = finder.castView(view, R.id.lv_goods_data, "field 'lvGoodsData'");
    view = finder.findRequiredView(source, R.id.post_unit, "field 'postUnit'");
    target.postUnit = finder.castView(view, R.id.post_unit, "field 'postUnit'");
  }

  @Override
  public void unbind(T target) {
    // Nulls all thirty-four fields that bind assigns, in the same order, so the activity no longer
    // holds its views. Any code that touches these fields after unbind sees null.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvOrderNo = null;
    target.tvTotalFee = null;
    target.tvTotalUnit = null;
    target.tvPrice = null;
    target.tvPriceUnit = null;
    target.tvPostMoney = null;
    target.ivUpdateInfo = null;
    target.tvReceiveName = null;
    target.tvReceivePhone = null;
    target.tvReceiveAddress = null;
    target.llDisplayBuyerInfo = null;
    target.etReceivceName = null;
    target.etReceivePhone = null;
    target.tvReceiveArea = null;
    target.etReceiveDetailAddress = null;
    target.tvSureUpdateBuyer = null;
    target.llCanUpdateBuyerLayout = null;
    target.tvPostName = null;
    target.etExpressNo = null;
    target.llUpdateNo = null;
    target.tvUpdateNo = null;
    target.tvUpdateFlag = null;
    target.llDisplayNoInfo = null;
    target.tvSureUpdateExpress = null;
    target.tvWaitSend = null;
    target.tvConcact = null;
    target.rlConcactBuyer = null;
    target.ivScan = null;
    target.activitySendPromoteGoods = null;
    target.lvGoodsData = null;
    target.postUnit = null;
  }
}

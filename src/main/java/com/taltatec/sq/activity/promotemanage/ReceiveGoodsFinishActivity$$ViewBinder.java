/*
 * Fills the view fields of a ReceiveGoodsFinishActivity from a view hierarchy, and clears them
 * again later. bind looks up each id in the source, casts it to the type of the matching field and
 * stores it on the target. unbind sets the same fields back to null. Call bind before any code
 * reads these fields; after unbind, every one of them reads null until bind runs again. Both
 * methods cover the same thirty-three fields, so adding or removing a field on the activity means
 * editing both methods.
 */
package com.taltatec.sq.activity.promotemanage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.mrj.library.RoundImageView;

public class ReceiveGoodsFinishActivity$$ViewBinder<T extends com.taltatec.sq.activity.promotemanage.ReceiveGoodsFinishActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: if an id is missing from source, findRequiredView throws instead of
   * leaving the field null. The quoted field name is used only in that error message. The finder
   * decides how the lookup is done, so source can be an Activity or a View, whichever the caller
   * binds.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch local is reused for each lookup; it only carries the found view to the cast on
    // the next line.
    View view;
    // Each field is bound in two steps: find the view by id, then cast it to the field's declared
    // type. A view whose class doesn't fit that type fails at bind time, not on first use.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    // The cast target comes from the field, which is declared as a TextView on the activity. The
    // view with id iv_back must therefore be a TextView or a subclass of it.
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
    // This field is a RoundImageView from com.mrj.library, so the layout has to use that class for
    // iv_goods_cover rather than a plain ImageView.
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
    view = finder.findRequiredView(source, R.id.tv_receive_name, "field 'tvReceiveName'");
    target.tvReceiveName = finder.castView(view, R.id.tv_receive_name, "field 'tvReceiveName'");
    view = finder.findRequiredView(source, R.id.tv_receive_phone, "field 'tvReceivePhone'");
    target.tvReceivePhone = finder.castView(view, R.id.tv_receive_phone, "field 'tvReceivePhone'");
    view = finder.findRequiredView(source, R.id.tv_receive_address, "field 'tvReceiveAddress'");
    target.tvReceiveAddress = finder.castView(view, R.id.tv_receive_address, "field 'tvReceiveAddress'");
    view = finder.findRequiredView(source, R.id.ll_display_buyer_info, "field 'llDisplayBuyerInfo'");
    target.llDisplayBuyerInfo = finder.castView(view, R.id.ll_display_buyer_info, "field 'llDisplayBuyerInfo'");
    view = finder.findRequiredView(source, R.id.tv_post_name, "field 'tvPostName'");
    target.tvPostName = finder.castView(view, R.id.tv_post_name, "field 'tvPostName'");
    // The only editable view bound here; the cast requires et_express_no to be an EditText.
    view = finder.findRequiredView(source, R.id.et_express_no, "field 'etExpressNo'");
    target.etExpressNo = finder.castView(view, R.id.et_express_no, "field 'etExpressNo'");
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'ivScan'");
    target.ivScan = finder.castView(view, R.id.iv_scan, "field 'ivScan'");
    view = finder.findRequiredView(source, R.id.ll_update_no, "field 'llUpdateNo'");
    target.llUpdateNo = finder.castView(view, R.id.ll_update_no, "field 'llUpdateNo'");
    view = finder.findRequiredView(source, R.id.tv_update_no, "field 'tvUpdateNo'");
    target.tvUpdateNo = finder.castView(view, R.id.tv_update_no, "field 'tvUpdateNo'");
    view = finder.findRequiredView(source, R.id.ll_display_no_info, "field 'llDisplayNoInfo'");
    target.llDisplayNoInfo = finder.castView(view, R.id.ll_display_no_info, "field 'llDisplayNoInfo'");
    view = finder.findRequiredView(source, R.id.tv_see_express_detail, "field 'tvSeeExpressDetail'");
    target.tvSeeExpressDetail = finder.castView(view, R.id.tv_see_express_detail, "field 'tvSeeExpressDetail'");
    view = finder.findRequiredView(source, R.id.tv_concact, "field 'tvConcact'");
    target.tvConcact = finder.castView(view, R.id.tv_concact, "field 'tvConcact'");
    view = finder.findRequiredView(source, R.id.rl_concact_buyer, "field 'rlConcactBuyer'");
    target.rlConcactBuyer = finder.castView(view, R.id.rl_concact_buyer, "field 'rlConcactBuyer'");
    // The root container of the screen, bound like the others and cast to the field's
    // RelativeLayout type.
    view = finder.findRequiredView(source, R.id.activity_send_promote_goods, "field 'activitySendPromoteGoods'");
    target.activitySendPromoteGoods = finder.castView(view, R.id.activity_send_promote_goods, "field 'activitySendPromoteGoods'");
  }

  /**
   * Drops every view reference the target holds, so nothing bound here outlives the hierarchy it
   * came from. Any code that reads a field after this sees null.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSearch = null;
    target.tvOrderNo = null;
    target.tvTotalFee = null;
    target.tvTotalUnit = null;
    target.tvPrice = null;
    target.tvPriceUnit = null;
    target.tvPostMoney = null;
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
    target.tvReceiveName = null;
    target.tvReceivePhone = null;
    target.tvReceiveAddress = null;
    target.llDisplayBuyerInfo = null;
    target.tvPostName = null;
    target.etExpressNo = null;
    target.ivScan = null;
    target.llUpdateNo = null;
    target.tvUpdateNo = null;
    target.llDisplayNoInfo = null;
    target.tvSeeExpressDetail = null;
    target.tvConcact = null;
    target.rlConcactBuyer = null;
    // The fields are cleared in the same order bind set them, which makes it easy to check that
    // the two lists match.
    target.activitySendPromoteGoods = null;
  }
}

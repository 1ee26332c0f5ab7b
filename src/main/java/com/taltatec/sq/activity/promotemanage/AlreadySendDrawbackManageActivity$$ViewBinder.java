/*
 * Wires the refund-request screen's views into the activity. bind looks up every id in the source,
 * casts the view to the field's declared type and stores it. unbind sets the same fields back to
 * null. Each view here is required, so bind fails at the first id missing from the layout instead
 * of leaving a null field.
 */
package com.taltatec.sq.activity.promotemanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.view.note.TimeLineView;
import com.taltatec.sq.view.roundimageview.RoundImageView;

public class AlreadySendDrawbackManageActivity$$ViewBinder<T extends AlreadySendDrawbackManageActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		View view;
		// findRequiredView throws when the id is absent, naming the field from the description
		// string; castView does the same when the view's class doesn't fit the field.
		view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
		// iv_back is stored as a TextView, because that is the type the activity declares for
		// ivBack.
		target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
		view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch'");
		target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
		view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
		target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
		// tv_drawback_money later receives the amount and unit text built in fillDetail.
		view = finder.findRequiredView(source, R.id.tv_drawback_money, "field 'tvDrawbackMoney'");
		target.tvDrawbackMoney = finder.castView(view, R.id.tv_drawback_money, "field 'tvDrawbackMoney'");
		view = finder.findRequiredView(source, R.id.tv_handle_time, "field 'tvHandleTime'");
		target.tvHandleTime = finder.castView(view, R.id.tv_handle_time, "field 'tvHandleTime'");
		// tvStatus is filled in fillDetail with the refund kind chosen from the model value.
		view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
		target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
		// The cover goes into a RoundImageView field, which fillDetail later hands to Glide as its
		// target.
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
		// ll_concact_buyer and ll_see_drawback_detail are cast to LinearLayout, the type both
		// fields declare.
		view = finder.findRequiredView(source, R.id.ll_concact_buyer, "field 'llConcactBuyer'");
		target.llConcactBuyer = finder.castView(view, R.id.ll_concact_buyer, "field 'llConcactBuyer'");
		view = finder.findRequiredView(source, R.id.ll_see_drawback_detail, "field 'llSeeDrawbackDetail'");
		target.llSeeDrawbackDetail = finder.castView(view, R.id.ll_see_drawback_detail, "field 'llSeeDrawbackDetail'");
		// line_view is cast to the TimeLineView type declared for lineView.
		view = finder.findRequiredView(source, R.id.line_view, "field 'lineView'");
		target.lineView = finder.castView(view, R.id.line_view, "field 'lineView'");
		// tvRefuse and tvAgree get their click listeners in the activity's bindListeners, which
		// needs bind to have run first.
		view = finder.findRequiredView(source, R.id.tv_refuse, "field 'tvRefuse'");
		target.tvRefuse = finder.castView(view, R.id.tv_refuse, "field 'tvRefuse'");
		view = finder.findRequiredView(source, R.id.tv_agree, "field 'tvAgree'");
		target.tvAgree = finder.castView(view, R.id.tv_agree, "field 'tvAgree'");
		// The root layout id is bound like any other view.
		view = finder.findRequiredView(source, R.id.activity_drawback_close_manage, "field 'activityDrawbackCloseManage'");
		target.activityDrawbackCloseManage = finder.castView(view, R.id.activity_drawback_close_manage, "field 'activityDrawbackCloseManage'");
		// Last lookup; a failure at any earlier id stops bind before this point, leaving the later
		// fields null.
		view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
		target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
	}

	/**
	 * Nulls the fields in the order bind set them, so the activity stops holding the views; any
	 * field touched after this is null.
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
		target.tvRefuse = null;
		target.tvAgree = null;
		target.activityDrawbackCloseManage = null;
		target.llBottom = null;
	}

}

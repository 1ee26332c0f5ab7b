/*
 * Order-details screen for signing for received goods. It declares its layout and a set of view
 * fields, which ReceiveGoodsFinishActivity$$ViewBinder fills when binding and sets to null when
 * unbinding. initView and initData are empty, so every view shows only what the layout itself
 * defines.
 */
package com.taltatec.sq.activity.promotemanage;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.mrj.library.RoundImageView;

/**
 * <pre>
 * desc   : 签收完成
 * </pre>
 */

public class ReceiveGoodsFinishActivity extends BaseActivity {


    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tv_order_no)
    TextView tvOrderNo;
    @Bind(R.id.tv_total_fee)
    TextView tvTotalFee;
    @Bind(R.id.tv_total_unit)
    TextView tvTotalUnit;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.tv_price_unit)
    TextView tvPriceUnit;
    @Bind(R.id.tv_post_money)
    TextView tvPostMoney;
    @Bind(R.id.iv_goods_cover)
    RoundImageView ivGoodsCover;
    @Bind(R.id.tv_goods_name)
    TextView tvGoodsName;
    @Bind(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @Bind(R.id.tv_money_type)
    TextView tvMoneyType;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.tv_color_name)
    TextView tvColorName;
    @Bind(R.id.tv_color_value)
    TextView tvColorValue;
    @Bind(R.id.tv_dot)
    TextView tvDot;
    @Bind(R.id.tv_size_name)
    TextView tvSizeName;
    @Bind(R.id.tv_size_value)
    TextView tvSizeValue;
    @Bind(R.id.tv_receive_name)
    TextView tvReceiveName;
    @Bind(R.id.tv_receive_phone)
    TextView tvReceivePhone;
    @Bind(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @Bind(R.id.ll_display_buyer_info)
    LinearLayout llDisplayBuyerInfo;
    @Bind(R.id.tv_post_name)
    TextView tvPostName;
    @Bind(R.id.et_express_no)
    EditText etExpressNo;
    @Bind(R.id.iv_scan)
    ImageView ivScan;
    @Bind(R.id.ll_update_no)
    LinearLayout llUpdateNo;
    @Bind(R.id.tv_update_no)
    TextView tvUpdateNo;
    @Bind(R.id.ll_display_no_info)
    LinearLayout llDisplayNoInfo;
    @Bind(R.id.tv_see_express_detail)
    TextView tvSeeExpressDetail;
    @Bind(R.id.tv_concact)
    TextView tvConcact;
    @Bind(R.id.rl_concact_buyer)
    RelativeLayout rlConcactBuyer;
    @Bind(R.id.activity_send_promote_goods)
    RelativeLayout activitySendPromoteGoods;

    /**
     * Every field above is bound as a required view, so each of their ids must exist in the view
     * hierarchy this activity binds, or binding throws.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_goods_finish;
    }

    /**
     * Empty: no listeners are attached, so taps on the back, scan or contact views do nothing.
     */
    @Override
    protected void initView() {

    }

    /**
     * Empty: none of the order, goods, buyer or express fields are filled from any data.
     */
    @Override
    protected void initData() {

    }
}

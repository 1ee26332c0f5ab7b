/*
 * Shows the detail of one invoice record handed in through the launching Intent. The record is
 * either a WaitFaPiaoBean.WaitfapiaoBean or an ExportedBillBean ListBean, chosen by the "type"
 * extra. initData reads the extras first, then fillViews copies the chosen bean into the bound
 * views, then initListeners wires the back and contact clicks. detailType and the two bean fields
 * are shared state. Only one bean is assigned, and both fillViews and the contact click pick it
 * with the same detailType == 0 test. fillViews keeps two parallel branches with the same view
 * logic, so a change to one should be mirrored in the other.
 */
package com.taltatec.sq.activity.secretinnercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.WaitFaPiaoBean;
import com.taltatec.sq.model.billmodel.ExportedBillBean;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseImageView;
import com.lzy.widget.HexagonView;

/**
 * 功能描述:发票详情界面
 */
public class FaPiaoDetailActivity extends BaseActivity {


    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    /**
     * ivIcon and ivPersonIcon are alternatives, and fillViews makes exactly one of them visible
     * for each record.
     */
    @Bind(R.id.iv_icon)
    HexagonView ivIcon;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_fengwo_flag)
    TextView tvFengwoFlag;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.tv_danju_num)
    TextView tvDanjuNum;
    @Bind(R.id.tv_shoufei_project)
    TextView tvShoufeiProject;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_pay_type)
    TextView tvPayType;
    @Bind(R.id.tv_taitou)
    TextView tvTaitou;
    @Bind(R.id.tv_recevive_per)
    TextView tvRecevivePer;
    @Bind(R.id.tv_addr)
    TextView tvAddr;
    @Bind(R.id.activity_fa_piao_detail)
    LinearLayout activityFaPiaoDetail;
    @Bind(R.id.tv_fengwo_num)
    TextView tvFengwoNum;
    @Bind(R.id.tv_shoufei_type)
    TextView tvShoufeiType;
    @Bind(R.id.tv_fapiao_type)
    TextView tvFapiaoType;
    @Bind(R.id.tv_shuieu_num)
    TextView tvShuieuNum;
    @Bind(R.id.tv_link_phone)
    TextView tvLinkPhone;
    @Bind(R.id.tv_concact_people)
    TextView tvConcactPeople;
    @Bind(R.id.iv_person_icon)
    EaseImageView ivPersonIcon;
    @Bind(R.id.rl_icon)
    RelativeLayout rlIcon;
    @Bind(R.id.tv_reg_phone)
    TextView tvRegPhone;
    /**
     * The ll_ containers hold optional rows; fillViews sets each to GONE when its text is empty,
     * so no blank label is shown.
     */
    @Bind(R.id.ll_reg_mobile)
    LinearLayout llRegMobile;
    @Bind(R.id.tv_reg_address)
    TextView tvRegAddress;
    @Bind(R.id.ll_reg_address)
    LinearLayout llRegAddress;
    @Bind(R.id.tv_bank_name)
    TextView tvBankName;
    @Bind(R.id.ll_bankname)
    LinearLayout llBankname;
    @Bind(R.id.tv_card_no)
    TextView tvCardNo;
    @Bind(R.id.ll_card_no)
    LinearLayout llCardNo;
    @Bind(R.id.ll_shuiwu)
    LinearLayout llShuiwu;

    /**
     * 0 selects waitDetail; any other value selects exportedDetail. The value is read from the
     * "type" extra, with 0 as the default.
     */
    private int detailType = 0;
    /**
     * Assigned only when detailType != 0; otherwise it stays null.
     */
    private ExportedBillBean.ExportlistBean.ListBean exportedDetail;
    /**
     * Assigned only when detailType == 0; otherwise it stays null.
     */
    private WaitFaPiaoBean.WaitfapiaoBean waitDetail;

    @Override protected int getLayoutId() {
        return R.layout.activity_fa_piao_detail;
    }

    /**
     * Sets a fixed title; nothing else in the screen changes it.
     */
    @Override protected void initView() {
        tvTitle.setText("交易详情");
    }

    /**
     * The bean must be read before fillViews and initListeners, because both dereference whichever
     * bean detailType selects.
     */
    @Override protected void initData() {
        // A missing "type" extra gives 0 and the pending branch. For example, type 1 or 3 both
        // take the exported branch.
        detailType = getIntent().getIntExtra("type",0);
        if(detailType == 0){
           // The cast must match the class the caller stored under "detail_bean"; the same key
           // carries a different class in the other branch.
           waitDetail = (WaitFaPiaoBean.WaitfapiaoBean) getIntent().getSerializableExtra("detail_bean");
        }else{
           exportedDetail = (ExportedBillBean.ExportlistBean.ListBean) getIntent().getSerializableExtra("detail_bean");
        }
        fillViews();
        initListeners();
    }


    /**
     * Writes one bean's fields into the views. A branch per bean class is needed because the two
     * classes share getters by name but not by type; in the exported branch the pay-type getter is
     * spelled getPaytype.
     */
    private void fillViews() {
        if (detailType == 0) {
            WaitFaPiaoBean.WaitfapiaoBean bean = waitDetail;
            // getIsuser() == 0 shows the round EaseImageView with the label "蜂号:". Any other value
            // shows the HexagonView with "蜂窝号:". The other avatar is hidden so only one is
            // visible.
            if (bean.getIsuser() == 0) {
                tvFengwoFlag.setText("蜂号:");
                ivIcon.setVisibility(View.GONE);
                ivPersonIcon.setVisibility(View.VISIBLE);
                // Glide loads the logo into the visible avatar, falls back to default_icon when
                // the load fails, and caches on disk with DiskCacheStrategy.ALL.
                Glide.with(this).load(bean.getAsslogo())
                        .error(R.drawable.default_icon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivPersonIcon);
            } else {
                tvFengwoFlag.setText("蜂窝号:");
                ivIcon.setVisibility(View.VISIBLE);
                ivPersonIcon.setVisibility(View.GONE);
                Glide.with(this).load(bean.getAsslogo())
                        .error(R.drawable.default_icon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivIcon);
            }
            tvTitleName.setText(bean.getAssname());
            tvDanjuNum.setText(bean.getDocumentNo());
            // The amount is shown after a ￥ prefix using plain string concatenation; no number
            // formatting is applied.
            tvPay.setText("￥"+bean.getMoney());
            // Codes 0, 1 and 2 map to three fixed labels, and every other value, for example 5 or
            // -1, falls through to the points label "蜂窝积分".
            if(bean.getPayType() == 0){
                tvPayType.setText("支付宝");
            }else if(bean.getPayType() == 1){
                tvPayType.setText("微信");
            }else if(bean.getPayType() == 2){
                tvPayType.setText("银行卡");
            }else{
                tvPayType.setText("蜂窝积分");
            }
            tvFengwoNum.setText(bean.getAssuser());
            tvShoufeiProject.setText(bean.getTitle());
            tvTime.setText(bean.getBuildTime());
            tvTaitou.setText(bean.getInvoicename());
            tvAddr.setText(bean.getAddress());
            tvRecevivePer.setText(bean.getInName());
            // inType 0 shows the company label; any other value shows the individual label.
            tvFapiaoType.setText(bean.getInType() == 0 ? "公司/企业" : "个人");
            // TextUtils.isEmpty is true for both null and "", so either hides the tax row. A
            // string of spaces is not empty and is shown.
            if (!TextUtils.isEmpty(bean.getTaxNumber())) {
                llShuiwu.setVisibility(View.VISIBLE);
                tvShuieuNum.setText(bean.getTaxNumber());
            } else {
                llShuiwu.setVisibility(View.GONE);
            }
            // Contact mobile has no container toggle, so it is always visible, even when empty.
            tvLinkPhone.setText(bean.getMobile());

            if (!TextUtils.isEmpty(bean.getRegAddress())) {
                llRegAddress.setVisibility(View.VISIBLE);
                tvRegAddress.setText(bean.getRegAddress());
            } else {
                llRegAddress.setVisibility(View.GONE);
            }
            // The same show-or-hide pattern repeats for the registered phone, bank name and card
            // number rows, each keyed on its own getter.
            if (!TextUtils.isEmpty(bean.getRegMobile())) {
                llRegMobile.setVisibility(View.VISIBLE);
                tvRegPhone.setText(bean.getRegMobile());
            } else {
                llRegMobile.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.getBankName())) {
                llBankname.setVisibility(View.VISIBLE);
                tvBankName.setText(bean.getBankName());
            } else {
                llBankname.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.getCardNo())) {
                llCardNo.setVisibility(View.VISIBLE);
                tvCardNo.setText(bean.getCardNo());
            } else {
                llCardNo.setVisibility(View.GONE);
            }
        } else {
            // Same steps as the pending branch, applied to the exported-bill bean; only the bean
            // class and the getPaytype spelling differ.
            ExportedBillBean.ExportlistBean.ListBean bean = exportedDetail;
            if (bean.getIsuser() == 0) {
                tvFengwoFlag.setText("蜂号:");
                ivIcon.setVisibility(View.GONE);
                ivPersonIcon.setVisibility(View.VISIBLE);
                Glide.with(this).load(bean.getAsslogo())
                        .error(R.drawable.default_icon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivPersonIcon);
            } else {
                tvFengwoFlag.setText("蜂窝号:");
                ivIcon.setVisibility(View.VISIBLE);
                ivPersonIcon.setVisibility(View.GONE);
                Glide.with(this).load(bean.getAsslogo())
                        .error(R.drawable.default_icon)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivIcon);
            }
            tvTitleName.setText(bean.getAssname());
            tvDanjuNum.setText(bean.getDocumentNo());
            tvPay.setText("￥"+bean.getMoney());
            // The pay-type mapping here must stay identical to the one in the pending branch, or
            // the same code would show different labels on the two paths.
            if(bean.getPaytype() == 0){
                tvPayType.setText("支付宝");
            }else if(bean.getPaytype() == 1){
                tvPayType.setText("微信");
            }else if(bean.getPaytype() == 2){
                tvPayType.setText("银行卡");
            }else{
                tvPayType.setText("蜂窝积分");
            }
            tvFengwoNum.setText(bean.getAssuser());
            tvShoufeiProject.setText(bean.getTitle());
            tvTime.setText(bean.getBuildTime());
            tvTaitou.setText(bean.getInvoicename());
            tvAddr.setText(bean.getAddress());
            tvRecevivePer.setText(bean.getInName());
            tvFapiaoType.setText(bean.getInType() == 0 ? "公司/企业" : "个人");
            if (!TextUtils.isEmpty(bean.getTaxNumber())) {
                llShuiwu.setVisibility(View.VISIBLE);
                tvShuieuNum.setText(bean.getTaxNumber());
            } else {
                llShuiwu.setVisibility(View.GONE);
            }
            tvLinkPhone.setText(bean.getMobile());

            if (!TextUtils.isEmpty(bean.getRegAddress())) {
                llRegAddress.setVisibility(View.VISIBLE);
                tvRegAddress.setText(bean.getRegAddress());
            } else {
                llRegAddress.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.getRegMobile())) {
                llRegMobile.setVisibility(View.VISIBLE);
                tvRegPhone.setText(bean.getRegMobile());
            } else {
                llRegMobile.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.getBankName())) {
                llBankname.setVisibility(View.VISIBLE);
                tvBankName.setText(bean.getBankName());
            } else {
                llBankname.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bean.getCardNo())) {
                llCardNo.setVisibility(View.VISIBLE);
                tvCardNo.setText(bean.getCardNo());
            } else {
                llCardNo.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs once from initData, after the bean is set, so the click handlers can read it.
     */
    private void initListeners(){
        // The back control is a TextView; clicking it calls closeActivity from the base class.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                closeActivity();
            }
        });

        tvConcactPeople.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Starts empty, then takes the userId of whichever bean detailType selected, using
                // the same test as fillViews.
                String toChatUsername = "";
                if(detailType == 0){
                     toChatUsername = waitDetail.getUserId();
                }else{
                     toChatUsername = exportedDetail.getUserId();
                }
                // The userId becomes the EaseUser username. It is passed to navigateTo as a
                // Parcelable under the key "EaseUser", together with ChatActivity as the target
                // class.
                EaseUser easeUser = new EaseUser(toChatUsername);
                Bundle b = new Bundle();
                b.putParcelable("EaseUser",easeUser);
                navigateTo(ChatActivity.class, b);
            }
        });
    }
}

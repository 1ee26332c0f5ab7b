/*
 * Shows one fee record, or a list of records from a financial summary, and lets the user attach
 * invoice details to a record. initView reads the intent: with a "detail" extra it fills the
 * detail view through showDetail. Without that extra, setupList posts account, type and the
 * document number from the "data" extra to the countMxDetail endpoint. On status "1" it either
 * shows the single returned record or lists them all, and each tap relaunches this activity with
 * "type" and "detail" set. In the detail view, the add-invoice entry opens EditBillInfoActivity
 * with request code 9, and onActivityResult copies the returned invoice into both the screen and
 * currentDetail.
 */
package com.taltatec.sq.activity.me.financial;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.finance.EditBillInfoActivity;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.adapter.count.MxChildAdapter;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.CountMxBean;
import com.taltatec.sq.model.billmodel.BillDetailBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.lzy.widget.HexagonView;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class MxChildActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.head)
    TextView head;
    @Bind(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.activity_my_child)
    LinearLayout activityMyChild;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.beeno)
    TextView beeno;
    @Bind(R.id.document_no)
    TextView documentNo;
    @Bind(R.id.type)
    TextView moneyType;
    @Bind(R.id.project_name)
    TextView projectName;
    @Bind(R.id.mx)
    TextView mx;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.big_money)
    TextView bigMoney;

    @Bind(R.id.asson_head)
    HexagonView assonHead;
    @Bind(R.id.avatar)
    EaseImageView avatar;
    @Bind(R.id.avatar2)
    EaseImageView avatar2;
    @Bind(R.id.iv_icon)
    HexagonView ivIcon;
    @Bind(R.id.tv_title_name)
    TextView tvTitleName;
    @Bind(R.id.tv_fengwo_flag)
    TextView tvFengwoFlag;
    @Bind(R.id.tv_fengwo_num)
    TextView tvFengwoNum;
    @Bind(R.id.tv_danju_num)
    TextView tvDanjuNum;
    @Bind(R.id.tv_shoufei_type)
    TextView tvShoufeiType;
    @Bind(R.id.tv_shoufei_project)
    TextView tvShoufeiProject;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_pay_type)
    TextView tvPayType;
    @Bind(R.id.tv_fapiao_type)
    TextView tvFapiaoType;
    @Bind(R.id.tv_taitou)
    TextView tvTaitou;
    @Bind(R.id.tv_shuieu_num)
    TextView tvShuieuNum;
    @Bind(R.id.tv_recevive_per)
    TextView tvRecevivePer;
    @Bind(R.id.tv_link_phone)
    TextView tvLinkPhone;
    @Bind(R.id.tv_addr)
    TextView tvAddr;
    @Bind(R.id.tv_concact_people)
    TextView tvConcactPeople;
    @Bind(R.id.bottom_invoce)
    LinearLayout bottomInvoce;
    @Bind(R.id.tv_pay)
    TextView tvPay;
    @Bind(R.id.add_invoce)
    View addInvoce;
    @Bind(R.id.fapiao_items)
    View fapiaoItems;
    /**
     * Created anew on each requestDetails call and dismissed in both callbacks, so the spinner
     * closes on success, on a bad status and on cancel.
     */
    private LoadingDialog loadingDialog;
    private String assonId;
    private String account;
    /**
     * -1 when the intent has no "type"; in showDetail only the value 0 enables the add-invoice
     * entry, and the value is passed unchanged to the request and the adapter.
     */
    private int type;

    /**
     * Read only by setupList, so it must be present whenever the intent has no "detail" extra;
     * relaunches from the list pass only "type" and "detail" and never reach that path.
     */
    CountMxBean.DetailInfoBean detailInfo;//外面传递过来的数据
    private CountMxBean countBean;
    /**
     * Defaults to 0 when the extra is absent; it is used only as the total in the list header and
     * is not summed from the records.
     */
    private float moneyCount;
    /**
     * The record now on screen; onActivityResult writes the returned invoice into it, so the
     * object keeps matching what is displayed.
     */
    private CountMxBean.DetailInfoBean currentDetail;//当前显示UI中的数据
    /**
     * 当前是否需要刷新
     */
    private boolean needRefresh = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mx_child;
    }

    @Override
    protected void initView() {
        assonId=getIntent().getStringExtra("assonId");
        account=getIntent().getStringExtra("account");
        type=getIntent().getIntExtra("type",-1);
        detailInfo = (CountMxBean.DetailInfoBean) getIntent().getSerializableExtra("data");
        moneyCount = getIntent().getFloatExtra("money_count", 0);
        //如果扔过来的detail类型不为空说明是由子类recycleview跳转过来的，此时去显示详情
        CountMxBean.DetailInfoBean detailInfoBean = (CountMxBean.DetailInfoBean) getIntent().getSerializableExtra("detail");
        // The choice between the two modes rests only on the "detail" extra, which the list click
        // handler sets; account is then null, but that path never uses it.
        if (null != detailInfoBean) {
            showDetail(detailInfoBean);
        } else {
            //如果detail明细信息为空说明不是由子类跳转过来的,则在本类中下来显示子类列表
            setupList();
        }
    }

    @Override
    protected void initData() {

    }

    //显示明细详情
    private void showDetail(final CountMxBean.DetailInfoBean detail) {
        // Stored before any view work so that onActivityResult can later update this same object.
        this.currentDetail = detail;
        titleBar.setTitle("明细详情");
        mRecyclerView.setVisibility(View.GONE);
        if (type == 0)
            tvPay.setText("" + detail.getMoney());
        else {
            tvPay.setText("" + detail.getMoney());
        }
        // isuser 0 is a personal record, shown with the face image and the 蜂号 label; any other
        // value shows the association logo in the hexagon with 蜂窝号.
        if (detail.getIsuser() == 0) {
            Glide.with(activity).load(detail.getFacefile()).into(avatar2);
            ivIcon.setVisibility(View.GONE);
            avatar2.setVisibility(View.VISIBLE);
            tvFengwoFlag.setText("蜂号:");
        } else {
            Glide.with(activity).load(detail.getAsslogo()).into(ivIcon);
            ivIcon.setVisibility(View.VISIBLE);
            avatar2.setVisibility(View.GONE);
            tvFengwoFlag.setText("蜂窝号:");
        }
        tvTitleName.setText(detail.getAssname());
        tvDanjuNum.setText(detail.getDocumentNo());
        tvShoufeiType.setText(detail.getName());
        tvShoufeiProject.setText(detail.getTitle());
        tvFengwoNum.setText(detail.getAssuser());
        // Paytype 0 and 1 each get their own label; every other value, unexpected ones included,
        // falls through to the third label.
        tvPayType.setText(detail.getPaytype() == 0 ? "支付宝" : detail.getPaytype() == 1 ? "微信" : "银联");
        // Both an empty time and the literal string "null" produce blank text instead of showing
        // that word.
        if (TextUtils.isEmpty(detail.getResTime())) {
            tvTime.setText("");
        } else if (detail.getResTime().equals("null")) {
            tvTime.setText("");
        } else {
            tvTime.setText(detail.getResTime());
        }
        // Three outcomes. Flagged with an invoice name shows the filled invoice block. Flagged
        // without a name shows only the add entry when type is 0 and hides the block otherwise.
        // Not flagged hides the block.
        if (detail.getIsInvoice() == 1) {//是否有发票:0无，1有
            if (!TextUtils.isEmpty(detail.getInvoicename())) {
                bottomInvoce.setVisibility(View.VISIBLE);
                fapiaoItems.setVisibility(View.VISIBLE);
                addInvoce.setVisibility(View.GONE);
                tvFapiaoType.setText(detail.getInType() == 0 ? "企业/公司" : "个人");//发票类型0:企业/公司 1:个人
                tvTaitou.setText(detail.getInvoicename());//发票抬头
                tvShuieuNum.setText(detail.getTaxNumber());//税收号
                tvLinkPhone.setText(detail.getMobile());//联系电话
                tvRecevivePer.setText(detail.getInName());//收件人
                tvAddr.setText(detail.getAddress());//收件人地址
                // Tapping the contact row opens a one-to-one chat with the record's userId.
                tvConcactPeople.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startChat(detail.getUserId());
                    }
                });
            } else {
                if(type==0){
                    tvFapiaoType.setText("无");//发票类型0:企业/公司 1:个人
                    bottomInvoce.setVisibility(View.VISIBLE);
                    fapiaoItems.setVisibility(View.GONE);
                    addInvoce.setVisibility(View.VISIBLE);
                    addInvoce.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            needRefresh = true;
                            // Request code 9 is the one onActivityResult checks. For a personal
                            // record (isuser 0) the account is sent as user_id, otherwise the
                            // assonId; is_per passes isuser unchanged.
                            startActivityForResult(new Intent(activity, EditBillInfoActivity.class)
                                    .putExtra("user_id", detail.getIsuser() == 0 ? detail.getAccount() : detail.getAssonId())
                                    .putExtra("is_per", detail.getIsuser())
                                    .putExtra("documentNo", detail.getDocumentNo()), 9);
                        }
                    });
                    tvConcactPeople.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startChat(detail.getUserId());
                        }
                    });
                }else {
                    bottomInvoce.setVisibility(View.GONE);
                }
            }
        } else {
            bottomInvoce.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled edits and a null intent are ignored; is_invoince must be
        // 1 before the bean is read, so any other value leaves the screen as it was.
        if (requestCode == 9 && resultCode == RESULT_OK && data != null) {
            if (data.getIntExtra("is_invoince", 0) == 1) {
                final BillDetailBean.ListBean bean = (BillDetailBean.ListBean) data.getSerializableExtra("detail_bean");
                bottomInvoce.setVisibility(View.VISIBLE);
                fapiaoItems.setVisibility(View.VISIBLE);
                // The views below are updated even without a current record. The stored address is
                // province followed by address with no separator, the same text shown in tvAddr.
                if (currentDetail != null) {
                    currentDetail.setIsInvoice(1);
                    currentDetail.setInvoicename(bean.getInvoicename());
                    currentDetail.setInType(bean.getType());
                    currentDetail.setInvoicename(bean.getInvoicename());
                    currentDetail.setTaxNumber(bean.getTaxNumber());
                    currentDetail.setMobile(bean.getMobile());
                    currentDetail.setInName(bean.getName());
                    currentDetail.setAddress(bean.getProvince() + bean.getAddress());
                    tvConcactPeople.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startChat(currentDetail.getUserId());
                        }
                    });
                }
                addInvoce.setVisibility(View.GONE);
                tvFapiaoType.setText(bean.getType() == 0 ? "企业/公司" : "个人");//发票类型0:企业/公司 1:个人
                tvTaitou.setText(bean.getInvoicename());//发票抬头
                tvShuieuNum.setText(bean.getTaxNumber());//税收号
                tvLinkPhone.setText(bean.getMobile());//联系电话
                tvRecevivePer.setText(bean.getName());//收件人
                tvAddr.setText(bean.getProvince() + bean.getAddress());//收件人地址
            }
        }
    }

    /**
     * The list is laid out vertically; detailInfo must be non-null here, since its document number
     * keys the request.
     */
    private void setupList() {
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        requestDetails(account, type, detailInfo.getDocumentNo());
    }

    /**
     * Wraps only the contact id in an EaseUser and opens ChatActivity as a single chat, passing
     * the user under the "EaseUser" key and the chat type under "chatType".
     */
    private void startChat(String contactId) {
        EaseUser user = new EaseUser(contactId);
        Bundle bundle = new Bundle();
        bundle.putInt("chatType", EaseConstant.CHATTYPE_SINGLE);
        bundle.putParcelable("EaseUser", user);
        navigateTo(ChatActivity.class, bundle);
    }

    /**
     * The type parameter shadows the field but carries the same value; the request body holds
     * account, type and document_no.
     */
    private void requestDetails(final String account, final int type, String documentNo) {
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
        String data = JsonParams.toJsonOrEmpty(
                new JsonParams.JsonMap()
                        .putIfValid("account", account)
                        .putIfValid("type", type)
                        .putIfValid("document_no", documentNo)
        );
        postJson(ApiUrls.countMxDetail, data, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                // Dismissed before parsing, so a JSON error or a status other than "1" still
                // closes the spinner.
                loadingDialog.dismiss();
                try {
                    JSONObject jo = new JSONObject(response);
                    // A missing status defaults to "0", so such a response counts as failed: the
                    // screen stays empty and no message appears.
                    if ("1".equals(jo.optString("status", "0"))) {
                        countBean = new Gson().fromJson(response, CountMxBean.class);
                        //当只有一个子类的时候直接显示详情，不然就显示列表
                        if (countBean.getDetailInfo().size() == 1) {
                            showDetail(countBean.getDetailInfo().get(0));
                        } else {
                            head.setVisibility(View.VISIBLE);
                            head.setText("共" + countBean.getDetailInfo().size() + "条记录，共计" + moneyCount);
                            MxChildAdapter adapter = new MxChildAdapter(activity, countBean.getDetailInfo(), type);
                            adapter.setClickListener(new OnDialogButtonListener() {
                                @Override
                                public void onDialogButtonClick(View view, int position, String info) {
                                    // position indexes countBean's list, the same list the adapter
                                    // was built from, so a tap maps to the record shown; the new
                                    // activity then takes the showDetail path.
                                    startActivity(new Intent(activity, MxChildActivity.class).putExtra("type", type).putExtra("detail", (Serializable) countBean.getDetailInfo().get(position)));
                                }
                            });
                            mRecyclerView.setAdapter(adapter);
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged, and nothing on screen changes.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String cancel) {
                // A cancelled request only closes the spinner and leaves the list empty.
                loadingDialog.dismiss();
            }
        });
    }
}

/*
 * Shows one promote order's shipping screen. It loads the order details, fills the price, buyer
 * and courier views from the first promote entry, and lists that entry's goods. It also lets the
 * user edit the receiver, or the courier and tracking number. promoteMode from the intent selects
 * the behaviour: 0 enters shipping data, 1 views the order and allows courier edits when the
 * loaded status is non-zero, and any other value is read-only. initData reads the intent and calls
 * loadData. A successful reply runs parseGoodsManagerBean, bindData and setClickListeners in that
 * order. Edits go back through submitBuyerInfo or submitExpressInfo, and picker screens answer
 * through onActivityResult. The String fields hold the latest buyer and courier values shared by
 * the views, the submit calls and those answers.
 */
package com.taltatec.sq.activity.promotemanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.activity.publish.createhd.AreaSelActivity;
import com.taltatec.sq.activity.success.NewScanTwoCodeActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.newpromotebean.SendGoodsManagerBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.NetworkUtil;
import com.hyphenate.easeui.domain.EaseUser;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class SendPromoteGoodsActivity extends BaseActivity {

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
    @Bind(R.id.iv_update_info)
    ImageView ivUpdateInfo;

    @Bind(R.id.tv_receive_name)
    TextView tvReceiveName;
    @Bind(R.id.tv_receive_phone)
    TextView tvReceivePhone;
    @Bind(R.id.tv_receive_address)
    TextView tvReceiveAddress;
    @Bind(R.id.ll_display_buyer_info)
    LinearLayout llDisplayBuyerInfo;

    @Bind(R.id.et_receivce_name)
    EditText etReceivceName;
    @Bind(R.id.et_receive_phone)
    EditText etReceivePhone;
    @Bind(R.id.tv_receive_area)
    TextView tvReceiveArea;
    @Bind(R.id.et_receive_detail_address)
    EditText etReceiveDetailAddress;
    @Bind(R.id.tv_sure_update_buyer)
    TextView tvSureUpdateBuyer;
    @Bind(R.id.ll_can_update_buyer_layout)
    LinearLayout llCanUpdateBuyerLayout;

    @Bind(R.id.tv_post_name)
    TextView tvPostName;
    @Bind(R.id.et_express_no)
    EditText etExpressNo;
    @Bind(R.id.ll_update_no)
    LinearLayout llUpdateNo;
    @Bind(R.id.tv_update_no)
    TextView tvUpdateNo;
    @Bind(R.id.tv_update_flag)
    TextView tvUpdateFlag;
    @Bind(R.id.ll_display_no_info)
    LinearLayout llDisplayNoInfo;
    @Bind(R.id.tv_sure_update_express)
    TextView tvSureUpdateExpress;
    @Bind(R.id.tv_wait_send)
    TextView tvWaitSend;

    @Bind(R.id.tv_concact)
    TextView tvConcact;
    @Bind(R.id.rl_concact_buyer)
    RelativeLayout rlConcactBuyer;
    @Bind(R.id.iv_scan)
    ImageView ivScan;
    @Bind(R.id.activity_send_promote_goods)
    RelativeLayout activitySendPromoteGoods;
    @Bind(R.id.lv_goods_data)
    ListView lvGoodsData;
    @Bind(R.id.post_unit)
    TextView postUnit;

    /**
     * Shown in initView and dismissed only in loadData's success callback. setCancelable(false)
     * keeps it up until the request succeeds.
     */
    private LoadingDialog loadingDialog;
    private SendGoodsManagerBean goodsManagerBean;
    /**
     * Sent as id in every request, so the detail load and both updates all target this order. It
     * is -1 when the intent has no ACTIVITY_ID.
     */
    private int activityId;
    private String orderNo;
    /**
     * Passed through unchanged to the detail request; it defaults to 1 when the intent lacks
     * model.
     */
    private int model=1;
    /**
     * Read from is_send_goods_promote. It selects the layout in updateViewByMode and the courier
     * handling in bindData, setClickListeners and submitExpressInfo.
     */
    private int promoteMode = 0;
    /**
     * Set from the loaded entry's userId and compared with the current account before a chat
     * opens.
     */
    private String buyerUserId = "";
    /**
     * postSortName and expressNo hold the courier name and tracking number that submitExpressInfo
     * sends. They change with the server reply, the picker and scanner answers, and the confirm
     * button.
     */
    private String postSortName="";
    /**
     * The buyer strings cache the receiver shown in the read-only rows. The edit form is seeded
     * from them, and showBuyerInfo redisplays them after a save.
     */
    private String buyerName="";
    private String buyerPhone="";
    private String buyerAddress="";
    private String expressNo="";
    private int status=0;//是否可更改物流信息
    /**
     * Used to split buyerAddress for the edit form. It holds the server's value at first, then the
     * area picker's answer prefixed with "中国 ".
     */
    private String province="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_promote_goods;
    }

    @Override
    protected void initView() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        // Focus is cleared from the tracking-number input before the loading dialog appears.
        etExpressNo.clearFocus();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText("正在加载中...");
        loadingDialog.setCancelable(false);
        loadingDialog.show();
    }

    @Override
    protected void initData() {
        // -1 is the fallback when ACTIVITY_ID is absent, and it is still sent as the id.
        activityId = getIntent().getIntExtra("ACTIVITY_ID", -1);
        orderNo = getIntent().getStringExtra("documentNo");
        model = getIntent().getIntExtra("model",1);
        promoteMode = getIntent().getIntExtra("is_send_goods_promote",0);
        // Mode 0 gets the shipping-management title; every other mode gets the view-order title.
        tvTitle.setText(promoteMode==0?"发货管理":"查看订单");
        tvOrderNo.setText("订单号:"+orderNo);
        // Applied before the request, so the layout already matches the mode while the dialog is
        // shown.
        updateViewByMode(promoteMode);
        loadData();
    }

    /**
     * Mode 0 shows the courier input row and its confirm button and hides the read-only courier
     * row. Mode 1 shows the read-only row with the edit flag. Any other mode shows the read-only
     * row without the flag. Both non-zero modes relabel tvWaitSend as view-logistics. tvUpdateFlag
     * is left as laid out for mode 0; setClickListeners later sets it from status in every mode.
     */
    private void updateViewByMode(int mode) {
        if(mode==0){
            ivUpdateInfo.setVisibility(View.VISIBLE);
            llUpdateNo.setVisibility(View.VISIBLE);
            llDisplayNoInfo.setVisibility(View.GONE);
            tvSureUpdateExpress.setVisibility(View.VISIBLE);
        }else if(mode ==1){
            ivUpdateInfo.setVisibility(View.GONE);
            llUpdateNo.setVisibility(View.GONE);
            llDisplayNoInfo.setVisibility(View.VISIBLE);
            tvUpdateFlag.setVisibility(View.VISIBLE);
            tvSureUpdateExpress.setVisibility(View.GONE);
            tvWaitSend.setText("查看物流");
        }else {
            ivUpdateInfo.setVisibility(View.GONE);
            llUpdateNo.setVisibility(View.GONE);
            llDisplayNoInfo.setVisibility(View.VISIBLE);
            tvUpdateFlag.setVisibility(View.GONE);
            tvSureUpdateExpress.setVisibility(View.GONE);
            tvWaitSend.setText("查看物流");
        }
    }

    /**
     * Fetches order details for activityId, with type fixed at 1. getAccount() also serves as
     * the current account in the chat check.
     */
    private void loadData() {
        String req = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", activityId)
                .putIfValid("account", getAccount())
                .putIfValid("type",1)
                .putIfValid("model",model));
        NetworkUtil.postJson(ApiUrls.SEND_GOODS_MANAGE_INFO, req, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                // Success path. Listeners are attached only after bindData, because
                // setClickListeners reads status and buyerUserId, which bindData sets from the
                // reply.
                if (loadingDialog != null)
                    loadingDialog.dismiss();
                parseGoodsManagerBean(result);
                bindData();
                setClickListeners();
            }

            @Override
            public void onCancel(String result) {
                // Any failure toasts a network error and closes the screen, so no half-filled
                // order is left showing.
                Toast.makeText(SendPromoteGoodsActivity.this,"网络出错了",Toast.LENGTH_SHORT).show();
                closeActivity();
            }
        });
    }

    private void bindData() {
        // Empty branch. With no bean, a null promote list or no entries, the views keep their
        // layout text and status, buyerUserId and the buyer strings keep their defaults. Only the
        // first promote entry is ever read.
        if(goodsManagerBean == null || goodsManagerBean.getPromote() == null || goodsManagerBean.getPromote().size() <= 0){

        }else {
            SendGoodsManagerBean.PromoteBean item = goodsManagerBean.getPromote().get(0);
            status = item.getStatus();
            buyerUserId = item.getUserId();
            // The goods price is the total minus postage: money 58.0 with postMoney 8.0 shows
            // 50.0. Both totals use the points label when paytype is 0 and the yuan label
            // otherwise.
            tvPrice.setText(""+(item.getMoney()-item.getPostMoney()));
            tvTotalFee.setText(""+item.getMoney());
            tvTotalUnit.setText(item.getPaytype()==0?"蜂窝积分":"元");
            tvPriceUnit.setText(item.getPaytype()==0?"蜂窝积分":"元");
            // Postage of exactly 0.0 shows the free label and hides postUnit. Any other amount is
            // shown as a number with postUnit visible.
            tvPostMoney.setText(item.getPostMoney()==0.0?"免费":(""+item.getPostMoney()));
            if(item.getPostMoney() == 0.0d){
                postUnit.setVisibility(View.GONE);
            }else {
                postUnit.setVisibility(View.VISIBLE);
            }
            tvUpdateNo.setText(item.getLogistics());

            tvReceiveName.setText(item.getName());
            tvReceivePhone.setText(item.getMobile());
            tvReceiveAddress.setText(item.getAddress());
            // Cached so that the edit form, the address split and showBuyerInfo can reuse them
            // without the reply.
            buyerName=item.getName();
            buyerPhone=item.getMobile();
            province=item.getProvince();
            buyerAddress=item.getAddress();

            // Mode 0 preselects the first courier type from listType and lets the user pick
            // another. The picker receives the whole list and the current name, and answers with
            // request code 54.
            if(promoteMode==0){
                tvPostName.setText(goodsManagerBean.getListType().get(0).getName());
                postSortName=goodsManagerBean.getListType().get(0).getName();
                tvPostName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(SendPromoteGoodsActivity.this,SelectPostSortActivity.class);
                        intent.putExtra("detail_bean", (Serializable) goodsManagerBean.getListType());
                        intent.putExtra("type_name",postSortName);
                        startActivityForResult(intent,54);
                    }
                });
            }else if(promoteMode == 1){
                // In mode 1, status 0 locks the courier. A non-zero status makes the courier
                // pickable and lets the flag open the tracking-number editor.
                if(status==0){
                    tvPostName.setClickable(false);
                    tvUpdateFlag.setVisibility(View.GONE);
                }else {
                    tvPostName.setClickable(true);
                    tvUpdateFlag.setVisibility(View.VISIBLE);
                    tvPostName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(SendPromoteGoodsActivity.this,SelectPostSortActivity.class);
                            intent.putExtra("detail_bean", (Serializable) goodsManagerBean.getListType());
                            intent.putExtra("type_name",postSortName);
                            startActivityForResult(intent,54);
                        }
                    });
                    tvUpdateFlag.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            showExpressEditor();
                        }
                    });
                }
                // Both status branches then show the courier and tracking number stored on the
                // order, and seed the submit fields with them.
                tvPostName.setText(item.getLogName());
                expressNo = item.getLogistics();
                postSortName = item.getLogName();
                tvUpdateNo.setText(expressNo);
            }else {
                // Other modes remove the courier view's compound drawables and disable clicks, so
                // only stored values show. postSortName is left unchanged here.
                tvPostName.setCompoundDrawables(null,null,null,null);
                tvPostName.setClickable(false);
                tvPostName.setText(item.getLogName());
                expressNo = item.getLogistics();
                tvUpdateNo.setText(expressNo);
            }
        }

        // An adapter is set only when the first entry has a non-empty goods list; otherwise the
        // ListView stays empty.
        if(goodsManagerBean == null || goodsManagerBean.getPromote() == null || goodsManagerBean.getPromote().size() <= 0
                || goodsManagerBean.getPromote().get(0).getList() == null || goodsManagerBean.getPromote().get(0).getList().size() <=0){

        }else {
            lvGoodsData.setAdapter(
                    new CommonAdapter<SendGoodsManagerBean.PromoteBean.ListBean>(this,
                            R.layout.promote_goods_detail_common_layout,goodsManagerBean.getPromote().get(0).getList()) {
                        @Override
                        protected void convert(ViewHolder viewHolder, SendGoodsManagerBean.PromoteBean.ListBean item, int position) {
                            // Each row loads its cover as a bitmap, shows the placeholder while
                            // loading, and keeps both the source and the resized image in Glide's
                            // disk cache.
                            Glide.with(SendPromoteGoodsActivity.this)
                                    .load(item.getPhotofile())
                                    .asBitmap()
                                    .placeholder(R.drawable.back_default)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(((ImageView)viewHolder.getView(R.id.iv_goods_cover)));
                            viewHolder.setText(R.id.tv_goods_name,item.getTitle());
                            viewHolder.setText(R.id.tv_goods_price,""+item.getMoney());
                            viewHolder.setText(R.id.tv_money_type,item.getPaytype()==0?"蜂窝积分":"元");
                            viewHolder.setText(R.id.tv_count,""+item.getCount());
                            // An empty or null colour or size shows the none label instead of a
                            // blank.
                            viewHolder.setText(R.id.tv_color_value,TextUtils.isEmpty(item.getColor())?"无":item.getColor());
                            viewHolder.setText(R.id.tv_size_value,TextUtils.isEmpty(item.getSize())?"无":item.getSize());
                        }
                    }
            );
        }

    }

    /**
     * Swaps the read-only courier row for the input row and its confirm button. It is reached only
     * through tvUpdateFlag in mode 1 with a non-zero status.
     */
    private void showExpressEditor() {
        llDisplayNoInfo.setVisibility(View.GONE);
        llUpdateNo.setVisibility(View.VISIBLE);
        tvSureUpdateExpress.setVisibility(View.VISIBLE);
    }

    /**
     * Replaces goodsManagerBean outright. Gson returns null for empty input, which bindData's
     * guards treat as no data.
     */
    private void parseGoodsManagerBean(String result) {
        goodsManagerBean = new Gson().fromJson(result,SendGoodsManagerBean.class);
    }

    private void setClickListeners() {
        // Repeats bindData's status rule in every mode, so in mode 0 the flag also shows whenever
        // status is non-zero.
        tvUpdateFlag.setVisibility(status==0?View.GONE:View.VISIBLE);
        tvReceiveArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SendPromoteGoodsActivity.this,AreaSelActivity.class);
                // flag 3 goes to the area picker unchanged. Its answer returns with request code
                // 20 and becomes province.
                intent.putExtra("flag",3);
                startActivityForResult(intent,20);
            }
        });

        tvConcact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A chat opens only when the buyer is not the current account. An EaseUser built
                // from buyerUserId goes to ChatActivity in a bundle under the key EaseUser.
                if (!getAccount().equals(buyerUserId)) {
                    EaseUser tempUser = new EaseUser(buyerUserId);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("EaseUser", tempUser);
                    navigateTo(ChatActivity.class, bundle);
                } else {
                    Toast.makeText(SendPromoteGoodsActivity.this, "不能和自己聊天", Toast.LENGTH_SHORT).show();
                }
            }
        });

        ivUpdateInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Splits the cached address back into area and detail. When buyerAddress starts
                // with province, that prefix is cut off: province "P" and address "PRoad 1" give
                // "Road 1". Otherwise the whole address goes into the detail field.
                String detail = (province != null && buyerAddress != null && buyerAddress.startsWith(province))
                        ? buyerAddress.substring(province.length()) : buyerAddress;
                showBuyerEditor(buyerName,buyerPhone,province,detail);
            }
        });

        ivScan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the scanner with request code 10. Its code_result fills etExpressNo.
                Intent intent = new Intent(SendPromoteGoodsActivity.this,NewScanTwoCodeActivity.class);
                startActivityForResult(intent,10);
            }
        });

        tvSureUpdateExpress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tracking number is read from the input only at confirm time, so a scanned
                // value can be edited first. An empty entry shows a toast and sends nothing.
                expressNo = etExpressNo.getText().toString();
                if(TextUtils.isEmpty(expressNo)){
                    Toast.makeText(SendPromoteGoodsActivity.this,"请填写单号",Toast.LENGTH_SHORT).show();
                }else {
                    submitExpressInfo();
                }
            }
        });

        tvSureUpdateBuyer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are cached before validation, so even a rejected attempt changes what
                // the next edit form and showBuyerInfo use. The address is the area text joined
                // directly to the detail, with no separator.
                buyerName = etReceivceName.getText().toString();
                buyerPhone = etReceivePhone.getText().toString().trim();
                buyerAddress = tvReceiveArea.getText().toString() + etReceiveDetailAddress.getText().toString();
                if(TextUtils.isEmpty(buyerName) || TextUtils.isEmpty(buyerPhone) || TextUtils.isEmpty(buyerAddress)){
                    Toast.makeText(SendPromoteGoodsActivity.this,"请填写完整信息",Toast.LENGTH_SHORT).show();
                }else {
                    submitBuyerInfo();
                }
            }
        });


        // Mode 0 leaves tvWaitSend inert. Other modes open the logistics detail screen with the
        // first entry's tracking number as loaded from the server, not any later local edit.
        if(promoteMode ==0){
            tvWaitSend.setClickable(false);
        }else {
            tvWaitSend.setClickable(true);
            tvWaitSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(goodsManagerBean == null || goodsManagerBean.getPromote() == null || goodsManagerBean.getPromote().size() <= 0){
                        return;
                    }
                    Intent intent = new Intent(SendPromoteGoodsActivity.this,LookExpressDetailActivity.class);
                    intent.putExtra("express_detail_no",goodsManagerBean.getPromote().get(0).getLogistics());
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Sends the receiver edits. Name and mobile are read again from the inputs, with mobile
     * trimmed as in the confirm handler, and the address comes from the cached buyerAddress.
     */
    private void submitBuyerInfo() {
        String req = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", activityId)
                .putIfValid("name", etReceivceName.getText().toString())
                .putIfValid("mobile", etReceivePhone.getText().toString().trim())
                .putIfValid("address", buyerAddress));

        NetworkUtil.postJson(ApiUrls.UPDATE_PROMOTE_ORDER, req, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                JSONObject obj;
                try {
                    // The server's infoMsg is toasted whatever the status. Only status 1 returns
                    // to the read-only buyer view. A reply that is not JSON is only logged, and
                    // the editor stays open.
                    obj = new JSONObject(result);
                    Toast.makeText(SendPromoteGoodsActivity.this,""+obj.optString("infoMsg"),Toast.LENGTH_SHORT).show();
                    if(obj.optInt("status") == 1){
                        showBuyerInfo();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String result) {
                // Failure keeps the editor and its inputs, unlike a failed load, which closes the
                // screen.
                Toast.makeText(SendPromoteGoodsActivity.this,"网络出错了",Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void submitExpressInfo() {
        // Sends postSortName and expressNo as they stand, so the confirm handler or the pickers
        // must have set them first.
        String req = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", activityId)
                .putIfValid("log_name", postSortName)
                .putIfValid("logistics", expressNo));
        NetworkUtil.postJson(ApiUrls.UPDATE_PROMOTE_ORDER, req, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                JSONObject obj;
                try {
                    obj = new JSONObject(result);
                    Toast.makeText(SendPromoteGoodsActivity.this,""+obj.optString("infoMsg"),Toast.LENGTH_SHORT).show();
                    // On status 1, mode 0 posts an update_bill_manage_info_lis MessageEvent on the
                    // default EventBus for any subscriber and closes. Other modes stay open and
                    // show the new values.
                    if(obj.optInt("status") == 1){
                        if(promoteMode == 0){
                            EventBus.getDefault().post(new MessageEvent("update_bill_manage_info_lis"));
                            closeActivity();
                        }else {
                            showExpressUpdated();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String result) {
                Toast.makeText(SendPromoteGoodsActivity.this,"网络出错了",Toast.LENGTH_SHORT).show();
            }
        });

    }

    //展示更新物流信息后的界面
    private void showExpressUpdated() {
        // The row texts come from postSortName and expressNo, the values just sent, rather than
        // from a reload.
        llUpdateNo.setVisibility(View.GONE);
        llDisplayNoInfo.setVisibility(View.VISIBLE);
        ivUpdateInfo.setVisibility(View.VISIBLE);
        tvSureUpdateExpress.setVisibility(View.GONE);
        tvPostName.setText(postSortName);
        tvUpdateNo.setText(expressNo);
    }

    //展示收货人信息编辑框
    private void showBuyerEditor(String name, String phone, String province, String address) {
        // The edit icon is hidden while the form is open; showBuyerInfo brings it back after a
        // successful save.
        ivUpdateInfo.setVisibility(View.GONE);
        llCanUpdateBuyerLayout.setVisibility(View.VISIBLE);
        llDisplayBuyerInfo.setVisibility(View.GONE);

        etReceivceName.setText(name);
        etReceivePhone.setText(phone);
        tvReceiveArea.setText(province);
        etReceiveDetailAddress.setText(address);
    }

    private void showBuyerInfo() {
        llDisplayBuyerInfo.setVisibility(View.VISIBLE);
        llCanUpdateBuyerLayout.setVisibility(View.GONE);
        ivUpdateInfo.setVisibility(View.VISIBLE);
        // Filled from the cached fields rather than from the server reply, so the rows show
        // exactly what was sent.
        tvReceiveName.setText(buyerName);
        tvReceivePhone.setText(buyerPhone);
        tvReceiveAddress.setText(buyerAddress);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK answers are used, and each case also needs non-null data. A cancelled
        // picker leaves every field unchanged.
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 20:
                    if(data!=null){
                        // The area answer is stored with the "中国 " prefix. An address built from
                        // it therefore starts with province, and the edit form can split it again.
                        province = "中国 "+data.getStringExtra("local_addr");
                        tvReceiveArea.setText(province);
                    }
                    break;
                case 10:
                    if(data!=null){
                        // Replaces both expressNo and the input text; nothing is sent until the
                        // confirm button is pressed.
                        expressNo = data.getStringExtra("code_result");
                        etExpressNo.setText(expressNo);
                    }
                    break;
                case 54:
                    if(data!=null){
                        // Updates postSortName, which the next submitExpressInfo sends as
                        // log_name.
                        postSortName = data.getStringExtra("type_name");
                        tvPostName.setText(postSortName);
                    }
                    break;
            }
        }
    }

}

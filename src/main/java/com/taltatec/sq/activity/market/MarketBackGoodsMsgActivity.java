/*
 * Shows one return order from the market section and lets the user enter the logistics for sending
 * the goods back. initView reads the goods item from the intent, fills the goods and receiver
 * views, then calls loadOrderDetail(-1), which picks a request type from the item's status and
 * posts it to the order-detail endpoint. A type of 1 fills the shared logisticsTypes list and
 * shows the input form; any other type is parsed into OrderDetailMsgBean and shown as a timeline
 * with the stored logistics. The company and tracking number reach the form from
 * SelectPostSortActivity and the scanner through onActivityResult, and submitLogistics posts them
 * and then reloads the detail with type 2.
 */
package com.taltatec.sq.activity.market;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.promotemanage.SelectPostSortActivity;
import com.taltatec.sq.activity.success.NewScanTwoCodeActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.market.ListlogBean;
import com.taltatec.sq.model.market.MarketPartakeBean;
import com.taltatec.sq.model.market.OrderDetailMsgBean;
import com.taltatec.sq.model.nb2.TimeLineItemBean;
import com.taltatec.sq.model.newpromotebean.SendGoodsManagerBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.FormatUtil;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.TimeUtils;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.note.TimeLineView;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketBackGoodsMsgActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.img)
    EaseImageView img;
    @Bind(R.id.img_nav)
    RelativeLayout imgNav;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.money)
    TextView money;
    @Bind(R.id.unit)
    TextView unit;
    @Bind(R.id.money_nav)
    LinearLayout moneyNav;
    @Bind(R.id.colorSize)
    TextView colorSize;
    @Bind(R.id.sum)
    TextView sum;
    @Bind(R.id.msgs)
    RelativeLayout msgs;
    @Bind(R.id.receiver)
    TextView receiver;
    @Bind(R.id.receiver_phone)
    TextView receiverPhone;
    @Bind(R.id.receiver_address)
    TextView receiverAddress;
    @Bind(R.id.logisticsName)
    TextView logisticsName;
    @Bind(R.id.logistics)
    LinearLayout logistics;
    @Bind(R.id.input_logistics_data)
    TextView inputLogisticsData;
    @Bind(R.id.action_change)
    TextView actionChange;
    @Bind(R.id.input_logistics_change)
    LinearLayout inputLogisticsChange;
    @Bind(R.id.numberEdit)
    EditText numberEdit;
    @Bind(R.id.input_logistics_layout)
    RelativeLayout inputLogisticsLayout;
    @Bind(R.id.number)
    LinearLayout number;
    @Bind(R.id.timeLineView)
    TimeLineView timeLineView;
    @Bind(R.id.scan)
    ImageView scan;
    @Bind(R.id.queryPost)
    TextView queryPost;
    @Bind(R.id.tiemlineTitle)
    TextView tiemlineTitle;
    @Bind(R.id.talkMaijia)
    RelativeLayout talkMaijia;
    /**
     * 商品数据
     **/
    private MarketPartakeBean.PromoteBean.ListBean goodsBean;

    /**
     * Id of the goods item, copied from goodsBean in initView and sent as "id" when submitting
     * logistics.
     */
    private int promoteId;

    /**
     * Tracking number, read from numberEdit on each submit click; it starts empty so the emptiness
     * check has a value before any click.
     */
    private String trackingNumber = "";
    /**
     * Company name, read from logisticsName on submit or set from the SelectPostSortActivity
     * result.
     */
    private String logisticsCompany;

    @Override
    protected void initView() {
        // The "data" extra is required: without it goodsBean is null and getId on the next line
        // throws a NullPointerException.
        goodsBean = (MarketPartakeBean.PromoteBean.ListBean) getIntent().getSerializableExtra("data");
        promoteId = goodsBean.getId();
        showGoodsInfo();
        // Passing -1 makes loadOrderDetail derive the request type from the goods status instead
        // of using a fixed one.
        loadOrderDetail(-1);
    }

    @Override
    protected void initData() {
        // The company is checked before the tracking number, so with both empty the user is first
        // asked to choose a company.
        queryPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                trackingNumber = numberEdit.getText().toString();
                logisticsCompany = logisticsName.getText().toString();
                if (!TextUtils.isEmpty(logisticsCompany)) {
                    if (!TextUtils.isEmpty(trackingNumber)) {
                        submitLogistics();
                    } else {
                        ToastUtils.showToastCentered(activity, "请先输入运单号");
                    }
                } else {
                    ToastUtils.showToastCentered(activity, "请先选择快递公司");
                }
            }
        });
        scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 3 marks the scanner result, which onActivityResult writes into
                // numberEdit.
                startActivityForResult(new Intent(activity, NewScanTwoCodeActivity.class), 3);
            }
        });
        // This listener does nothing; showOrderDetail replaces it when the stored logistics has
        // status 1.
        actionChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }


    private void submitLogistics() {
        // The dialog is made non-cancellable, and both request callbacks dismiss it.
        showProgressDialog("请稍等").setCancelable(false);
        // putIfValid builds the body from promoteId, trackingNumber and logisticsCompany under the
        // keys "id", "logistics" and "log_name".
        String msg = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", promoteId)
                .putIfValid("logistics", trackingNumber)
                .putIfValid("log_name", logisticsCompany));
        postJson(ApiUrls.marketBackSubmitLogistics, msg, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                dismissProgressDialog();
                try {
                    JSONObject jo = new JSONObject(response);
                    String status = jo.optString("status", "0");
                    // Only status "1" counts as success, and a missing status defaults to "0". On
                    // success an "isrefresh" event goes out over EventBus, and the detail is
                    // reloaded.
                    if (status.equals("1")) {
                        MessageEvent messageEvent = new MessageEvent("isrefresh");
                        EventBus.getDefault().post(messageEvent);
                        // Type 2 fetches the order detail, so the screen switches from the input
                        // form back to the stored logistics and timeline.
                        loadOrderDetail(2);
                    }
                    // A toast is shown for every parsed response: the server's infoMsg, or a
                    // default failure text when infoMsg is absent.
                    ToastUtils.showToastCentered(activity, jo.optString("infoMsg", "确认收货失败"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String error) {
                dismissProgressDialog();
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_back_goods_msg;
    }

    private void showGoodsInfo() {
        Glide.with(activity).load(goodsBean.getPhotofile()).into(img);
        money.setText(FormatUtil.formatFloat(goodsBean.getMoney()));
        title.setText("" + goodsBean.getTitle());
        // Paytype 0 shows the points unit; any other value shows yuan.
        if (goodsBean.getPaytype() == 0)
            unit.setText("蜂窝积分");
        else {
            unit.setText("元");
        }
        // The color and size parts are each left out when empty; for example, color "red" with an
        // empty size gives only "颜色:red".
        colorSize.setText((TextUtils.isEmpty(goodsBean.getColor()) ? "" : ("颜色:" + goodsBean.getColor()))
                + (TextUtils.isEmpty(goodsBean.getSize()) ? "" : ("  尺码:" + goodsBean.getSize())));
        sum.setText("×" + goodsBean.getCount());
        // Receiver details come from an optional second extra, "data2"; when it is absent, the
        // receiver views keep their layout text.
        MarketPartakeBean.PromoteBean bean = (MarketPartakeBean.PromoteBean) getIntent().getSerializableExtra("data2");
        if (bean != null) {
            receiver.setText("收货人: " + bean.getName());
            receiverPhone.setText("手机号码: " + bean.getMobile());
            receiverAddress.setText("收货地址: " + bean.getAddress());
        }
    }


    /**
     * Type sent with the detail request and read again in the response callback to choose how the
     * response is parsed: 1 means the company list, any other value means order detail.
     */
    int requestType = 0;

    /**
     * 输入物流列表
     **/
    List<SendGoodsManagerBean.ListTypeBean> logisticsTypes = new ArrayList<>();

    /**
     * 加载订单详情
     *
     * @param type 为-1时表示第一次加载，根据状态选择请求的内容(订单明细或者物流公司)
     **/
    private void loadOrderDetail(int type) {
        showProgressDialog(null);
        // Status mapping: 1→0, 4→1, 5→2, 6→3, 7→4. Any other status leaves requestType at its
        // current value, which is 0 on the first load. For example, status 4 gives type 1, so the
        // first load shows the logistics input form.
        if (type == -1) {
            switch (goodsBean.getStatus()) {
                case 1:
                    this.requestType = 0;
                    break;
                case 4:
                    this.requestType = 1;
                    break;
                case 5:
                    this.requestType = 2;
                    break;
                case 6:
                    this.requestType = 3;
                    break;
                case 7:
                    this.requestType = 4;
                    break;
            }
        } else {
            this.requestType = type;
        }
        // The body carries the goods id and the chosen type.
        String msg = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", goodsBean.getId())
                .putIfValid("type", this.requestType));
        postJson(ApiUrls.marketBackOrderDetail, msg, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                dismissProgressDialog();
                try {
                    JSONObject jo = new JSONObject(response);
                    String status = jo.optString("status", "0");
                    if (status.equals("1")) {
                        // requestType is a field, so the callback reads its value when the
                        // response arrives; a later loadOrderDetail call made before then changes
                        // which branch runs.
                        if (requestType == 1) {//获取物流列表
                            JSONArray logisticsList = jo.optJSONArray("listType");
                            if (logisticsList != null) {
                                int len = logisticsList.length();
                                // The list is cleared only when listType is present, so a response
                                // without it keeps the earlier list.
                                logisticsTypes.clear();
                                for (int i = 0; i < len; i++) {
                                    JSONObject logisticsJO = logisticsList.getJSONObject(i);
                                    if (logisticsJO != null) {
                                        SendGoodsManagerBean.ListTypeBean listTypeBean = new SendGoodsManagerBean.ListTypeBean();
                                        // A missing id defaults to 0 and a missing name to an
                                        // empty string.
                                        listTypeBean.setId(logisticsJO.optInt("id", 0));
                                        listTypeBean.setName(logisticsJO.optString("name", ""));
                                        logisticsTypes.add(listTypeBean);
                                    }
                                }
                            }
                            // The company picker is wired up only after a list response; the list
                            // goes out as a Serializable extra under request code 9.
                            logistics.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivityForResult(new Intent(activity, SelectPostSortActivity.class)
                                            .putExtra("detail_bean", (Serializable) logisticsTypes), 9);
                                }
                            });
                            // Shows the input form and hides the stored-logistics row and the
                            // timeline.
                            inputLogisticsLayout.setVisibility(View.VISIBLE);
                            inputLogisticsChange.setVisibility(View.GONE);
                            tiemlineTitle.setVisibility(View.GONE);
                            timeLineView.setVisibility(View.GONE);
                        } else {//获取订单详情
                            // The whole response is parsed a second time, with Gson, into
                            // OrderDetailMsgBean.
                            OrderDetailMsgBean sendGoodsBean = new Gson().fromJson(response, OrderDetailMsgBean.class);
                            showOrderDetail(sendGoodsBean);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String error) {
                dismissProgressDialog();
            }
        });
    }

    private void showOrderDetail(OrderDetailMsgBean sendGoodsBean) {
        if (sendGoodsBean != null) {
            // A null log list hides the timeline; an empty list shows it with no items.
            if (null == sendGoodsBean.getListlog()) {
                tiemlineTitle.setVisibility(View.GONE);
                timeLineView.setVisibility(View.GONE);
            } else {
                tiemlineTitle.setVisibility(View.VISIBLE);
                timeLineView.setVisibility(View.VISIBLE);
                List<ListlogBean> listlog = sendGoodsBean.getListlog();
                List<TimeLineItemBean> datas = new ArrayList<>();
                for (ListlogBean bean : listlog) {
                    // 备注中包含关键字时使用对应的标记，否则使用空标记
                    boolean isMatch = false;
                    // Keywords are tried in the map's iteration order, and the first one found in
                    // the remark supplies the marker, with last argument 0. Remarks containing no
                    // keyword get an empty marker and 1.
                    for (String keyword : ApiUrls.TimeLineKeywords.keywordMap.keySet()) {
                        if (bean.getRemark().contains(keyword)) {
                            isMatch = true;
                            datas.add(new TimeLineItemBean(ApiUrls.TimeLineKeywords.keywordMap.get(keyword), bean.getRemark(), TimeUtils.parseTime(bean.getTime()), 0));
                            break;
                        }
                    }
                    if (!isMatch) {
                        datas.add(new TimeLineItemBean("", bean.getRemark(), TimeUtils.parseTime(bean.getTime()), 1));
                    }
                }
                timeLineView.setData(datas);
            }
            // Switches to the stored-logistics row and hides the input form.
            inputLogisticsChange.setVisibility(View.VISIBLE);
            inputLogisticsLayout.setVisibility(View.GONE);
            if (sendGoodsBean.getLogis() != null) {
                inputLogisticsData.setText(sendGoodsBean.getLogis().getLogistics());
                logisticsName.setText(sendGoodsBean.getLogis().getLogName());
                // Only logistics status 1 shows the change button, which reopens the input form.
                if (sendGoodsBean.getLogis().getStatus() == 1) {
                    actionChange.setVisibility(View.VISIBLE);
                    actionChange.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            inputLogisticsLayout.setVisibility(View.VISIBLE);
                            inputLogisticsChange.setVisibility(View.GONE);
                            tiemlineTitle.setVisibility(View.GONE);
                            timeLineView.setVisibility(View.GONE);
                            // The company list is fetched only while it is empty, so a list from
                            // an earlier type-1 response is reused.
                            if (logisticsTypes.size() == 0) {
                                loadOrderDetail(1);
                            }
                        }
                    });
                } else {
                    actionChange.setVisibility(View.GONE);
                }
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 9 is the company picker. Its "type_name" extra sets both the field and the label,
        // so a later submit reads the same value.
        if (requestCode == 9 && resultCode == RESULT_OK && data != null) {
            if (data.hasExtra("type_name")) {
                logisticsCompany = data.getStringExtra("type_name");
                logisticsName.setText(logisticsCompany);
            }
        } else if (requestCode == 3 && resultCode == RESULT_OK && data != null) {
            String result = data.getStringExtra("code_result");
            numberEdit.setText(result);
        }
    }
}

/*
 * Shows one market order from an activity id passed in the intent. It lists the amounts, the
 * receiver and the goods, builds a shipping timeline, and sets two bottom buttons from the order's
 * sign status. loadPartakeData first binds the bundled sample JSON, then posts to the detail
 * endpoint and binds the reply again if its status is "1". bindPromoteInfo does all the view work
 * from partakeBean. It runs again after a confirmed receipt and whenever an "isrefresh" event
 * arrives on the EventBus. The bus registration made in initData is released in onDestroy.
 */
package com.taltatec.sq.activity.market;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.adapter.market.MarketPartakeAdpater;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.market.ListlogBean;
import com.taltatec.sq.model.market.MarketPartakeBean;
import com.taltatec.sq.model.nb2.TimeLineItemBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.TimeUtils;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.MyListView;
import com.taltatec.sq.view.note.TimeLineView;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketPartakeActivity extends BaseActivity {
    @Bind(R.id.dingdanhao)
    TextView dingdanhao;
    @Bind(R.id.money_sum)
    TextView moneySum;
    @Bind(R.id.money_unit)
    TextView moneyUnit;
    @Bind(R.id.goods_money)
    TextView goodsMoney;
    @Bind(R.id.postage_money)
    TextView postageMoney;
    @Bind(R.id.goodsList)
    MyListView goodsList;
    @Bind(R.id.receiver)
    TextView receiver;
    @Bind(R.id.receiver_phone)
    TextView receiverPhone;
    @Bind(R.id.receiver_address)
    TextView receiverAddress;
    @Bind(R.id.tiemLineView)
    TimeLineView tiemLineView;
    @Bind(R.id.top)
    LinearLayout top;
    @Bind(R.id.bottomLine)
    View bottomLine;
    @Bind(R.id.left_talk)
    TextView leftTalk;
    @Bind(R.id.left_status)
    TextView leftStatus;
    @Bind(R.id.left)
    RelativeLayout left;
    @Bind(R.id.right_talk)
    TextView rightTalk;
    @Bind(R.id.right_status)
    TextView rightStatus;
    @Bind(R.id.right)
    RelativeLayout right;
    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;

    /**
     * Comes from the "ACTIVITY_ID" intent extra, and is 0 when the extra is absent. It is sent as
     * "id" in the detail request, so initView must have run before loadPartakeData.
     */
    private int activityId;

    /**
     * Replaced by the first promote's item list on every bind. The initial empty list is never
     * shown.
     */
    private List<MarketPartakeBean.PromoteBean.ListBean> goodsItems = new ArrayList<>();
    /**
     * Holds the most recently parsed order, first from sampleJson and then from the server.
     * bindPromoteInfo reads only this field.
     */
    private MarketPartakeBean partakeBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_partake;
    }

    @Override
    protected void initView() {
        activityId = getIntent().getIntExtra("ACTIVITY_ID", 0);
    }
    @Override
    protected void initData() {
        // Registers before the first load, so a refresh event posted while the request is in
        // flight is still received.
        EventBus.getDefault().register(this);
        loadPartakeData();
    }
    private String placeholder="";
    // Sample data shown until the server response replaces it
    String sampleJson="{\"infoMsg\":\"获取成功\",\"promote\":[{\"paytype\":0,\"id\":1,\"address\":\"999\",\"mobile\":\"13800000000\",\"name\":\"测试用户\",\"money\":1.0,\"buildTime\":\"2018-01-04 17:08:45\",\"signStatus\":0,\"logistics\":\"071225591024\",\"list\":[{\"count\":1,\"size\":\"\",\"paytype\":0,\"title\":\"1\",\"photofile\":\"http://203.0.113.13:8080/sq/assonFileController/fileWay.do?fileName=upload_file/active/2018-01-04-10-30-34260398.jpg\",\"status\":0,\"color\":\"\",\"signStatus\":0,\"money\":10.0,\"id\":88}],\"documentNo\":\"CX1801081039410113800000000013\",\"postMoney\":0.0}],\"status\":1,\"listlog\":[{\"remark\":\"已签收(前台 ),感谢使用顺丰,期待再次为您服务\",\"time\":\"2018-01-08 09:55:00\"},{\"remark\":\"快件交给快递员甲，正在派送途中（联系电话：13800000001）\",\"time\":\"2018-01-08 08:50:00\"},{\"remark\":\"因休息日或假期客户不便收件,待工作日派送\",\"time\":\"2018-01-07 21:10:00\"},{\"remark\":\"快件派送不成功(因休息日或假期客户不便收件),待工作日再次派送\",\"time\":\"2018-01-07 09:01:00\"},{\"remark\":\"快件交给快递员乙，正在派送途中（联系电话：13800000002）\",\"time\":\"2018-01-07 08:52:00\"},{\"time\":\"2018-01-06 21:01:00\",\"remark\":\"已与收方客户约定新派送时间 201801072057,待派送\"},{\"remark\":\"快件到达 【广州海珠龙凤街营业部】\",\"time\":\"2018-01-06 13:41:00\"},{\"remark\":\"快件在【广州番禺集散中心】装车，已发往 【广州海珠龙凤街营业部】\",\"time\":\"2018-01-06 12:40:00\"},{\"remark\":\"快件到达 【广州番禺集散中心】\",\"time\":\"2018-01-06 12:11:00\"},{\"remark\":\"快件到达 【深圳集散中心】\",\"time\":\"2018-01-06 09:53:00\"},{\"remark\":\"快件在【深圳集散中心】装车，已发往 【广州番禺集散中心】\",\"time\":\"2018-01-06 09:53:00\"},{\"remark\":\"快件到达 【南通总集散中心】\",\"time\":\"2018-01-06 04:25:00\"},{\"remark\":\"快件在【南通总集散中心】装车，已发往下一站\",\"time\":\"2018-01-06 04:25:00\"},{\"time\":\"2018-01-06 00:13:00\",\"remark\":\"快件在【上海虹桥集散中心】装车，已发往 【南通总集散中心】\"},{\"remark\":\"快件到达 【上海虹桥集散中心】\",\"time\":\"2018-01-05 23:18:00\"},{\"remark\":\"快件在【上海虹桥集散中心2】装车，已发往 【上海虹桥集散中心】\",\"time\":\"2018-01-05 22:25:00\"},{\"remark\":\"快件到达 【上海虹桥集散中心2】\",\"time\":\"2018-01-05 22:07:00\"},{\"time\":\"2018-01-05 21:30:00\",\"remark\":\"快件在【上海徐汇古北营业部】装车，已发往 【上海虹桥集散中心2】\"},{\"time\":\"2018-01-05 18:01:00\",\"remark\":\"顺丰速运 已收取快件\"},{\"remark\":\"顺丰速运 已收取快件\",\"time\":\"2018-01-05 17:55:00\"},{\"remark\":\"卖家已发货\",\"time\":\"2018-01-04 17:08:45\"}]}";
    /**
     * Binds the sample synchronously, then shows a progress dialog and posts the request. A reply
     * whose status is not "1" leaves the sample on screen. The same path serves the first load,
     * the reload after confirmReceipt and the event-driven refresh.
     */
    private void loadPartakeData() {
        partakeBean = new Gson().fromJson(sampleJson,MarketPartakeBean.class);
        bindPromoteInfo();
        showProgressDialog(null);
        // The detail request carries the activity id, the account and type 1. confirmReceipt sends
        // type 0 to a different endpoint.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", activityId)
                .putIfValid("account", getAccount())
                .putIfValid("type", 1)
        );
        postJson(ApiUrls.PARTAKE_DETAIL, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                // The dialog is dismissed before parsing, in both callbacks, so a parse error
                // cannot leave it showing.
                dismissProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString turns a numeric status into text, so the sample's "status":1
                    // compares equal to "1". A missing status falls back to "0" and counts as
                    // failure.
                    if (jsonObject.optString("status", "0").equals("1")) {
                        partakeBean = new Gson().fromJson(response,MarketPartakeBean.class);
                        bindPromoteInfo();
                    }
                } catch (JSONException e) {
                    // A malformed reply is only printed, and the screen keeps whatever was bound
                    // before.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String response) {
                dismissProgressDialog();
            }
        });

    }

    /**
     * Requires partakeBean to have at least one promote, since only get(0) is read. All text
     * fields are overwritten on each call, so repeated calls leave no stale text.
     */
    private void bindPromoteInfo() {
        final MarketPartakeBean.PromoteBean promote = partakeBean.getPromote().get(0);

        dingdanhao.setText("订单号: "+promote.getDocumentNo());
        moneySum.setText(String.valueOf(promote.getMoney()));
        // paytype 0 labels amounts in points (积分), and any other value in yuan (元). The same unit
        // string is appended to the goods and postage lines.
        String moneyUnitValue = (promote.getPaytype() == 0) ? "积分" : "元";
        moneyUnit.setText(moneyUnitValue);
        if (promote.getPaytype() == 0) {
            // With paytype 0 the goods line shows the whole money. Otherwise postage is subtracted
            // first: money 12 with postMoney 2 gives "商品:  10元".
            goodsMoney.setText(String.format("商品:  %d" + moneyUnitValue, promote.getMoney()));
        } else {
            goodsMoney.setText(String.format("商品:  %d" + moneyUnitValue, promote.getMoney() - promote.getPostMoney()));
        }
        postageMoney.setText("邮费:  " + String.valueOf(promote.getPostMoney()) + moneyUnitValue);
        receiver.setText("收货人: " + promote.getName());
        receiverPhone.setText("手机号码: " + promote.getMobile());
        receiverAddress.setText("收货地址: " + promote.getAddress());

        // The adapter is built only for a non-null, non-empty list. With no items, goodsList keeps
        // whatever adapter a previous bind gave it.
        goodsItems = promote.getList();
        if (goodsItems != null && goodsItems.size() > 0) {
            MarketPartakeAdpater adapter = new MarketPartakeAdpater(activity, goodsItems);
            adapter.setPromote(promote);
            goodsList.setAdapter(adapter);
            // Each item gets the first promote's postage. This happens after the adapter is
            // attached, on the same item objects that were handed to it.
            for (MarketPartakeBean.PromoteBean.ListBean bean : goodsItems) {
                bean.setPostMoney(partakeBean.getPromote().get(0).getPostMoney());
            }
        }

        List<ListlogBean> listlog = partakeBean.getListlog();
        List<TimeLineItemBean> data = new ArrayList<>();
        // A remark containing a known keyword gets that keyword's icon; others get the default entry
        for (ListlogBean bean : listlog) {
            // match stays true only when no keyword key is found in the remark. In that case the
            // entry is added below with an empty icon.
            boolean match = true;
            // The loop breaks at the first key that the remark contains. When a remark holds two
            // keywords, the map's iteration order decides which icon is used.
            for (String key : ApiUrls.KeywordIcons.icons.keySet()) {
                if (bean.getRemark().contains(key)) {
                    match = false;
                    data.add(new TimeLineItemBean(ApiUrls.KeywordIcons.icons.get(key), bean.getRemark(),
                            TimeUtils.parseTime(bean.getTime()),0));
                    break;
                }
            }
            if (match) {
                // Unmatched remarks still appear in the timeline, with an empty icon and 1 as the
                // last argument, where keyword entries use 0.
                data.add(new TimeLineItemBean("", bean.getRemark(), TimeUtils.parseTime(bean.getTime()),1));
            }
        }

        // The timeline receives a freshly built list each time, so a reload replaces the old
        // entries rather than appending to them.
        tiemLineView.setData(data);

        // Every case sets visibility and a click listener on both left and right. This replaces
        // the handlers from an earlier bind, so after a reload from status 1 to 2 the confirm
        // action no longer fires. Values other than 0, 1 and 2 match no case and leave the buttons
        // as they were.
        switch (promote.getSignStatus()) {
            case 0: // 待发货
                leftStatus.setVisibility(View.GONE);
                leftTalk.setVisibility(View.VISIBLE);
                left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openChat(promote.getUserId());
                    }
                });

                rightTalk.setVisibility(View.GONE);
                rightStatus.setVisibility(View.VISIBLE);
                rightStatus.setText("提醒发货");
                right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        remindShipment(promote.getId());
                    }
                });
                break;
            case 1: // 待收货
                leftStatus.setVisibility(View.GONE);
                leftTalk.setVisibility(View.VISIBLE);
                left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openChat(promote.getUserId());
                    }
                });

                rightTalk.setVisibility(View.GONE);
                rightStatus.setVisibility(View.VISIBLE);
                rightStatus.setText("确认收货");
                right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmReceipt(promote);
                    }
                });
                break;
            case 2: // 已收货
                leftStatus.setVisibility(View.VISIBLE);
                leftStatus.setText("已收货");
                // The empty listener on left replaces the chat handler that cases 0 and 1
                // installed, so tapping the disabled label does nothing.
                leftStatus.setEnabled(false);
                leftTalk.setVisibility(View.GONE);
                left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                rightStatus.setVisibility(View.GONE);
                rightTalk.setVisibility(View.VISIBLE);
                right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openChat(promote.getUserId());
                    }
                });
                break;
        }

        // The scroll view is revealed only after every field, list and button has been set.
        scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Posts the promote id with type 0. On status "1" it reloads the whole screen, so the new sign
     * status is rebound. The server's infoMsg is toasted in every case, with "操作失败" when it is
     * absent.
     */
    private void confirmReceipt(MarketPartakeBean.PromoteBean promote) {
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", promote.getId())
                .putIfValid("type", 0)
        );
        postJson(ApiUrls.CONFIRM_RECEIPT, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("status", "0").equals("1")) {
                        // The reload first rebinds the sample data and then requests fresh data.
                        loadPartakeData();
                    }
                    ToastUtils.showToastCentered(activity, jsonObject.optString("infoMsg", "操作失败"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // No dialog is shown for this request, so a cancel has nothing to undo.
            @Override
            public void onCancel(String response) {

            }
        });
    }

    /**
     * Wraps the id in an EaseUser and passes it as a Parcelable under the key "EaseUser". The
     * receiving chat screen must read that same key.
     */
    private void openChat(String userId) {
        EaseUser user = new EaseUser(userId);
        Bundle bundle = new Bundle();
        bundle.putParcelable("EaseUser", user);
        navigateTo(ChatActivity.class, bundle);
    }

    /**
     * Sends only the promote id. Whatever the status, the result is just a toast of infoMsg, or
     * "提醒失败" when it is missing.
     */
    private void remindShipment(int partakeId) {
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", partakeId)
        );
        postJson(ApiUrls.REMIND_SHIPMENT, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optString("status", "0").equals("1")) {
                    }
                    ToastUtils.showToastCentered(activity, jsonObject.optString("infoMsg", "提醒失败"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String response) {

            }
        });
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the reload and rebinding touch the
     * views from the UI thread. Comparing from the literal also handles a null tag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("isrefresh".equals(event.tag)) {
            loadPartakeData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This balances the register in initData, so the bus no longer holds this activity once
        // it is gone.
        EventBus.getDefault().unregister(this);
    }

}

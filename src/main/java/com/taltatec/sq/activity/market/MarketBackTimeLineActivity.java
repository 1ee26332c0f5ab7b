/*
 * Shows the refund progress of one market participation record passed in through the intent.
 * loadBackInfo turns the record's status into a request type, posts it together with the record
 * id, and on a status "1" reply fills the summary rows through showBackInfo and the step list
 * through showTimeLine before revealing the root view. While the refund is still being applied
 * for, a submit button opens a confirmation dialog that leads to cancelBack. After a successful
 * cancel, cancelBack posts a refresh event, changes the local record's status and calls
 * loadBackInfo again to redraw the screen.
 */
package com.taltatec.sq.activity.market;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnDialogButtonListener;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.market.BackGoodsIngMsgBean;
import com.taltatec.sq.model.market.MarketPartakeBean;
import com.taltatec.sq.model.nb2.TimeLineItemBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.MessageEvent;
import com.taltatec.sq.utils.TimeUtils;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.CustomDialog;
import com.taltatec.sq.view.note.TimeLineView;
import com.hyphenate.easeui.widget.EaseTitleBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

//参赛记录上面的进度条
public class MarketBackTimeLineActivity extends BaseActivity {
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.statusTitle)
    TextView statusTitle;
    @Bind(R.id.statusData)
    TextView statusData;
    @Bind(R.id.status)
    LinearLayout status;
    @Bind(R.id.backMoneyTitle)
    TextView backMoneyTitle;
    @Bind(R.id.backMoneySumData)
    TextView backMoneySumData;
    @Bind(R.id.backMoneySum)
    LinearLayout backMoneySum;
    @Bind(R.id.timeTitle)
    TextView timeTitle;
    @Bind(R.id.timeData)
    TextView timeData;
    @Bind(R.id.time)
    LinearLayout time;
    @Bind(R.id.submit)
    TextView submit;
    @Bind(R.id.tiemLineView)
    TimeLineView tiemLineView;
    @Bind(R.id.maxStatus)
    TextView maxStatus;
    @Bind(R.id.myRootView)
    LinearLayout myRootView;
    /**
     * This record is shared state: initView sets it, loadBackInfo reads its id and status, and
     * cancelBack changes its status.
     */
    private MarketPartakeBean.PromoteBean.ListBean partakeItem;

    @Override
    protected void initView() {
        // loadBackInfo dereferences this value, so it must be set before initData runs; an intent
        // without a "data" extra leaves it null.
        partakeItem = (MarketPartakeBean.PromoteBean.ListBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initData() {
        loadBackInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_market_back_time_line;
    }

    /**
     * This runs at startup and again after a successful cancel, and each run sends a fresh request
     * using the current value of partakeItem.
     */
    private void loadBackInfo() {
        showProgressDialog(null);
        // Record statuses outside 2 and 4 to 7 match no case, so type stays 0; for example, status
        // 5 sends type 2 and status 3 sends type 0.
        int status = 0;
        // map the record's status to the request type
        switch (partakeItem.getStatus()) {
            case 2:
                status = 5;
                break;
            case 4:
                status = 1;
                break;
            case 5:
                status = 2;
                break;
            case 6:
                status = 3;
                break;
            case 7:
                status = 4;
                break;
        }
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", partakeItem.getId())
                .putIfValid("type", status));

        postJson(ApiUrls.BACK_TIME_LINE, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                dismissProgressDialog();
                try {
                    JSONObject object = new JSONObject(result);
                    // optString's default of "0" makes a reply without a status key count as a
                    // failure; on failure the views are neither filled nor made visible.
                    if (object.optString("status", "0").equals("1")) {
                        BackGoodsIngMsgBean msgBean = new Gson().fromJson(result, BackGoodsIngMsgBean.class);
                        showBackInfo(msgBean);
                        showTimeLine(msgBean.getListBack());
                        // The root view is shown only after both fill steps succeed.
                        myRootView.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // A reply that is not valid JSON ends up here, with the progress dialog
                    // already dismissed and the screen left as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String result) {
                // On a failed request only the dialog is closed, and nothing is retried.
                dismissProgressDialog();
            }
        });
    }

    private void showBackInfo(BackGoodsIngMsgBean msgBean) {
        BackGoodsIngMsgBean.BackInfoBean backInfo = msgBean.getBackInfo();
        //时间
        timeData.setText(backInfo.getBuildTime());
        //退款金额
        backMoneySumData.setText(String.valueOf(backInfo.getMoney()));
        // A backInfo status that matches no case, such as 3, still gets its time and amount set
        // above, but its titles and status texts keep their earlier values.
        switch (msgBean.getBackInfo().getStatus()) {
            case 0:
            case 1:
                statusData.setText("退款申请中");
                maxStatus.setText("退款申请中");
                timeTitle.setText("申请时间");
                backMoneyTitle.setText("退款金额");
                // Only statuses 0 and 1 attach the cancel handler to the submit button.
                submit.setVisibility(View.VISIBLE);
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmCancel(partakeItem.getId());
                    }
                });
                break;
            case 2:
                statusData.setText("已取消退款申请");
                maxStatus.setText("已取消退款申请");
                timeTitle.setText("时间");
                backMoneyTitle.setText("退款金额");
                break;
            case 6:
                // For status 6 the whole status row is hidden instead of being given text.
                status.setVisibility(View.GONE);
                maxStatus.setText("退款成功");
                backMoneyTitle.setText("退款金额");
                timeTitle.setText("时间");
                break;
            case 7:
                statusTitle.setText("失败原因");
                // For status 7 the status row is reused, with its title switched to a failure
                // reason and its value filled from getBackName.
                statusData.setText(backInfo.getBackName());
                maxStatus.setText("退款失败");
                timeTitle.setText("拒绝时间");
                backMoneyTitle.setText("退款金额");
                break;
        }

    }

    private void confirmCancel(final int id) {
        // The title and message are set after show(), on a dialog that is already visible.
        final CustomDialog dialog = new CustomDialog(activity , R.style.base_dialog);
        dialog.show();
        dialog.setTitle("提示");
        dialog.setMessage("退款申请取消后将不能再次申请退款,你确定取消吗");
        dialog.setButtons(new OnDialogButtonListener() {
            @Override
            public void onDialogButtonClick(View view, int which, String content) {
                // Only which == 1 starts the cancel request, and every button press closes the
                // dialog.
                if (which == 1) {
                    cancelBack(id);
                }
                dialog.dismiss();
            }
        }, "取消", "确定");

    }

    private void cancelBack(int id) {
        showProgressDialog(null);
        // The id comes from partakeItem through the click handler, and type is always 1 for a
        // cancel request.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("id", id)
                .putIfValid("type", 1));

        postJson(ApiUrls.CANCEL_BACK_APPLY, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                dismissProgressDialog();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optString("status", "0").equals("1")) {
                        // This broadcasts a refresh on the default EventBus so that other
                        // subscribers can reload their data.
                        EventBus.getDefault().post(new MessageEvent("isrefresh"));
                        // Setting the status to 2 makes the following loadBackInfo send type 5,
                        // which is the query used for a record whose request has been cancelled.
                        partakeItem.setStatus(2);
                        loadBackInfo();
                    }
                    // The toast appears on both success and failure, showing the server's infoMsg
                    // or the fallback text.
                    ToastUtils.showToastCentered(activity, object.optString("infoMsg", "操作失败"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String result) {
                dismissProgressDialog();
            }
        });
    }

    private void showTimeLine(List<BackGoodsIngMsgBean.ListBackBean> list) {
        // A null list leaves the timeline showing whatever it showed before, while an empty list
        // clears it.
        if (list != null) {
            List<TimeLineItemBean> isFinishBeen = new ArrayList<>();
            for(BackGoodsIngMsgBean.ListBackBean item:list){
                // The fourth constructor argument is always 0, and the next line then replaces the
                // item's status with the server's value.
                TimeLineItemBean itemBean = new TimeLineItemBean(item.getTitle(),item.getText(), TimeUtils.formatTime(item.getTime()),0);
                itemBean.status = item.getStatus();
                isFinishBeen.add(itemBean);
            }
            tiemLineView.setData(isFinishBeen);
        }
    }


}

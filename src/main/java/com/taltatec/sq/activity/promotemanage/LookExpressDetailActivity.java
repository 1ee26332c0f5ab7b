/*
 * Shows the logistics trail for one shipment. It reads the shipment number from the launching
 * intent, shows it in the header and posts it to the express-detail endpoint. The JSON reply is
 * parsed, and each log entry becomes a timeline row. A row gets an icon when its remark contains
 * one of the keywords in ApiUrls.KeywordIcons.icons, and otherwise gets a row with no icon. Setup
 * runs in the BaseActivity order: layout id, then initView, then initData, which sends the
 * request.
 */
package com.taltatec.sq.activity.promotemanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.nb2.TimeLineItemBean;
import com.taltatec.sq.model.newpromotebean.ExpressDetailBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.TimeUtils;
import com.taltatec.sq.view.note.TimeLineView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 查看物流详情
 */
public class LookExpressDetailActivity extends BaseActivity {


    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.activity_look_express_detail)
    LinearLayout activityLookExpressDetail;
    @Bind(R.id.tv_order_no)
    TextView tvOrderNo;
    @Bind(R.id.express_progress_line)
    TimeLineView expressProgressLine;

    /**
     * The value comes from the "express_detail_no" intent extra. It is null when the extra is
     * absent, in which case the header shows "null" after the prefix.
     */
    private String expressDetailNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_look_express_detail;
    }

    @Override
    protected void initView() {
        tvTitle.setText("查看物流");
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });
    }

    @Override
    protected void initData() {
        expressDetailNo = getIntent().getStringExtra("express_detail_no");
        tvOrderNo.setText("订单号:"+expressDetailNo);

        // This must come after expressDetailNo is read, because the request body is built from
        // that field.
        requestExpressDetail();
    }

    /**
     * 请求物流详情数据
     */
    private void requestExpressDetail() {
        JsonParams.JsonMap map = new JsonParams.JsonMap();
        // The number is sent under the "logistics" key. Whether a null or empty value is left out
        // depends on putIfValid.
        map.putIfValid("logistics",expressDetailNo);
        String jsonStr = JsonParams.toJsonOrEmpty(map);
        NetworkUtil.postJson(ApiUrls.EXPRESS_DETAIL, jsonStr, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String content) {
                ExpressDetailBean bean = new Gson().fromJson(content, ExpressDetailBean.class);
                // An empty or missing log list leaves the timeline untouched. A failed request,
                // handled by the empty onCancel, does the same.
                if(bean !=null && bean.getListlog() !=null && bean.getListlog().size() >0){
                    showTimeLine(bean.getListlog());
                }
            }

            @Override
            public void onCancel(String content) {

            }
        });
    }

    /**
     * 显示物流信息
     */
    private void showTimeLine(List<ExpressDetailBean.ListlogBean> listlog) {
        List<TimeLineItemBean> timeLineItems = new ArrayList<>();
        for (ExpressDetailBean.ListlogBean bean :
                listlog) {
            // The keyword map is searched again for every log entry. If several keywords occur in
            // one remark, the first one met in the map's key iteration decides the icon.
            Iterator<String> iterator = ApiUrls.KeywordIcons.icons.keySet().iterator();
            boolean containFlag = false;
            while (iterator.hasNext()){
                String key = iterator.next();
                //判断是否包含key
                if(bean.getRemark().contains(key)){
                    //如果包含key，将它对应的value和时间填入图标和文字
                    timeLineItems.add(new TimeLineItemBean(ApiUrls.KeywordIcons.icons.get(key), bean.getRemark(), TimeUtils.formatTime(bean.getTime()),0));
                    containFlag = true;
                    // The break stops the search at the first match, so each log entry produces
                    // exactly one timeline row.
                    break;
                }
            }

            //在请求数据的List中循环遍历若没有包含key，没有对应的图标就填当前最新标志
            if(!containFlag){
                // Unmatched rows pass an empty icon string and a last argument of 1. That
                // separates them from keyword rows, which pass 0.
                timeLineItems.add(new TimeLineItemBean("", bean.getRemark(), TimeUtils.formatTime(bean.getTime()),1));
            }
        }
        expressProgressLine.clearFocus();
        // Rows keep the order of listlog. Whatever order the server sends is the order drawn on
        // the timeline.
        expressProgressLine.setData(timeLineItems);
    }

}

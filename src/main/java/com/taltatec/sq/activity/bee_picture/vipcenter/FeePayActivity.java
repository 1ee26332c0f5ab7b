/*
 * Shows the monthly fee overview for one association and opens a month's payment list on tap.
 * initData reads the association id from the launching intent, posts it with type 2 to the fee pay
 * endpoint, and registers the back button. The JSON reply is parsed into a FeePayBean kept in a
 * field. Its month entries back the list adapter, or the empty-state image is shown when there are
 * none. Each row forwards the same association id and its own entry to PayListActivity.
 */
package com.taltatec.sq.activity.bee_picture.vipcenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.vipcenter.FeePayBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

/**
 * @描述 缴费首页
 */

public class FeePayActivity extends BaseActivity {

    @Bind(R.id.lv_data)
    ListView lvData;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.iv_nothing)
    ImageView ivNothing;
    @Bind(R.id.activity_fee_pay)
    LinearLayout activityFeePay;

    /**
     * Taken from the "asson_id" extra; it goes into the request body and is forwarded to
     * PayListActivity on each row tap.
     */
    private String assonId;

    /**
     * Holds the last parsed reply; initListView reads its arrayInfo, so it must be assigned before
     * the adapter is built.
     */
    private FeePayBean feePayBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fee_pay;
    }

    @Override
    protected void initView() {
        tvTitle.setText("会费缴纳");
    }

    @Override
    protected void initData() {
        // getStringExtra yields null when the caller did not supply the extra.
        assonId = getIntent().getStringExtra("asson_id");
        requestFeePayData();
        initListener();
    }

    private void requestFeePayData(){
        // The request body carries only assonId and a type of 2.
        JsonParams.JsonMap json = new JsonParams.JsonMap()
                .putIfValid("assonId", assonId)
                .putIfValid("type", 2);
        postJson(ApiUrls.feePayUrl, JsonParams.toJsonOrEmpty(json), new OnInputConfirmListener() {
            @Override
            public void onConfirm(String confirmJson) {
                // A null or empty reply changes nothing: neither the list nor the empty image is
                // toggled.
                if (!TextUtils.isEmpty(confirmJson)) {
                    feePayBean = new Gson().fromJson(confirmJson,FeePayBean.class);
                    // A null bean, a missing list or zero entries all hide the list and show the
                    // empty image; for example, a reply with an empty arrayInfo takes this branch.
                    if (feePayBean == null || feePayBean.getArrayInfo() == null || feePayBean.getArrayInfo().size() <= 0){
                        lvData.setVisibility(View.GONE);
                        ivNothing.setVisibility(View.VISIBLE);
                    } else {
                        lvData.setVisibility(View.VISIBLE);
                        ivNothing.setVisibility(View.GONE);
                        // The adapter is created only when at least one entry exists, so
                        // initListView never sees a null list.
                        initListView();
                    }
                }
            }

            // Errors are ignored, so a failed request leaves the screen in its initial state with
            // no message.
            @Override
            public void onCancel(String errorMessage) {

            }
        });
    }

    private void initListView(){
        lvData.setAdapter(new CommonAdapter<FeePayBean.ArrayInfoBean>(this,R.layout.item_fee_pay_layout,feePayBean.getArrayInfo()) {
            @Override
            protected void convert(ViewHolder holder, final FeePayBean.ArrayInfoBean info, int position) {
                // For example, time 3, sumPay 20 and noPay 5 render "3月", "应缴20人" and "未交5人".
                holder.setText(R.id.tv_month,info.getTime()+"月");
                holder.setText(R.id.tv_need_num,"应缴" + info.getSumPay() + "人");
                holder.setText(R.id.tv_no_pay_num,"未交" + info.getNoPay() + "人");
                // convert runs for each displayed row, so the click listener is attached again
                // with that row's own info.
                holder.setOnClickListener(R.id.ll_item_pay, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(FeePayActivity.this,PayListActivity.class);
                        intent.putExtra("asson_id",assonId);
                        // Passing info as an object extra requires ArrayInfoBean to be
                        // Serializable or Parcelable, the only object overloads of putExtra.
                        intent.putExtra("detail_bean",info);
                        FeePayActivity.this.startActivity(intent);
                    }
                });
            }
        });
    }

    private void initListener(){
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });

    }
}

/*
 * Reads the refund bean, pay type and activity id from the launching intent, shows the amount and
 * its unit, and fills a reason list. typeId and selectedPosition are the shared selection state:
 * initData seeds them from the first reason, row taps in ReasonAdapter change them, and the submit
 * handler reads typeId into the JSON body. The submit handler posts through postJson and reads
 * status from the reply; on status 1 it returns RESULT_OK and finishes. The views must be bound
 * before initData runs, because it writes to them straight away.
 */
package com.taltatec.sq.activity.finance;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.model.TuiKuanBean;
import com.taltatec.sq.utils.AlertDialogHelper;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.view.MyListView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Refund application screen. It shows the refund reasons from the passed bean as a single-choice
 * list, then posts the choice and the entered detail when submit is tapped.
 */
public class ApplyTuiKuanActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.lv_reason)
    MyListView lvReason;
    @Bind(R.id.et_detail)
    EditText etDetail;
    @Bind(R.id.tv_money)
    TextView tvMoney;
    @Bind(R.id.tv_pay_type)
    TextView tvPayType;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.activity_apply_tui_kuan)
    LinearLayout activityApplyTuiKuan;

    private ReasonAdapter reasonAdapter;

    private ArrayList<TuiKuanBean.listTypeBean1> reasons;
    private TuiKuanBean detailBean;

    // type_id of the selected refund reason
    private int typeId = 0;

    // list position of the selected refund reason
    private int selectedPosition = 0;

    private int payType;

    private int activityId;

    @Override
    protected void initView() {
        tvTitle.setText("申请退款");
    }

    @Override
    protected void initData() {

        detailBean = (TuiKuanBean) getIntent().getSerializableExtra("detail_bean");
        // When the intent has no pay_type, the default of 1 makes the amount show in yuan.
        payType = getIntent().getIntExtra("pay_type", 1);
        activityId = getIntent().getIntExtra("ACTIVITY_ID", -1);

        // Only pay type 0 labels the amount in points; every other value shows yuan.
        tvPayType.setText(payType == 0 ? "蜂窝积分" : "元");

        // Without a bean there is no adapter, no amount and no reasons, but the listeners are
        // still set.
        if (detailBean != null) {
            initAdapter();

            reasons = detailBean.getListInfo();
            if (reasons != null && !reasons.isEmpty()) {
                // selectedPosition starts at 0, so the first reason is preselected and its typeId
                // is sent if the user never taps a row. With no reasons, typeId stays 0.
                typeId = reasons.get(selectedPosition).getTypeId();
            }

        }

        setListeners();
    }


    private void initAdapter() {

        reasonAdapter = new ReasonAdapter();
        lvReason.setAdapter(reasonAdapter);

        tvMoney.setText(detailBean.getMoney() + "");

    }

    private void setListeners() {

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An empty or whitespace-only detail makes the tap do nothing, with no message to
                // the user.
                if (TextUtils.isEmpty(etDetail.getText().toString().trim())) {
                    return;
                }

                // Without the detail bean there is no amount to send, so submit does nothing.
                if (detailBean == null) {
                    return;
                }

                // The body carries the account, the activity id from the intent, the selected
                // typeId, the trimmed detail and the bean's amount.
                String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                        .putIfValid("user_id", getAccount())
                        .putIfValid("id", activityId)
                        .putIfValid("type_id", typeId)
                        .putIfValid("remark", etDetail.getText().toString().trim())
                        .putIfValid("money", detailBean.getMoney()));

                postJson(ApiUrls.APPLY_TUI_KUAN, json, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String result) {

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // optInt gives 0 when status is missing, so such a reply takes the
                            // failure branch.
                            int status = jsonObject.optInt("status");

                            if (status == 1) {

                                AlertDialogHelper.showMessage(ApplyTuiKuanActivity.this, "", jsonObject.optString("infoMsg"), "我知道了");

                                // The caller sees RESULT_OK only on status 1.
                                ApplyTuiKuanActivity.this.setResult(RESULT_OK);
                                ApplyTuiKuanActivity.this.finish();
                            } else {

                                AlertDialogHelper.showMessage(ApplyTuiKuanActivity.this, "", jsonObject.optString("infoMsg"), "确认");
                            }

                        } catch (JSONException e) {
                            // A reply that is not valid JSON is only logged, so the screen stays
                            // open with nothing shown.
                            e.printStackTrace();
                        }


                    }

                    @Override
                    public void onCancel(String cancelReason) {

                    }
                });

            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_tui_kuan;
    }


    class ReasonAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null reason list gives zero rows, not an exception.
            return reasons != null ? reasons.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Rows read reasons directly, so item lookup is not used.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            // A recycled row reuses its holder from the tag instead of inflating and binding
            // again.
            if (convertView == null) {

                convertView = View.inflate(ApplyTuiKuanActivity.this, R.layout.item_apply_tuikuan_layout, null);

                holder = new ViewHolder(convertView);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The reason and position are final so the click listener keeps this row's values, not
            // those of a later reuse of the view.
            final TuiKuanBean.listTypeBean1 reason = reasons.get(position);

            // Both drawables are set explicitly because a recycled row may still show the image
            // from its previous position.
            if (position == selectedPosition) {
                holder.ivStatus.setImageResource(R.drawable.sex_checked);
            } else {
                holder.ivStatus.setImageResource(R.drawable.sex_normal);
            }

            holder.tvName.setText(reason.getName());

            holder.llItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Tapping the third row sets selectedPosition to 2 and typeId to that reason's
                    // id. notifyDataSetChanged then redraws the list so that only row 2 shows the
                    // checked image.
                    typeId = reason.getTypeId();
                    selectedPosition = position;

                    notifyDataSetChanged();

                }
            });

            return convertView;
        }

        /**
         * Holds one row's views so that getView does not look them up again on every reuse.
         */
        class ViewHolder {

            @Bind(R.id.tv_name)
            TextView tvName;
            @Bind(R.id.iv_status)
            ImageView ivStatus;
            @Bind(R.id.ll_item)
            LinearLayout llItem;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}

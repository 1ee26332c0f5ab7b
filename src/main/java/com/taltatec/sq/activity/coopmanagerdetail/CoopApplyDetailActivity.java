/*
 * Shows one cooperation application and lets the user agree to it or refuse it. initData reads the
 * ACTIVITY_ID extra and posts it to the detail endpoint. Gson parses the reply into applyBean,
 * which then drives the status area, the parameter list and the chat link. An agree or refuse
 * click sets status and posts the id and status to the audit endpoint. A reply status of "1"
 * relabels the clicked button, and the server's infoMsg is shown as a toast.
 */
package com.taltatec.sq.activity.coopmanagerdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.hx.ChatActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.coopmanager.CoopApplyBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.ToastUtils;
import com.hyphenate.easeui.domain.EaseUser;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class CoopApplyDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.activity_coop_apply_detail)
    LinearLayout activityCoopApplyDetail;
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.lv_data)
    ListView lvData;
    @Bind(R.id.tv_online)
    TextView tvOnline;
    @Bind(R.id.btn_refuse)
    Button btnRefuse;
    @Bind(R.id.btn_agree)
    Button btnAgree;
    @Bind(R.id.tv_do)
    TextView tv_do;
    @Bind(R.id.ll_wait)
    LinearLayout llWait;
    private CoopApplyBean applyBean;
    /**
     * Stays -1 when the launching intent has no ACTIVITY_ID extra.
     */
    private int activityId = -1;
    /**
     * 0 means agree and 1 means refuse. onClick sets it before submitStatus reads it, and the
     * audit reply handler reads it again to pick which button to relabel.
     */
    private int status;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coop_apply_detail;
    }

    @Override
    protected void initView() {

        tvTitle.setText("申请资料");
    }

    @Override
    protected void initData() {
        // Must be read before loadDetail, because the request body is built from it.
        activityId = getIntent().getIntExtra("ACTIVITY_ID", -1);
        loadDetail();
        bindListeners();
    }


    private void loadDetail() {

        // The request body carries the application id under the key "id".
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("id", activityId));
        postJson(ApiUrls.COOP_APPLY_DETAIL, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String info) {
                // applyBean is null until this reply arrives, so the chat click does nothing
                // before then.
                applyBean = new Gson().fromJson(info, CoopApplyBean.class);
                if (applyBean != null) {
                    // Type 0 shows the "agreed" label, and type 1 shows the "refused" label. Any
                    // other value hides the label and shows the pending area instead.
                    if (applyBean.getType() == 0) {
                        llWait.setVisibility(View.GONE);
                        tv_do.setVisibility(View.VISIBLE);
                        tv_do.setText("已同意");
                    } else if (applyBean.getType() == 1) {
                        llWait.setVisibility(View.GONE);
                        tv_do.setVisibility(View.VISIBLE);
                        tv_do.setText("已拒绝");
                    } else {
                        llWait.setVisibility(View.VISIBLE);
                        tv_do.setVisibility(View.GONE);
                    }
                }


                // The list is made visible only when there is at least one parameter. An empty or
                // missing list leaves lvData as the layout defines it.
                if (applyBean != null && applyBean.getCoopInfo() != null && applyBean.getCoopInfo().size() > 0) {
                    lvData.setVisibility(View.VISIBLE);
                    setupList();
                }
            }

            @Override
            public void onCancel(String dailogData) {

            }
        });
    }


    private void setupList() {
        // Each row shows one parameter as a name and value pair, taken in the order the server
        // sent them.
        lvData.setAdapter(new CommonAdapter<CoopApplyBean.CoopInfoBean>(this, R.layout.item_detail_coop_layout, applyBean.getCoopInfo()) {
            @Override
            protected void convert(ViewHolder holder, CoopApplyBean.CoopInfoBean bean, int i) {
                holder.setText(R.id.tv_name, bean.getParamname());
                holder.setText(R.id.tv_content, bean.getParamvalue());
            }
        });
    }

    private void bindListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        btnAgree.setOnClickListener(this);
        btnRefuse.setOnClickListener(this);


        tvOnline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (applyBean != null) {
                    String consult = applyBean.getConsult();
                    // The consult string becomes the chat peer, and it is passed to ChatActivity
                    // under the "EaseUser" key.
                    EaseUser user = new EaseUser(consult);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("EaseUser", user);
                    navigateTo(ChatActivity.class, bundle);

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the agree and refuse buttons register this listener, so one of the two cases always
        // sets status.
        switch (v.getId()) {

            case R.id.btn_refuse:
                status = 1;
                break;
            case R.id.btn_agree:
                status = 0;
                break;

        }
        // Runs after status is assigned, so the request carries the choice just made.
        submitStatus();

    }

    private void submitStatus() {
        // The request body holds both the application id and the chosen status.
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap().putIfValid("id", activityId)
                .putIfValid("status", status));
        postJson(ApiUrls.COOP_APPLY_AUDIT, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String info) {
                try {
                    JSONObject jsonObject = new JSONObject(info);
                    // This local shadows the status field. A missing key reads as "0", which
                    // counts as failure. Example: agree is clicked, so the field is 0; if the
                    // reply status is "1", btnAgree becomes "已同意".
                    String status = jsonObject.optString("status", "0");
                    if (status.equals("1")) {
                        if (CoopApplyDetailActivity.this.status == 0) {
                            btnAgree.setText("已同意");
                        } else {
                            btnRefuse.setText("已拒绝");
                        }
                    }
                    String infoMsg = jsonObject.optString("infoMsg", "");
                    // The toast appears whether or not the audit succeeded; it is empty when
                    // infoMsg is absent.
                    ToastUtils.showToast(activity, infoMsg);
                } catch (JSONException e) {
                    // A reply that is not valid JSON only logs a stack trace, so no toast is shown
                    // and no button changes.
                    e.printStackTrace();
                }

            }

            @Override
            public void onCancel(String dailogData) {

            }
        });
    }
}

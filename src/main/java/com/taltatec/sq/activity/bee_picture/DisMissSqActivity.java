/*
 * Shows the checks that must be cleared before a community can be dismissed: members, unions,
 * activities, cooperations and pending payments, with counts taken from a JieSanBean passed in the
 * launching intent. A non-zero count gets the false_one icon and a clickable row that opens the
 * screen for handling that item, while a zero count gets the check icon. The confirm button posts
 * the dismiss request only when all five cached counts are zero. On a response status of 1 the
 * activity sets RESULT_OK and finishes.
 */
package com.taltatec.sq.activity.bee_picture;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.financial.WaitPayActivity;
import com.taltatec.sq.activity.secretinnercenter.ActManagerActivity;
import com.taltatec.sq.activity.secretinnercenter.CoopManagerActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.JieSanBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;

import org.json.JSONException;
import org.json.JSONObject;

public class DisMissSqActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.iv_right)
    ImageView ivRight;
    @Bind(R.id.iv_right_union)
    ImageView ivRightUnion;
    @Bind(R.id.iv_right_act)
    ImageView ivRightAct;
    @Bind(R.id.iv_right_coop)
    ImageView ivRightCoop;
    @Bind(R.id.iv_right_coop_pay)
    ImageView ivRightCoopPay;
    @Bind(R.id.tv_cancel)
    TextView tvCancel;
    @Bind(R.id.tv_sure)
    TextView tvSure;
    @Bind(R.id.activity_dis_miss_sq)
    LinearLayout activityDisMissSq;
    @Bind(R.id.tv_vip_res)
    TextView tvVipRes;
    @Bind(R.id.tv_union_res)
    TextView tvUnionRes;
    @Bind(R.id.tv_act_res)
    TextView tvActRes;
    @Bind(R.id.tv_coop_res)
    TextView tvCoopRes;
    @Bind(R.id.tv_pay_res)
    TextView tvPayRes;

    @Bind(R.id.ll_vip_item)
    LinearLayout llVipItem;
    @Bind(R.id.ll_union_item)
    LinearLayout llUnionItem;
    @Bind(R.id.ll_act_item)
    LinearLayout llActItem;
    @Bind(R.id.ll_coop_item)
    LinearLayout llCoopItem;
    @Bind(R.id.ll_pay_item)
    LinearLayout llPayItem;

    private String assonId; //所在社群id
    /**
     * These five counts are written only in showCounts. Because the confirm check reads them,
     * returning from a handling screen does not unlock dismissal inside this class.
     */
    private int personCount = 0; //会员人数
    private int unionCount = 0; //联盟数量
    private int actCount = 0; //活动数量
    private int coopCount = 0; //合作
    private int payCount = 0; //待付款

    @Override
    protected void initView() {
        tvTitle.setText("社群设置");
    }

    @Override
    protected void initData() {
        // The bean arrives under "jie_bean" and the community id under "asson_id". A missing bean
        // is passed on unchecked and fails at the first getter in showCounts.
        JieSanBean jieBean = (JieSanBean) getIntent().getSerializableExtra("jie_bean");
        assonId = getIntent().getStringExtra("asson_id");
        showCounts(jieBean);
        initListeners();
    }

    /**
     * Caches each count, prints it, then picks an icon and clickability per row. Example: a bean
     * with personcou 3 and the other counts 0 gives the member row false_one plus a listener, and
     * check icons on the other four rows.
     */
    private void showCounts(JieSanBean jieBean) {
        personCount = jieBean.getPersoncou();
        unionCount = jieBean.getUnioncou();
        actCount = jieBean.getActcou();
        coopCount = jieBean.getCoopcou();
        payCount = jieBean.getPaycou();

        // The "" + prefix makes each count a String. Passing a bare int to setText would be read
        // as a string resource id instead of as text.
        tvVipRes.setText("" + personCount);
        tvUnionRes.setText("" + unionCount);
        tvActRes.setText("" + actCount);
        tvCoopRes.setText("" + coopCount);
        tvPayRes.setText("" + payCount);

        // Rows with a zero count never get a listener, so onClick below is reached only for rows
        // that still have outstanding items.
        if (personCount != 0) {
            ivRight.setImageResource(R.drawable.false_one);
            llVipItem.setOnClickListener(this);
        } else {
            ivRight.setImageResource(R.drawable.check);
        }

        if (unionCount != 0) {
            ivRightUnion.setImageResource(R.drawable.false_one);
            llUnionItem.setOnClickListener(this);
        } else {
            ivRightUnion.setImageResource(R.drawable.check);
        }

        if (actCount != 0) {
            ivRightAct.setImageResource(R.drawable.false_one);
            llActItem.setOnClickListener(this);
        } else {
            ivRightAct.setImageResource(R.drawable.check);
        }

        if (coopCount != 0) {
            ivRightCoop.setImageResource(R.drawable.false_one);
            llCoopItem.setOnClickListener(this);
        } else {
            ivRightCoop.setImageResource(R.drawable.check);
        }

        if (payCount != 0) {
            ivRightCoopPay.setImageResource(R.drawable.false_one);
            llPayItem.setOnClickListener(this);
        } else {
            ivRightCoopPay.setImageResource(R.drawable.check);
        }

    }

    /**
     * Back and cancel both close the screen without sending a request; only the confirm button
     * talks to the server.
     */
    private void initListeners() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal is blocked locally if any one of the five counts is non-zero. The
                // server is contacted only when all of them are zero.
                if (personCount == 0 && unionCount == 0 && actCount == 0 && coopCount == 0 && payCount == 0) {

                    String jsonParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                            .putIfValid("asson_id", assonId)
                            .putIfValid("account", getAccount())
                            .putIfValid("type", 1));
                    postJson(ApiUrls.DISMISS_ASSON, jsonParams, new OnInputConfirmListener() {
                        @Override
                        public void onConfirm(String dataJson) {
                            try {
                                JSONObject jsonObject = new JSONObject(dataJson);
                                // optInt returns 0 when "status" is missing, so a response without
                                // that key follows the failure branch.
                                int status = jsonObject.optInt("status");
                                if (status == 1) {
                                    Toast.makeText(DisMissSqActivity.this,
                                            "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                    // RESULT_OK tells the launching screen that dismissal
                                    // succeeded; the failure branch leaves the result unset and
                                    // keeps this screen open.
                                    setResult(RESULT_OK);
                                    finish();

                                } else {
                                    Toast.makeText(DisMissSqActivity.this,
                                            "" + jsonObject.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancel(String s) {

                        }
                    });
                } else {
                    Toast.makeText(DisMissSqActivity.this, "有未完成的事项，不能解散", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dis_miss_sq;
    }

    @Override
    public void onClick(View v) {
        // Each row opens its handling screen with the community id and ROLE 1.
        switch (v.getId()) {
            //有会员的跳转到会员中心
            case R.id.ll_vip_item:
                Intent intent = new Intent(this, NewVipCenterActivity.class);
                intent.putExtra("asson_id", assonId);
                intent.putExtra(ApiUrls.ROLE, 1);
                startActivity(intent);
                break;
            //有未处理的联盟的跳转到社群联盟
            case R.id.ll_union_item:

                Intent intent1 = new Intent(this, Sq_UnionActivity.class);
                intent1.putExtra("asson_id", assonId);
                intent1.putExtra(ApiUrls.ROLE, 1);
                startActivity(intent1);
                break;
            //有活动待完成则跳转社群活动管理
            case R.id.ll_act_item:
                Intent intent2 = new Intent(this, ActManagerActivity.class);
                intent2.putExtra("asson_id", assonId);
                intent2.putExtra(ApiUrls.ROLE, 1);
                startActivity(intent2);
                break;
            //有合作待处理则跳转到合作管理
            case R.id.ll_coop_item:
                Intent intent3 = new Intent(this, CoopManagerActivity.class);
                intent3.putExtra("asson_id", assonId);
                intent3.putExtra(ApiUrls.ROLE, 1);
                startActivity(intent3);
                break;
            //有待支付的订单跳转到待支付页面
            case R.id.ll_pay_item:
                Intent intent4 = new Intent(this, WaitPayActivity.class);
                intent4.putExtra("account", getAccount());
                intent4.putExtra("assonId", assonId);
                intent4.putExtra(ApiUrls.ROLE, 1);
                startActivity(intent4);
                break;

            default:
                break;
        }
    }
}

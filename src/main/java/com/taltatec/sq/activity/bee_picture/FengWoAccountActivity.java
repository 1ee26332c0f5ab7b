/*
 * Shows a points account, chosen by the asson_id or account extra, with its balance and whether a
 * payment password exists, and routes each button to another screen. loadAccountInfo posts the id
 * to the account-info endpoint; a status 1 reply updates fengwoBalance and payPwdSet, which
 * refreshViews and the password button then read. It runs from initData and again from onResume.
 * Several buttons pick their target screen by whether accountName is empty, and forward the ids
 * they have.
 */
package com.taltatec.sq.activity.bee_picture;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.WebViewActivity;
import com.taltatec.sq.activity.bee_picture.selectsqinfo.NewSelectUnionSqActivity;
import com.taltatec.sq.activity.me.financial.ToFwbListActivity;
import com.taltatec.sq.activity.me.myasson.MyAssonActivity;
import com.taltatec.sq.activity.secretinnercenter.VipFormActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.UrlBean;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;

import org.json.JSONException;
import org.json.JSONObject;

public class FengWoAccountActivity extends BaseActivity {
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_account)
    TextView tvAccount;
    @Bind(R.id.tv_fengwo_num)
    TextView tvFengwoNum;
    @Bind(R.id.rl_fengwobi)
    RelativeLayout rlFengwobi;
    @Bind(R.id.tv_chongzhi)
    TextView tvChongzhi;
    @Bind(R.id.tv_transform_to_vip)
    TextView tvTransformToVip;
    @Bind(R.id.tv_transfrom_to_sq)
    TextView tvTransfromToSq;
    @Bind(R.id.tv_pwd_set)
    TextView tvPwdSet;
    @Bind(R.id.activity_feng_wo_account)
    LinearLayout activityFengWoAccount;
    @Bind(R.id.iv_fengwobi_rule)
    ImageView ivRule;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feng_wo_account;
    }

    @Override
    protected void initView() {

    }

    /**
     * Both come from the launching intent and either may be null; assonId wins when both are
     * present.
     */
    private String assonId;
    private String accountName;


    @Override
    protected void initData() {
        this.assonId = getIntent().getStringExtra("asson_id");
        this.accountName = getIntent().getStringExtra("account");
        loadAccountInfo();
        setListeners();
    }

    /**
     * Rebuilt on every load from the same two ids.
     */
    private String requestJson;

    /**
     * These defaults hold until the first successful reply, so a tap on the password button before
     * then opens the update screen.
     */
    private boolean payPwdSet = true; //是否设置支付密码
    private int fengwoBalance = 0; //蜂蜗积分余额

    private void loadAccountInfo() {
        // Exactly one key is sent: assonId if it is non-empty, else account. For example, assonId
        // null and account "a1" builds the map from account alone.
        if (!TextUtils.isEmpty(assonId)) {
            JsonParams.JsonMap requestMap = new JsonParams.JsonMap();
            requestMap.putIfValid("assonId", assonId);
            requestJson = JsonParams.toJsonOrEmpty(requestMap);
        } else {
            JsonParams.JsonMap requestMap = new JsonParams.JsonMap();
            requestMap.putIfValid("account", accountName);
            requestJson = JsonParams.toJsonOrEmpty(requestMap);
        }
        // Only onConfirm acts; onCancel is empty, so a failed request leaves the views showing
        // what they had.
        postJson(ApiUrls.FENGWO_ACCOUNT_INFO, requestJson, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    int status = jsonObject.optInt("status");
                    // optInt yields 0 for a missing field, so a reply without status is treated as
                    // failure and shows infoMsg, which optString turns into an empty string when
                    // absent.
                    if (status == 1) {
                        //更新view
                        fengwoBalance = jsonObject.optInt("BeeNestAccount");
                        // isUp 1 means no password is set yet; 0, a missing field or any other
                        // value marks it as set. For example, isUp=1 makes the button read 支付密码设置
                        // and open the set screen.
                        int isUp = jsonObject.optInt("isUp");
                        if (isUp == 1) {
                            payPwdSet = false;
                        } else {
                            payPwdSet = true;
                        }

                        refreshViews();
                    } else {
                        String infoMsg = jsonObject.optString("infoMsg");
                        Toast.makeText(FengWoAccountActivity.this, "" + infoMsg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String responseString) {

            }
        });
    }

    /**
     * Reads the two fields that loadAccountInfo filled; it is called only after a status 1 reply.
     */
    private void refreshViews() {
        this.tvPwdSet.setText(payPwdSet ? "修改密码" : "支付密码设置");
        this.tvFengwoNum.setText("" + fengwoBalance);
    }

    private void setListeners() {
        this.tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        this.ivRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the points rules page in the in-app web view with its title.
                WebViewActivity.start(activity, new UrlBean("http://www.app.example/sq/about/finance_bee_agree.html",
                        "蜂窝积分规则使用说明"));
            }
        });

        this.tvAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record list opens only when getAccount() is non-empty; otherwise the
                // tap does nothing.
                if (TextUtils.isEmpty(getAccount())) {
                    return;
                }
                // The record screen gets both ids, even when one of them is null.
                Intent intent = new Intent(FengWoAccountActivity.this, AccountRecordActivity.class);
                intent.putExtra("asson_id", assonId);
                intent.putExtra("account", accountName);
                startActivity(intent);
            }
        });

        this.tvChongzhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(accountName)) {
                    Intent intent = new Intent(FengWoAccountActivity.this, FengWoChongzhiActivity.class);
                    intent.putExtra("asson_id", assonId);
                    intent.putExtra("account", accountName);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(FengWoAccountActivity.this, FengWoChongzhiActivity.class);
                    intent.putExtra("asson_id", assonId);
                    intent.putExtra("account", accountName);
                    startActivity(intent);
                }
            }
        });
        // The label changes only when an account name is present; otherwise the layout's own text
        // stays.
        if (!TextUtils.isEmpty(accountName)) {
            this.tvTransformToVip.setText("转让给好友");
        }

        this.tvTransformToVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an account name, the transfer goes to the member list with tra_to_vip=1
                // and asson_id; with one, it opens the friend transfer list keyed by account.
                if (TextUtils.isEmpty(accountName)) {
                    Intent intent = new Intent(FengWoAccountActivity.this, VipFormActivity.class);
                    intent.putExtra("asson_id", assonId);
                    intent.putExtra("tra_to_vip", 1);
                    intent.putExtra("title", "会员列表");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(FengWoAccountActivity.this, ToFwbListActivity.class);
                    intent.putExtra("account", accountName);
                    startActivity(intent);
                }
            }
        });

        this.tvTransfromToSq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same split: an empty account name opens union selection for this asson_id,
                // otherwise the user's own association list with isZz=true.
                if (TextUtils.isEmpty(accountName)) {
                    Intent intent = new Intent(FengWoAccountActivity.this, NewSelectUnionSqActivity.class);
                    intent.putExtra("asson_id", assonId);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(FengWoAccountActivity.this, MyAssonActivity.class);
                    intent.putExtra("isZz", true);
                    startActivity(intent);
                }
            }
        });

        this.tvPwdSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // payPwdSet chooses between changing an existing password and setting a first one;
                // both screens receive both ids.
                if (payPwdSet) {
                    Intent intent = new Intent(FengWoAccountActivity.this, UpdateFengwoPayActivity.class);
                    intent.putExtra("asson_id", assonId);
                    intent.putExtra("account", accountName);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(FengWoAccountActivity.this, SetFengWoPayPwdActivity.class);
                    intent.putExtra("asson_id", assonId);
                    intent.putExtra("account", accountName);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Each return to the foreground sends a fresh request, so the balance and password label
     * update after the screens launched above close.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadAccountInfo(); //页面重新呈现时，账户信息刷新一下
    }
}

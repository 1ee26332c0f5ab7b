/*
 * Pays an amount of honeycomb coins after the user enters a six-character payment password.
 * initData reads the amount, association id and pay direction from the intent, and the pay button
 * builds one of two request bodies in submitPayment and posts it to a single endpoint. On status 1
 * the screen finishes with RESULT_OK; on any other status it finishes without setting a result, so
 * the caller sees the default canceled result.
 */
package com.taltatec.sq.activity.bee_picture;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.view.PasswordInputView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 蜂窝币支付
 */
public class FengwobiPayActivity extends BaseActivity {

    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.passwordInputView)
    PasswordInputView passwordInputView;
    @Bind(R.id.btn_pay)
    Button btnPay;
    @Bind(R.id.activity_fengwobi_pay)
    LinearLayout activityFengwobiPay;

    /**
     * 支付金额
     */
    private int amount;
    /**
     * 协会id
     */
    private String assonId;
    /**
     * 蜂窝币支付方式
     */
    private int payType;
    /**
     * 用户id
     */
    private String userId;

    private String mainAssonId;

    /**
     * Holds the body of the last submitted payment; it is rebuilt on every press.
     */
    private String requestParams = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fengwobi_pay;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        // A missing num extra gives an amount of 0, and a missing vip_tran_to_vip_fwb extra gives
        // pay type 1.
        amount = getIntent().getIntExtra("num", 0);
        assonId = getIntent().getStringExtra("asson_id");
        payType = getIntent().getIntExtra("vip_tran_to_vip_fwb", 1);
        // The same fwb_vip_or_per extra fills userId for pay type 1 and mainAssonId otherwise, so
        // the other field stays null.
        if (payType == 1) {
            userId = getIntent().getStringExtra("fwb_vip_or_per");
        } else {
            mainAssonId = getIntent().getStringExtra("fwb_vip_or_per");
        }

        initListeners();


    }

    private void initListeners() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a password of exactly six characters is submitted; anything else shows a
                // toast and sends nothing.
                if (!TextUtils.isEmpty(passwordInputView.getText().toString()) &&
                        passwordInputView.getText().toString().length() == 6) {
                    submitPayment(payType);
                } else {
                    Toast.makeText(FengwobiPayActivity.this, "请输入正确的支付密码", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 按支付方式组装参数并提交蜂窝币支付
     *
     * @param payType 支付方式，1 为支付给用户，其他为支付给主协会
     */
    private void submitPayment(int payType) {

        String account = "";

        // The account is looked up through BaseActivity's getAccount only when no association id
        // came in; otherwise an empty account is sent.
        if (TextUtils.isEmpty(assonId)) {
            account = getAccount();
        }

        // Pay type 1 pays a user and sends type 0 with userId; every other pay type pays the main
        // association and sends type 1 with mainassonId.
        if (payType == 1) {
            requestParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("account", account)
                    .putIfValid("assonId", assonId)
                    .putIfValid("type", 0)
                    .putIfValid("money", amount)
                    .putIfValid("userId", userId)
                    .putIfValid("password", passwordInputView.getText().toString()));
        } else {
            requestParams = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                    .putIfValid("account", account)
                    .putIfValid("assonId", assonId)
                    .putIfValid("type", 1)
                    .putIfValid("money", amount)
                    .putIfValid("mainassonId", mainAssonId)
                    .putIfValid("password", passwordInputView.getText().toString()));
        }


        postJson(ApiUrls.FENGWOBI_PAY, requestParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String res) {
                try {
                    JSONObject object = new JSONObject(res);
                    int status = object.optInt("status");
                    if (status == 1) {
                        Toast.makeText(FengwobiPayActivity.this, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        Toast.makeText(FengwobiPayActivity.this, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON is only logged, leaving the screen open so the user
                    // can try again.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String res) {

            }
        });

    }
}

/*
 * Collects a six-character payment password and posts a payment to the pay endpoint. initData
 * reads the pay lists, document number, amount and paying account from the intent, and wires the
 * pay button to checkAndPay. checkAndPay validates the password and builds one of two request
 * bodies. When both lists are non-empty, it sends them as Gson JSON strings; otherwise it sends a
 * single amount with the document number. postPayment shows the server's infoMsg and closes the
 * screen only when the reply status is 1.
 */
package com.taltatec.sq.activity.bee_picture.zixunandforum;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.vipcenter.PayIdBean;
import com.taltatec.sq.model.vipcenter.Paymoney;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.view.PasswordInputView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FengWoBiJiaoFeiActivity extends BaseActivity {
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
     * Defaults to 0 when the intent has no "money_count" extra; it is used only in the
     * single-amount request.
     */
    private double moneyCount;
    private String payAccount,documentNo;
    /**
     * Both lists come from the intent and may be null. checkAndPay treats null and empty the same
     * way.
     */
    List<PayIdBean> payIdList ;
    List<Paymoney> payMoneyList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feng_wo_bi_jiao_fei;
    }

    @Override
    protected void initView() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
    }

    @Override
    protected void initData() {
        payIdList = getIntent().getParcelableArrayListExtra("pay_id_list");
        payMoneyList = getIntent().getParcelableArrayListExtra("pay_money_list");
        documentNo = getIntent().getStringExtra("documentNo");
        moneyCount = getIntent().getDoubleExtra("money_count",0);
        // The intent extra "pay_id" holds the paying account, whereas the request field "pay_id"
        // carries documentNo.
        payAccount = getIntent().getStringExtra("pay_id");

        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkAndPay();
            }
        });
    }

    private void checkAndPay() {
        // the password must be exactly six characters
        if (TextUtils.isEmpty(passwordInputView.getText().toString()) || passwordInputView.getText().toString().length() != 6){
            // Rejects empty input and any length other than six, for example five digits, before
            // any request is sent.
            Toast.makeText(FengWoBiJiaoFeiActivity.this,"请输入密码",Toast.LENGTH_SHORT).show();
            return;
        }
       // Both lists must be non-null and non-empty. If only one is present, the single-amount
       // branch is used instead.
       if (payIdList !=null && payIdList.size()>0 && payMoneyList !=null && payMoneyList.size()>0) {
           // Each list is serialized to a JSON string and stored as a string value, so the server
           // receives nested JSON text under "paymoney" and "paylist".
           String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                   .putIfValid("account", payAccount)
                   .putIfValid("paymoney",new Gson().toJson(payMoneyList))
                   .putIfValid("paylist", new Gson().toJson(payIdList))
                   .putIfValid("password", passwordInputView.getText().toString()));
           postPayment(json);
       }else {
           // Example: moneyCount 12.5 and documentNo "D1" produce a body with money 12.5 and
           // pay_id "D1", plus the account and password.
           String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                   .putIfValid("account", payAccount)
                   .putIfValid("money",moneyCount)
                   .putIfValid("pay_id", documentNo)
                   .putIfValid("password", passwordInputView.getText().toString()));
           postPayment(json);
       }
    }

    private void postPayment(String json) {
        postJson(ApiUrls.fengWoBiPayUrl, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String s) {
                if (!TextUtils.isEmpty(s)){
                    try {
                        JSONObject object = new JSONObject(s);
                        // The message is shown for every parsed reply, success or not. A malformed
                        // reply instead throws and is caught below.
                        Toast.makeText(FengWoBiJiaoFeiActivity.this, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                        if (object.optInt("status") == 1) {
                            // Any status other than 1 keeps the screen open so the user can try
                            // again.
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel(String s) {

            }
        });

    }
}

/*
 * Second step of setting a password: takes the verification code passed from the previous screen,
 * reads a new password and posts it to the reset endpoint. initView pulls checkCode from the
 * "data" bundle. The submit click validates the input and calls resetPassword. A successful
 * response saves the account and password, reports RESULT_OK to the caller and finishes.
 */
package com.taltatec.sq.activity.me.set;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.ToastUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPassword2Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Null if the launching intent carried no "data" bundle, and empty if the bundle lacked the
     * key.
     */
    private String checkCode;
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.submit)
    Button submit;
    @Bind(R.id.activity_setpas2)
    LinearLayout activitySetpas2;
    @Override
    protected void initView() {
        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            checkCode = bundle.getString("checkCode", "");
        }
    }

    @Override
    protected void initData() {
        submit.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_password2;
    }

    /**
     * A loading dialog stays up for the whole request and is dismissed in both callbacks, so it
     * closes whether the server answers or the request is cancelled. The same password value is
     * sent as both passWord and conPassWord.
     */
    private void resetPassword(final String account, final String password, String verifyCode) {
        final LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.setLoadingText("");
        loadingDialog.show();

        JsonParams.JsonMap mapParams = new JsonParams.JsonMap()
                .putIfValid("account", account)
                .putIfValid("passWord", password)
                .putIfValid("checkCode", verifyCode)
                .putIfValid("conPassWord", password);
        String jsonParams = JsonParams.toJsonOrEmpty(mapParams);
        postJson(ApiUrls.RESET_PASSWORD_URL, jsonParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                loadingDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String infoMsg = jsonObject.optString("infoMsg");
                    int status = jsonObject.optInt("status",0);
                    // Only status 1 counts as success. A missing status defaults to 0 and leads to
                    // the infoMsg toast.
                    if (status == 1) {
                        ToastUtils.showToastAt(activity,"设置密码成功", Gravity.CENTER,0,0);
                        // The account and new password are saved locally only after the server
                        // reports success.
                        saveAccount(account, password);
                        // RESULT_OK lets SetPasswordActivity, which started this screen with
                        // request code 1, close as well.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.showToast(activity, infoMsg);
                    }
                } catch (JSONException e) {
                    // A response that is not valid JSON leaves the dialog dismissed, shows no
                    // message and keeps the screen open.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String result) {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:

                // Trimmed, so surrounding spaces neither count toward the length nor get sent.
                String password = this.password.getText().toString().trim();
                boolean isPasswordValid = isPasswordValid(this.password.getText().toString().trim(), this.password.getText().toString().trim());
                if (isPasswordValid) {
                    resetPassword(getAccount(), password, checkCode);
                } else {
                    ToastUtils.showToast(getBaseContext(),"密码格式错误或不一致");
                }
                break;
        }
    }

    /**
     * Needs at least six characters and an exact match. For example, "abc12" fails on length,
     * "abc123" against "abc124" fails on equality, and "abc123" against "abc123" passes.
     */
    private boolean isPasswordValid(String password,String confirmPassword) {
        return password.length() >= 6 && password.equals(confirmPassword);
    }

}

/*
 * Second registration step: the user types a password twice, and it is sent together with the
 * account and check code from the previous screen. initView reads account, checkCode and a title
 * from the intent bundle. The finish button runs onClick, which validates the input with
 * checkPassword and then calls register. register uses the title to choose between a registration
 * request and a set-password request. On status 1 it either continues to PerferctedActivity with a
 * fresh bundle or returns to LoginActivity.
 */
package com.taltatec.sq.activity.me;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.view.ActionBarLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册：设置密码
 **/
public class Register2Activity extends BaseActivity implements View.OnClickListener {
    private Bundle extras;
    private String account = null;
    private String checkCode = null;
    /**
     * Shown in the action bar and the loading text. register also uses it to decide which request
     * is sent and where a success leads.
     */
    private String actionbarTitle = null;
    @Bind(R.id.actionBarLayout)
    ActionBarLayout actionBarLayout;
    @Bind(R.id.register2_pas)
    EditText register2Pas;
    @Bind(R.id.register2_code)
    EditText register2Code;
    @Bind(R.id.register2_finish)
    Button register2Finish;
    @Bind(R.id.activity_register2)
    LinearLayout activityRegister2;

    @Override
    protected void initView() {
        // A missing bundle leaves account, checkCode and the title null.
        extras = getIntent().getBundleExtra("data");
        if (extras != null) {
            account = extras.getString("account", "");
            checkCode = extras.getString("checkCode", "");
            actionbarTitle = extras.getString("actionbarTitle", "");
        }
        actionBarLayout.setTitle(actionbarTitle);
        actionBarLayout.setLeftImageResource(R.drawable.back_black);
    }

    @Override
    protected void initData() {
        setStatusBarTranslucent();
        register2Finish.setOnClickListener(this);
    }

    /**
     * 设置透明度
     */
    private void setStatusBarTranslucent() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register2;
    }

    /**
     * The registration request sends the password as both passWord and conPassWord, while the
     * set-password request adds clientType "1" instead. The dialog is final so the callbacks can
     * close it.
     */
    private void register(final String account, final String password, String checkCode) {
        final LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadingText("" + actionbarTitle);
        loadingDialog.show();
        String url = null;
        String params = null;
        if (actionbarTitle.equals("")) {
            url = ApiUrls.REGISTER;
            params = JsonParams
                    .toJsonOrEmpty(new JsonParams.JsonMap()
                            .putIfValid("account", account)
                            .putIfValid("passWord", password)
                            .putIfValid("checkCode", checkCode)
                            .putIfValid("conPassWord", password));
        } else {
            url = ApiUrls.SET_PASSWORD;
            params = JsonParams
                    .toJsonOrEmpty(new JsonParams.JsonMap()
                            .putIfValid("account", account)
                            .putIfValid("name", "")
                            .putIfValid("passWord", password)
                            .putIfValid("checkCode", checkCode)
                            .putIfValid("clientType", "1"));
        }

        NetworkUtil.postJson(
                url,
                params,
                new OnInputConfirmListener() {
                    // The server's infoMsg is toasted whatever the status; only status 1 moves on,
                    // and otherwise the user stays on this screen. A body that is not JSON is only
                    // printed.
                    @Override
                    public void onConfirm(String body) {
                        loadingDialog.dismiss();
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            String msg = jsonObject.optString("infoMsg");
                            ToastUtils.showToast(getBaseContext(), msg);
                            if (jsonObject.optInt("status", 0) == 1) {
                                if (actionbarTitle.equals("")) {
                                    // thirdType -1 tells PerferctedActivity there is no
                                    // third-party profile to parse. passWord is passed so that
                                    // screen can log in after saving.
                                    Bundle bundle = new Bundle();
                                    bundle.putString("account", account);
                                    bundle.putString("passWord", password);
                                    bundle.putInt("thirdType", -1);
                                    LoginHelper.imSignUp(Register2Activity.this, account);
                                    navigateTo(PerferctedActivity.class, bundle);//跳转到完善信息页面
                                    finish();

                                } else {
                                    goToLogin();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel(String body) {
                        loadingDialog.dismiss();
                    }
                }
        );
    }

    /**
     * Finishes this screen and starts LoginActivity with FLAG_ACTIVITY_CLEAR_TOP, so activities
     * above an existing LoginActivity in the task are closed.
     */
    private void goToLogin() {
        finish();
        overridePendingTransition(R.anim.noting,
                R.anim.publish_anim_end);// 动画
        Intent intent = new Intent();
        /* 调用另一个Class */
        intent.setClass(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register2_finish:
                // Both fields are trimmed before checking, so surrounding spaces count neither
                // toward the length nor toward a mismatch.
                String password = register2Pas.getText().toString().trim();
                if (checkPassword(register2Pas.getText().toString().trim(),
                        register2Code.getText().toString().trim())) {
                    register(account, password, checkCode);
                } else {
                    ToastUtils.showToast(getBaseContext(), "密码格式错误或不一致");
                }
                break;
        }
    }

    /**
     * Requires at least six characters and an exact match. For example, "abc123" twice passes,
     * "abc12" twice fails on length, and "abc123" with "abc124" fails on equality.
     */
    private boolean checkPassword(String password, String conPassword) {
        return password.length() >= 6 && password.equals(conPassword);
    }
}

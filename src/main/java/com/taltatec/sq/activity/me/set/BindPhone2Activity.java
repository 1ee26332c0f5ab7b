/*
 * Binds a phone number to the account in two server round trips: first an SMS code is requested,
 * then the code is submitted with the number. getVerifyCode checks the network and the number's
 * format, starts a 60-second countdown on the code button, stores the trimmed number in phone, and
 * posts to SEND_CODE_URL; a reply with status 1 sets codeSent. The bind button needs codeSent and
 * a non-empty code before bindPhone posts the account, the stored number and the code with type 0,
 * and the screen finishes on status 1. Pressing back also opens MainActivity.
 */
package com.taltatec.sq.activity.me.set;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.taltatec.sq.MainActivity;
import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.ValidateUtils;
import com.taltatec.sq.utils.SmsCountDownTimer;
import com.taltatec.sq.utils.ToastUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

public class BindPhone2Activity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.bind_phone)
    EditText bindPhone;
    @Bind(R.id.bind_gain_code)
    Button bindGainCode;
    @Bind(R.id.bind_code)
    EditText bindCode;
    @Bind(R.id.bind_login)
    Button bindLogin;
    @Bind(R.id.activity_register)
    LinearLayout activityRegister;
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    /**
     * Becomes true only when a send-code reply reports status 1; the bind button refuses to submit
     * until then, and nothing shown sets it back to false.
     */
    private boolean codeSent;
    /**
     * Sent as "classify" with every code request; initView fixes it at 3.
     */
    private int classify;
    /**
     * Number captured when the code was requested; bindPhone sends this, not the field's current
     * text, so editing the field afterwards does not change what gets bound.
     */
    private String phone;
    /**
     * Recreated on each validated code request; the reply handler reads it to end the countdown
     * when the server rejects the request.
     */
    private SmsCountDownTimer verifyTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindphone2;
    }

    @Override
    protected void initView() {
        classify=3;
    }

    @Override
    protected void initData() {
        bindLogin.setOnClickListener(this);
        bindGainCode.setOnClickListener(this);
        bindCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only a trimmed length of exactly 6 enables the button: "123456" enables it,
                // while "12345 " trims to 5 and disables it.
                if (bindCode.getText().toString().trim().length() == 6) {
                    bindLogin.setClickable(true);
                } else {
                    bindLogin.setClickable(false);
                }
            }
        });
        // Starts disabled so the bind button stays inert until the watcher sees a six-character
        // code.
        bindLogin.setClickable(false);
    }


    /**
     * 获取验证码
     */
    private void getVerifyCode() {
        //验证是否联网
        if (NetworkUtil.isNetworkAvailable(BindPhone2Activity.this)) {
            //验证手机号码
            if (checkPhoneInput() == true) {
                // 60000 ms total with 1000 ms ticks gives 60 ticks shown on bindGainCode.
                verifyTimer = new SmsCountDownTimer(BindPhone2Activity.this, 60000L, 1000L, bindGainCode);
                verifyTimer.start();
                // Read only after validation passed, so phone always holds a number that
                // ValidateUtils accepted.
                phone = bindPhone.getText().toString().trim();
                requestVerifyCode(phone);
                // Enables the bind button whatever the code field holds; the next text change runs
                // the length-6 rule again.
                bindLogin.setClickable(true);
            }
        } else {
            ToastUtils.showToast(BindPhone2Activity.this, "请连接网络");
        }
    }


    //验证手机号码
    private boolean checkPhoneInput() {
        // The empty check comes first so a blank field gets the "enter a number" toast rather than
        // the invalid-format one.
        if (TextUtils.isEmpty(bindPhone.getText().toString().trim()) == false) {
            //验证手机号码是否有误
            if (ValidateUtils.isMobileNo(bindPhone.getText().toString().trim()) == true) {
                return true;
            } else {
                ToastUtils.showToast(BindPhone2Activity.this, "您输入的手机号码有误");
            }
        } else {
            ToastUtils.showToast(BindPhone2Activity.this, "请输入手机号");
        }
        return false;
    }

    //    请求验证码
    private void requestVerifyCode(String phone) {
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", phone)
                .putIfValid("type", "0")
                .putIfValid("classify", classify));
        postJson(ApiUrls.SEND_CODE_URL, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String message) {
                try {
                    JSONObject object = new JSONObject(message);
                    String inforMsg = object.optString("infoMsg");
                    ToastUtils.showToast(getBaseContext(), inforMsg);
                    // A missing status defaults to 0 and is handled as a failure.
                    int code = object.optInt("status", 0);
                    if (code == 1) {
                        codeSent = true;
                    } else {
                        // Calls the timer's finishing step at once, without waiting for the 60
                        // seconds; codeSent keeps whatever value it already had.
                        verifyTimer.onFinish();
                    }
                } catch (JSONException e) {
                    // An unparseable reply only prints the trace: no toast, and the countdown
                    // keeps running.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String message) {
                // Transport failures are only logged, and the countdown started earlier keeps
                // running.
                Logger.logError(message);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
//            获取验证码
            case R.id.bind_gain_code:
                getVerifyCode();
                break;
//            绑定手机
            case R.id.bind_login:
//                验证码为空
                if (!codeSent) {
                    ToastUtils.showToast(activity, "请先获取验证码");
                } else {
//                    带验证码绑定手机
                    if (!TextUtils.isEmpty(bindCode.getText().toString().trim())) {
                        // Uses the number stored when the code was sent, together with the account
                        // from getAccount.
                        bindPhone(getAccount(),phone);
                    } else {
                        ToastUtils.showToast(activity, "验证码错误");
                    }
                }
                break;
        }
    }

    /**
     * 绑定手机请求
     */
    private void bindPhone(String account,String phone) {
        // Same endpoint as unbinding in BindPhoneActivity; type 0 here and type 1 there select
        // bind versus unbind, and only binding sends checkCode.
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
        .putIfValid("account",account)
        .putIfValid("bindPhone",phone)
        .putIfValid("checkCode",bindCode.getText().toString().trim())
        .putIfValid("type",0));
        postJson(ApiUrls.BIND_PHONE_URL, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String message) {
                try {
                    JSONObject object = new JSONObject(message);
                    String inforMsg = object.optString("infoMsg");
                    ToastUtils.showToast(getBaseContext(), inforMsg);
                    int code = object.optInt("status", 0);
                    if(code == 1){
                        // Stays open on any other status so the user can correct the code and try
                        // again.
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String message) {
                Logger.logError(message);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, this also opens MainActivity with an exit animation.
        goToMain();
    }

    private void goToMain() {
        finish();
        overridePendingTransition(R.anim.noting, R.anim.publish_anim_end);
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are cleared and that
        // instance is brought forward instead of a new one being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}

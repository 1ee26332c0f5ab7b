/*
 * Binds a phone number to a third-party sign-in. The launching intent's "data" bundle supplies the
 * third-party type and an SSO JSON string, from which initView derives a user id and a classify
 * code. sendCode checks the entered number, starts a 60-second countdown on the code button,
 * stores the number in account and requests an SMS code. A status of 1 in the response sets
 * codeSent, which gates the login click that hands account, code, thirdType and userId to
 * LoginHelper.register. Pressing back leads to MainActivity.
 */
package com.taltatec.sq.activity.me;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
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
import com.taltatec.sq.view.ActionBarLayout;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定手机
 */
public class BindPhoneActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.actionBarLayout)
    ActionBarLayout actionBarLayout;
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

    //验证码已发送
    private boolean codeSent;
    //手机号
    private String account;
    private SmsCountDownTimer countDownTimer;
    /**
     * Set in initView from thirdType (0→7, 1→8, 2→9); any other type leaves it at 0. It is sent as
     * the "classify" field of the code request.
     */
    private int classifyCode;
    private int thirdType;
    /**
     * Stays null when thirdType is not 0, 1 or 2, or when sso cannot be parsed.
     */
    private String userId;

    @Override
    protected void initView() {

        //让头布局往上缩进去
        setTransparentStatusBar();
        //actionBar
        actionBarLayout.setTitle("绑定手机号");
        actionBarLayout.setLeftImageResource(R.drawable.back_black);
        actionBarLayout.setLeftTextColor(Color.BLACK);

        // account starts as the bundle's value, but sendCode overwrites it with the number the
        // code was requested for.
        Bundle bundle = getIntent().getBundleExtra("data");
        account = bundle.getString("account","");
        thirdType = bundle.getInt("thirdType",-1);
        String sso = bundle.getString("sso","");
        // If sso is not valid JSON the exception is only printed, so classifyCode stays 0 and
        // userId stays null.
        try {
            JSONObject jsonObject = new JSONObject(sso);
            if (thirdType == 0){
                userId = jsonObject.optString("userID","");
                classifyCode = 7;
            }else if (thirdType == 1){
                userId = jsonObject.optString("userID","");
                classifyCode = 8;
            }else if (thirdType == 2){
                userId = jsonObject.optString("userID","");
                classifyCode = 9;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {
        bindLogin.setOnClickListener(this);
        bindGainCode.setOnClickListener(this);
        //输入6位验证码时才可点击登录
        bindCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an exact trimmed length of 6 enables login; for example "12345 " trims to 5
                // characters and keeps the button unclickable.
                if (bindCode.getText().toString().trim().length()==6){
                    bindLogin.setClickable(true);
                }else {
                    bindLogin.setClickable(false);
                }
            }
        });
        // Login starts unclickable until six code characters are typed or a code request is made.
        bindLogin.setClickable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bindphone;
    }

    private void setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void sendCode(){
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (checkPhone()) {
                // 60000 ms total with 1000 ms ticks gives 60 ticks, shown on bindGainCode.
                countDownTimer = new SmsCountDownTimer(this,60000L, 1000L,bindGainCode);
                countDownTimer.start();
                // This is the number later passed to register, even if the phone field is edited
                // after the code was sent.
                account = bindPhone.getText().toString().trim();
                    requestCode(account);
                // Enables login whatever the code length; the TextWatcher resets this on the next
                // edit of the code field.
                bindLogin.setClickable(true);
            }
        }else {
            ToastUtils.showToast(this,"请连接网络");
        }
    }
    //检测手机号合法性
    private boolean checkPhone(){
        // An empty field and a number rejected by ValidateUtils each show their own toast and
        // return false.
        if (!TextUtils.isEmpty(bindPhone.getText().toString().trim())){
            if (ValidateUtils.isMobileNo(bindPhone.getText().toString().trim())){
                return true;
            }
            ToastUtils.showToast(this,"您输入的手机号码有误");
        }else {
            ToastUtils.showToast(this,"请输入手机号");
        }
        return false;
    }
    private void requestCode(String account) {
        JsonParams.JsonMap jsonMap = new JsonParams.JsonMap()
                .putIfValid("account", account)
                .putIfValid("type", "0")
                .putIfValid("classify", classifyCode);
        String params = JsonParams.toJsonOrEmpty(jsonMap);
        postJson(ApiUrls.SEND_CODE, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                try {
                    JSONObject jo = new JSONObject(json);
                    String msg = jo.optString("infoMsg");
                    ToastUtils.showToast(getBaseContext(), msg);
                    // optInt defaults to 0, so a response without "status" counts as a failure.
                    int infoStatus = jo.optInt("status", 0);
                    if (infoStatus == 1) {
                        codeSent = true;
                    } else {
                        // On any status other than 1, the timer's finish callback is invoked
                        // directly so the countdown ends at once.
                        countDownTimer.onFinish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String message) {
                // A cancelled request is only logged; codeSent and the running countdown are left
                // as they are.
                Logger.logError(message);
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bind_gain_code:
                sendCode();
                break;
            case R.id.bind_login:
                // codeSent is never reset, so one successful request keeps login available for
                // later attempts.
                if (!codeSent){
                    ToastUtils.showToast(activity,"请先获取验证码");
                }else{
                    if (!TextUtils.isEmpty(bindCode.getText().toString().trim())){
                        // Passes the stored account, an empty string, the trimmed code, "4",
                        // thirdType and userId.
                        LoginHelper.register(BindPhoneActivity.this,account,"",bindCode.getText().toString().trim(),"4",thirdType,userId);
                    }else {
                        ToastUtils.showToast(activity,"验证码错误");
                    }

                }
                break;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed already finishes the activity; goToMain then also starts
        // MainActivity.
        goToMain();
    }
    private void goToMain(){
        finish();
        // Called right after finish so the exit animation applies to this activity closing.
        overridePendingTransition(R.anim.noting, R.anim.publish_anim_end);
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing MainActivity instance in
        // the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}

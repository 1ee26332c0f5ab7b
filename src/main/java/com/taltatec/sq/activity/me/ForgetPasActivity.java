/*
 * Runs the first step of password recovery, where the user enters a phone number, asks for an SMS
 * code and types it in. initView sets up the action bar, and initData registers the click handlers
 * and two text watchers that share one enabling rule. requestVerifyCode checks the network and the
 * phone number, starts a 60-second countdown on the code button and posts the request. A reply
 * with status 1 sets codeSent, which onClick requires before it passes account, checkCode and a
 * title to Register2Activity in a Bundle.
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
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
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

public class ForgetPasActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.actionBarLayout)
    ActionBarLayout actionBarLayout;
    @Bind(R.id.activity_register)
    LinearLayout activityRegister;
    @Bind(R.id.forget_phone)
    EditText forgetPhone;
    @Bind(R.id.forget_gain_code)
    Button forgetGainCode;
    @Bind(R.id.forget_code)
    EditText forgetCode;
    @Bind(R.id.forget)
    Button forget;

    @Override
    protected void initView() {
        actionBarLayout.setTitle("找回密码");
        actionBarLayout.setLeftImageResource(R.drawable.back_black);
        actionBarLayout.setTitleColor(Color.BLACK);
    }

    @Override
    protected void initData() {
        setTranslucentStatusBar();
        forget.setOnClickListener(this);
        forgetGainCode.setOnClickListener(this);
        forgetPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The next button is clickable only when the trimmed phone has exactly 11
                // characters and the trimmed code has at least 6. For example, a 10-digit phone
                // with a 6-digit code leaves it unclickable.
                if (forgetPhone.getText().toString().trim().length() == 11 && forgetCode.getText().toString().trim().length() >= 6) {
                    forget.setClickable(true);
                } else {
                    forget.setClickable(false);
                }
            }
        });
        forgetCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This repeats the phone watcher's rule, so an edit in either field re-checks both
                // lengths.
                if (forgetPhone.getText().toString().trim().length() == 11 && forgetCode.getText().toString().trim().length() >= 6) {
                    forget.setClickable(true);
                } else {
                    forget.setClickable(false);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pas;
    }

    private void setTranslucentStatusBar() {
        // FLAG_TRANSLUCENT_STATUS exists from API 19 (KitKat), so older devices skip it and keep
        // an opaque status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void requestVerifyCode() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (checkPhoneInput()) {
                // The arguments are 60 × 1000 = 60,000 ms in total with a tick every 1,000 ms,
                // bound to the code button. The timer starts before the request is sent and is
                // replaced on each valid tap.
                countDownTimer = new SmsCountDownTimer(this, (1 * 60 + 0) * 1000, 1000, forgetGainCode);
                countDownTimer.start();

                sendVerifyCode(forgetPhone.getText().toString().trim());
            }
        } else {
            ToastUtils.showToast(this, "请连接网络");
        }
    }

    /**
     * This field is always assigned at the line above before sendVerifyCode runs, so the failure
     * branch of the reply can use it.
     */
    private SmsCountDownTimer countDownTimer;

    /**
     * Returns true only for a non-empty trimmed phone that passes ValidateUtils.isMobileNo.
     * Otherwise it shows a toast for whichever check failed and returns false.
     */
    private boolean checkPhoneInput() {
        if (!TextUtils.isEmpty(forgetPhone.getText().toString().trim())) {
            if (ValidateUtils.isMobileNo(forgetPhone.getText().toString().trim())) {
                return true;
            } else {
                ToastUtils.showToast(this, "您输入的手机号码有误");
            }
        } else {
            ToastUtils.showToast(this, "请输入手机号");
        }
        return false;
    }

    /**
     * Set to true only when a send-code reply has status 1. Nothing in this class sets it back to
     * false, so one successful send unlocks the next step for the rest of the activity's life.
     */
    private boolean codeSent;

    private void sendVerifyCode(final String phone) {

        // Builds the request body with account set to the trimmed phone, type "1" and classify 2.
        String jsonString = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", phone)
                .putIfValid("type", "1")
                .putIfValid("classify", 2));
        postJson(ApiUrls.SEND_CODE, jsonString, new OnInputConfirmListener() {

            @Override
            public void onConfirm(String jsonResult) {
                try {
                    JSONObject json = new JSONObject(jsonResult);
                    String info_msg = json.optString("infoMsg");
                    // The server's infoMsg is shown whatever the status turns out to be.
                    ToastUtils.showToast(getBaseContext(), info_msg);

                    // A reply without a status field reads as 0, so it is handled as a failure and
                    // the countdown's onFinish is called directly.
                    int status = json.optInt("status", 0);
                    if (status == 1) {
                        forget.setClickable(true);
                        codeSent = true;
                    } else {
                        countDownTimer.onFinish();
                    }
                } catch (JSONException e) {
                    // When the JSON is malformed, only the stack trace is printed, so codeSent
                    // stays unchanged and the countdown keeps running.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String s) {
                Logger.logError(s);
            }
        });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.forget_gain_code://获取验证码
                requestVerifyCode();
                break;
            case R.id.forget://忘记-下一步
                // Checks run in order: a code must have been sent first, then the code field must
                // be non-empty. The code is not checked here; it is only forwarded as checkCode.
                if (!codeSent) {
                    ToastUtils.showToast(activity, "请先获取验证码");
                } else if (!TextUtils.isEmpty(forgetCode.getText().toString().trim())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("account", forgetPhone.getText().toString().trim());
                    bundle.putString("checkCode", forgetCode.getText().toString().trim());
                    bundle.putString("actionbarTitle", "找回密码");
                    navigateTo(Register2Activity.class, bundle);
                } else {
                    ToastUtils.showToast(activity, "验证码错误");
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity. returnToMain then calls finish again and
        // starts MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which removes activities stacked above
        // an existing MainActivity in the task.
        super.onBackPressed();
        returnToMain();
    }


    // 处理返回事件
    private void returnToMain() {
        finish();
        // Called right after finish, so it sets the exit animation for this activity's departure.
        overridePendingTransition(R.anim.noting, R.anim.publish_anim_end);
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

}

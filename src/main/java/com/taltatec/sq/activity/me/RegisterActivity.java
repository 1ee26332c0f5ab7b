/*
 * Collects a phone number and SMS code for sign-up and passes both to the next registration
 * screen. Text watchers on both fields let the register button be clicked only when the inputs
 * have plausible lengths. Tapping the get-code button checks the network and the phone number,
 * starts a countdown on that button, and posts the code request. A reply with status 1 sets
 * codeSent, and the register tap needs that flag before it moves on. The protocol row opens the
 * license agreement in a web view.
 */
package com.taltatec.sq.activity.me;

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

import com.taltatec.sq.R;
import com.taltatec.sq.activity.WebViewActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.model.UrlBean;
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

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.actionBarLayout)
    ActionBarLayout actionBarLayout;
    @Bind(R.id.register_phone)
    EditText registerPhone;
    @Bind(R.id.register_gain_code)
    Button registerGainCode;
    @Bind(R.id.register_code)
    EditText registerCode;
    @Bind(R.id.register)
    Button register;
    @Bind(R.id.register_protocol)
    LinearLayout registerProtocol;
    @Bind(R.id.activity_register)
    LinearLayout activityRegister;

    /**
     * Created anew on each get-code tap that passes the network and phone checks, so it is
     * non-null whenever the request callback runs; the reply handler relies on this.
     */
    private SmsCountDownTimer countDownTimer;

    /**
     * Set only when the server reports status 1 and never cleared here, so one successful send
     * unlocks the register tap for the rest of this activity's life.
     */
    private boolean codeSent;

    @Override
    protected void initView() {
        actionBarLayout.setTitle("注册");
        actionBarLayout.setLeftImageResource(R.drawable.back_black);
        actionBarLayout.setLeftTextColor(Color.BLACK);
        /**
         * 手机号或验证码输入变化时切换注册按钮的可点击状态
         */
        registerPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both trimmed lengths are checked, whichever field changed; for example,
                // "13800000000" (11 chars) with code "12345" (5 chars) keeps the button
                // unclickable until a sixth digit is typed.
                if (registerPhone.getText().toString().trim().length() == 11
                        && registerCode.getText().toString().trim().length() >= 6) {
                    register.setClickable(true);
                } else {
                    register.setClickable(false);
                }
            }
        });

        registerCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same gate as the phone watcher, so editing either field re-evaluates the button
                // with the other field's current text.
                if (registerPhone.getText().toString().trim().length() == 11
                        && registerCode.getText().toString().trim().length() >= 6) {
                    register.setClickable(true);
                } else {
                    register.setClickable(false);
                }
            }
        });
    }

    @Override
    protected void initData() {
        setStatusBarTranslucent();
        registerGainCode.setOnClickListener(this);
        register.setOnClickListener(this);
        registerProtocol.setOnClickListener(this);
        // Must follow setOnClickListener, because registering an Android click listener makes the
        // view clickable again; the button starts disabled until the watchers enable it.
        register.setClickable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    private void setStatusBarTranslucent() {
        // The translucent status bar flag exists only from KitKat on, so older devices keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void sendVerifyCode() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (isPhoneValid()) {
                // Runs for 60000 ms with 1000 ms ticks on the get-code button, which gives 60
                // ticks. It starts before the request is sent, so repeated taps during the
                // countdown are handled by the timer, not by this method.
                countDownTimer = new SmsCountDownTimer(this, 60000L, 1000L, registerGainCode);
                countDownTimer.start();
                requestVerifyCode(registerPhone.getText().toString().trim());
            }
        } else {
            ToastUtils.showToast(this, "请连接网络");
        }
    }

    /**
     * 检测手机号码合法性
     */
    private boolean isPhoneValid() {
        // An empty field and a badly formed number get different toasts, and both cases return
        // false so that no countdown or request starts.
        if (!TextUtils.isEmpty(registerPhone.getText().toString().trim())) {
            if (ValidateUtils.isMobileNo(registerPhone.getText().toString().trim())) {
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
     * 获取验证码
     */
    private void requestVerifyCode(String phone) {
        String request;
        //注册 type=0
        JsonParams.JsonMap json = new JsonParams.JsonMap()
                .putIfValid("account", phone)
                .putIfValid("type", "0")
                .putIfValid("classify", 0);
        request = JsonParams.toJsonOrEmpty(json);

        postJson(ApiUrls.SEND_CHECK_CODE, request, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    String infoMsg = jsonObject.optString("infoMsg");
                    ToastUtils.showToast(getBaseContext(), infoMsg);
                    // A missing status reads as 0 and is treated as failure. Any value other than
                    // 1 ends the countdown at once through onFinish, so the user can ask for a new
                    // code straight away.
                    int status = jsonObject.optInt("status", 0);
                    if (status == 1) {
                        codeSent = true;
                    } else {
                        countDownTimer.onFinish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String content) {
                // A cancelled or failed request is only logged, so the countdown keeps running and
                // codeSent keeps its earlier value.
                Logger.logError(content);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.register_gain_code:
                sendVerifyCode();
                break;
            case R.id.register:
                //点击注册按钮，首先检查是否已获取并填写验证码，由服务器验证
                if (!codeSent) {
                    ToastUtils.showToast(activity, "请先获取验证码");
                    return;
                }
                // Only emptiness is checked here. The trimmed phone and code go to
                // Register2Activity under the keys "account" and "checkCode", together with the
                // action bar title.
                if (!TextUtils.isEmpty(registerCode.getText().toString().trim())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("account", registerPhone.getText().toString().trim());
                    bundle.putString("checkCode", registerCode.getText().toString().trim());
                    bundle.putString("actionbarTitle", "注册");
                    navigateTo(Register2Activity.class, bundle);
                } else {
                    ToastUtils.showToast(activity, "验证码错误");
                }
                break;
            case R.id.register_protocol:
                //软件许可及服务协议
                WebViewActivity.start(this, new UrlBean("http://www.host.example/sq/about/register.html", "软件许可及服务协议"));
                break;
            default:
                break;
        }
    }
}

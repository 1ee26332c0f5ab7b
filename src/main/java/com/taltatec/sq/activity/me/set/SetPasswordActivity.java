/*
 * First step of setting a password: sends an SMS code to the account's phone number, then passes
 * the entered code to SetPassword2Activity. Tapping gianCode checks the network and the number's
 * format, starts a 60-second countdown on that button and requests the code. codeSent becomes true
 * only when the server accepts the request, and the next button refuses to continue until then.
 * When the second step returns RESULT_OK for request code 1, this screen closes too.
 */
package com.taltatec.sq.activity.me.set;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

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

public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Created anew on each send, so each request gets a fresh countdown tied to the gianCode
     * button.
     */
    private SmsCountDownTimer countDownTimer;
    /**
     * Once any send succeeds this stays true for the rest of this screen, even if later sends
     * fail.
     */
    private boolean codeSent;
    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.testcode)
    EditText testcode;
    @Bind(R.id.gianCode)
    Button gianCode;
    @Bind(R.id.next)
    Button next;
    @Bind(R.id.hinttext)
    TextView hintText;
    @Bind(R.id.activity_bind_email)
    LinearLayout activityBindEmail;

    @Override
    protected void initView() {
        next.setOnClickListener(this);
        gianCode.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Shows the number that will receive the code. It comes from getAccount, not from user
        // input.
        hintText.setText("请验证手机号码:" +getAccount());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_password;    }

    private void sendVerifyCode() {
        if (NetworkUtil.isNetworkAvailable(this)) {
            if (isPhoneValid()) {
                // The countdown starts before the request goes out, so it runs during the network
                // call: 60 * 1000L is 60 seconds, with one-second ticks.
                countDownTimer = new SmsCountDownTimer(this, 60 * 1000L, 1000L, gianCode);
                countDownTimer.start();
                requestVerifyCode(getAccount());
            }
        } else {
            ToastUtils.showToast(this, "");
        }
    }

    /**
     * Checks getAccount() rather than any typed field. An empty value gives one toast and a
     * non-mobile format gives another; in either case no timer starts and no request is made.
     */
    private boolean isPhoneValid() {
        if (!TextUtils.isEmpty(getAccount())) {
            if (ValidateUtils.isMobileNo(getAccount())) {
                return true;
            } else {
                ToastUtils.showToast(this, "您输入的手机号码有误");
                return false;
            }
        } else {
            ToastUtils.showToast(this, "请输入手机号");
            return false;
        }
    }

    private void requestVerifyCode(final String phone) {
        // type and classify are sent as fixed values: type as a string, classify as an int.
        JsonParams.JsonMap mapParams = new JsonParams.JsonMap()
                .putIfValid("account", phone)
                .putIfValid("type", "0")
                .putIfValid("classify",  2);

        String jsonParams = JsonParams.toJsonOrEmpty(mapParams);

        postJson(ApiUrls.SEND_CODE_URL,
                jsonParams, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String infoMsg = jsonObject.optString("infoMsg");
                            ToastUtils.showToast(SetPasswordActivity.this.getBaseContext(), infoMsg);
                            int status = jsonObject.optInt("status", 0);
                            // On success the button is made clickable and codeSent is set.
                            // Otherwise the countdown's onFinish is called straight away instead
                            // of waiting out the 60 seconds.
                            if (status == 1) {
                                gianCode.setClickable(true);
                                SetPasswordActivity.this.codeSent = true;
                            } else {
                                countDownTimer.onFinish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel(String result) {
                        // A cancelled request is only logged: the countdown keeps running and
                        // codeSent is unchanged.
                        Logger.logError(result);
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gianCode:
                sendVerifyCode();
                break;
            case R.id.next:
                if (!codeSent) {
                    ToastUtils.showToast(activity,"");
                } else {
                    // The code is trimmed both for the empty check and for the value passed on.
                    if (!TextUtils.isEmpty(testcode.getText().toString().trim())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("checkCode", testcode.getText().toString().trim());
                        // Request code 1 is the value onActivityResult checks before closing this
                        // screen after the second step succeeds.
                        startActivityForResult(new Intent(activity, SetPassword2Activity.class).putExtra("data", bundle), 1);
                    } else {
                        ToastUtils.showToast(activity, "");
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any other result, such as the user backing out of the second step, leaves this screen
        // open so the user can try again.
        if (resultCode == RESULT_OK && requestCode == 1) {
            finish();
        }
    }

}

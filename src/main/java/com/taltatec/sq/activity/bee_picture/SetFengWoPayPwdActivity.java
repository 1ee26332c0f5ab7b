/*
 * Checks the user with a verification code before opening ResetFengwoPayPwdActivity. The screen
 * shows a masked form of the cached account. It asks the server for a code while a one-second
 * Handler counts the button down from 60. Once the server reports the code as sent and one is
 * entered, it forwards that code and the asson id to the next screen. When that screen returns
 * RESULT_OK, an update_finance event is posted on EventBus and this screen finishes.
 */
package com.taltatec.sq.activity.bee_picture;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

//设置蜂窝支付密码
public class SetFengWoPayPwdActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    TextView ivBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_search)
    ImageView ivSearch;
    @Bind(R.id.tv_hintphone)
    TextView tvHintphone;
    @Bind(R.id.et_testcode)
    EditText etTestcode;
    @Bind(R.id.btn_get_authcode)
    Button btnGetAuthcode;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.activity_set_feng_wo_pay_pwd)
    LinearLayout activitySetFengWoPayPwd;

    /**
     * Set only when the server answers status 1; the Next button refuses to continue until then.
     */
    private boolean codeSent;//验证码已发送
    /**
     * The Handler shows the current value and then decrements it, and restores 60 when it reaches
     * zero.
     */
    private int countdownSeconds = 60;//倒计时
    private int countdownMessageWhat = 0;
    private String assonId;
    private String account;
    /**
     * Cleared by the first countdown tick and set again only when the countdown ends, so clicks in
     * that window send nothing.
     */
    private boolean canSendCode = true;

    @Override
    protected void initView() {
        tvTitle.setText("验证");
    }

    @Override
    protected void initData() {
        // The asson id goes into the code request and is forwarded to the next screen.
        assonId = getIntent().getStringExtra("asson_id");
        account = getIntent().getStringExtra("account");
        initHintPhone();
        initListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_feng_wo_pay_pwd;
    }

    // 设置提示文本手机号
    private void initHintPhone() {
        String cachedAccount = getAccount();
        // Keeps the first three and the tenth and eleventh characters, e.g. "12345678901" becomes
        // "123******01". Fewer than 11 characters makes substring throw
        // StringIndexOutOfBoundsException.
        String account = cachedAccount.substring(0, 3) + "******" + cachedAccount.substring(9, 11);
        tvHintphone.setText(account);
    }

    // 视图事件监听
    private void initListeners() {
        // 返回按钮点击
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeActivity();
            }
        });

        // 获取验证码点击
        btnGetAuthcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canSendCode) {
                    // The label changes at once; the first Handler tick follows one second later.
                    btnGetAuthcode.setText(countdownSeconds + "S");
                    countdownHandler.sendEmptyMessageDelayed(countdownMessageWhat, 1000);

                    // The account comes from getAccount(), not from the account extra read in
                    // initData.
                    String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                            .putIfValid("account", getAccount())
                            .putIfValid("type", 0)
                            .putIfValid("assonId", assonId)
                            .putIfValid("classify", 1));

                    postJson(ApiUrls.GET_TEST_CODE, params, new OnInputConfirmListener() {
                        @Override
                        public void onConfirm(String json) {
                            try {
                                JSONObject response = new JSONObject(json);
                                // Any other status shows the server's infoMsg. A JSON parse
                                // failure is only logged, so codeSent stays false in both cases.
                                if (response.optInt("status") == 1) {
                                    codeSent = true;
                                } else {
                                    Toast.makeText(SetFengWoPayPwdActivity.this, "" + response.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancel(String json) {
                        }
                    });

                    // Shown on every accepted click, whatever the server answers.
                    Toast.makeText(SetFengWoPayPwdActivity.this, "获取验证码", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // 下一步按钮点击
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etTestcode.getText().toString();
                if (!TextUtils.isEmpty(code)) {
                    // Whitespace-only input lands here with the wrong-code message, as does any
                    // input before codeSent is set. The untrimmed text is what gets forwarded.
                    if (!TextUtils.isEmpty(code.trim()) && codeSent) {
                        Intent intent = new Intent(SetFengWoPayPwdActivity.this, ResetFengwoPayPwdActivity.class);
                        intent.putExtra("asson_id", assonId);
                        intent.putExtra("test_code", code);
                        // Request code 9 is matched in onActivityResult.
                        startActivityForResult(intent, 9); // 9:请求码
                    } else {
                        Toast.makeText(SetFengWoPayPwdActivity.this, "输入的验证码错误", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(SetFengWoPayPwdActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // 倒计时 Handler
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (countdownSeconds > 0) {
                        canSendCode = false;
                        // Post-decrement: the first tick shows "60S" again and leaves 59. The tick
                        // showing "1S" leaves 0, so the following tick takes the reset branch.
                        btnGetAuthcode.setText(countdownSeconds-- + "S");
                        // Dropping pending messages before re-posting keeps a single tick queued,
                        // so repeated scheduling cannot speed up the countdown.
                        countdownHandler.removeCallbacksAndMessages(null);
                        countdownHandler.sendEmptyMessageDelayed(countdownMessageWhat, 1000);
                    } else {
                        countdownHandler.removeCallbacksAndMessages(null);
                        btnGetAuthcode.setText("获取验证码");
                        countdownSeconds = 60;
                        canSendCode = true;
                    }
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out, leaves this screen open for another try.
        if (requestCode == 9 && resultCode == RESULT_OK) {
            EventBus.getDefault().post(new MessageEvent("update_finance"));
            finish();
        }
    }
}

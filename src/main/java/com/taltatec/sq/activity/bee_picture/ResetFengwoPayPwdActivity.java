/*
 * Collects a new six-digit pay password twice and submits it. initData reads the asson_id and
 * test_code extras and wires the listeners. Once the first input holds six characters, it gives up
 * focusability to the second. The submit button checks length and equality, then posts JSON to the
 * reset-pay-password endpoint. On status 1 in the reply the activity reports RESULT_OK to its
 * caller and closes. assonId and testCode are set once in initData and shape every request from
 * this screen.
 */
package com.taltatec.sq.activity.bee_picture;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.view.PasswordInputView;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetFengwoPayPwdActivity extends BaseActivity {
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.passwordInputView)
    PasswordInputView passwordInputView;
    @Bind(R.id.passwordInputView_two)
    PasswordInputView passwordInputViewTwo;
    @Bind(R.id.btn_submit)
    Button btnSubmit;
    @Bind(R.id.activity_reset_fengwo_pay_pwd)
    LinearLayout activityResetFengwoPayPwd;

    /**
     * Null when no asson_id extra is passed; that case selects type 0 in the request.
     */
    private String assonId;
    /**
     * getStringExtra replaces this "", so it is null when test_code is absent; TextUtils.isEmpty
     * treats null and "" alike.
     */
    private String testCode = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_fengwo_pay_pwd;
    }

    @Override
    protected void initView() {
        tvTitle.setText("设置新密码");
    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        testCode = getIntent().getStringExtra("test_code");

        initListeners();
    }

    private void initListeners() {
        // Only the first input starts out focusable; the second gains focusability in
        // afterTextChanged.
        passwordInputView.setFocusable(true);
        passwordInputView.setCursorVisible(true);

        passwordInputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing the sixth digit of 123456 makes the trimmed length 6, so the
                // first input stops being focusable and the second becomes focusable with a
                // visible cursor. Any other length changes nothing.
                if (!TextUtils.isEmpty(s.toString().trim()) && s.toString().trim().length() == 6) {
                    passwordInputView.setFocusable(false);
                    passwordInputViewTwo.setFocusable(true);
                    passwordInputViewTwo.setCursorVisible(true);
                }
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            // Kept on the listener and rebuilt on each valid click, so a request never carries the
            // body of an earlier tap.
            private String requestBody;

            @Override
            public void onClick(View v) {
                //判断第一次密码输入格式是否正确
                if (TextUtils.isEmpty(passwordInputView.toString()) || passwordInputView.getText().toString().length() != 6) {
                    Toast.makeText(ResetFengwoPayPwdActivity.this, "密码输入格式错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                //判断第二次密码输入格式是否正确
                if (TextUtils.isEmpty(passwordInputViewTwo.toString()) || passwordInputViewTwo.getText().toString().length() != 6) {
                    Toast.makeText(ResetFengwoPayPwdActivity.this, "密码输入格式错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                //判断两次密码是否相同
                if (!passwordInputView.getText().toString().equals(passwordInputViewTwo.getText().toString())) {
                    Toast.makeText(ResetFengwoPayPwdActivity.this, "两次输入的密码不一致，请重新确认输入", Toast.LENGTH_SHORT).show();
                    passwordInputView.setText("");
                    passwordInputViewTwo.setText("");
                    // setFocusableInTouchMode(true) also makes the view focusable again, which
                    // undoes the setFocusable(false) from afterTextChanged and lets requestFocus
                    // succeed.
                    passwordInputView.setFocusableInTouchMode(true);
                    passwordInputView.requestFocus();
                    return;
                }
                //assonId 不为空时 type 为 1，否则为 0
                int type;
                // Example: an asson_id of "12" gives type 1, while a missing or empty extra gives
                // type 0.
                if (!TextUtils.isEmpty(assonId)) {
                    type = 1;
                } else {
                    type = 0;
                }
                //构建请求参数
                if (TextUtils.isEmpty(testCode)) {
                    // checkcode goes into the body only when the typed code was passed in; otherwise
                    // the two bodies are identical.
                    requestBody = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                            .putIfValid("account", getAccount())
                            .putIfValid("assonId", assonId)
                            .putIfValid("password", passwordInputView.getText().toString())
                            .putIfValid("password1", passwordInputViewTwo.getText().toString())
                            .putIfValid("type", type));
                } else {
                    requestBody = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                            .putIfValid("account", getAccount())
                            .putIfValid("assonId", assonId)
                            .putIfValid("password", passwordInputView.getText().toString())
                            .putIfValid("password1", passwordInputViewTwo.getText().toString())
                            .putIfValid("checkcode", testCode)
                            .putIfValid("type", type));
                }
                //提交数据
                postJson(ApiUrls.RESET_PAY_PASSWORD, requestBody, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String result) {
                        JSONObject ob;
                        try {
                            ob = new JSONObject(result);
                            // Any other status shows its message and leaves the screen open, and
                            // a result that isn't valid JSON is only logged.
                            if (ob.optInt("status") == 1) {
                                // optString yields "" when infoMsg is absent, so the toast can be
                                // empty. optInt above yields 0 for a missing status, which is
                                // treated as failure.
                                Toast.makeText(ResetFengwoPayPwdActivity.this, ob.optString("infoMsg") + "", Toast.LENGTH_SHORT).show();
                                // RESULT_OK is set before finish, so a caller that started this
                                // screen for a result receives it.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                Toast.makeText(ResetFengwoPayPwdActivity.this, ob.optString("infoMsg") + "", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel(String result) {
                    }
                });

            }
        });
    }


}

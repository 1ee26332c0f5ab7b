/*
 * Checks the user's current six-digit payment password with the server and, once the server
 * confirms it, moves on to ResetFengwoPayPwdActivity. initData reads the association id and
 * account extras, then initListeners makes the password field focusable and wires the back and
 * next buttons. The next button checks the length locally and builds a JSON body keyed by
 * whichever identity is present. It then posts that body to CHECK_PAY_PASSWORD and reacts to the
 * status in the reply.
 */
package com.taltatec.sq.activity.bee_picture;

import android.content.Intent;
import android.text.TextUtils;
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

public class YanzhengOldPwdActivity extends BaseActivity {
    @Bind(R.id.tv_back)
    TextView tvBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.passwordInputView)
    PasswordInputView passwordInputView;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.activity_yanzheng_old_pwd)
    LinearLayout activityYanzhengOldPwd;

    private String assonId;
    /**
     * Rebuilt on every press of the next button, so it only holds the body of the latest request.
     */
    private String requestParams;
    private String account;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yanzheng_old_pwd;
    }

    @Override
    protected void initView() {
        tvTitle.setText("验证");

    }

    @Override
    protected void initData() {
        assonId = getIntent().getStringExtra("asson_id");
        account = getIntent().getStringExtra("account");
        initListeners();
    }

    private void initListeners() {
        passwordInputView.setFocusable(true);
        passwordInputView.setCursorVisible(true);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeActivity();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejects anything but exactly six characters. For example, 12345 or 1234567 shows
                // the prompt and sends nothing.
                if (TextUtils.isEmpty(passwordInputView.getText().toString()) ||
                        passwordInputView.getText().toString().length() != 6) {
                    Toast.makeText(YanzhengOldPwdActivity.this, "请输入支付密码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The association id is used when it is non-empty. Otherwise the account extra
                // identifies the user, as when only "account" was passed in.
                if (!TextUtils.isEmpty(assonId)) {
                    requestParams = JsonParams.toJsonOrEmpty(
                            new JsonParams.JsonMap()
                                    .putIfValid("assonId", assonId)
                                    .putIfValid("password", passwordInputView.getText().toString()));
                } else {
                    requestParams = JsonParams.toJsonOrEmpty(
                            new JsonParams.JsonMap()
                                    .putIfValid("account", account)
                                    .putIfValid("password", passwordInputView.getText().toString()));
                }
                postJson(ApiUrls.CHECK_PAY_PASSWORD, requestParams, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String results) {
                        try {
                            JSONObject object = new JSONObject(results);
                            // optInt yields 0 for a missing key, so a reply without status takes
                            // the error branch. Navigation needs both status 1 and a "true" field
                            // equal to 1; status 1 with any other "true" value does nothing.
                            if (object.optInt("status") == 1) {
                                if (object.optInt("true") == 1) {
                                    Intent intent = new Intent(YanzhengOldPwdActivity.this, ResetFengwoPayPwdActivity.class);
                                    intent.putExtra("asson_id", assonId);

                                    startActivity(intent);
                                }
                            } else {
                                Toast.makeText(YanzhengOldPwdActivity.this, "" + object.optString("infoMsg"), Toast.LENGTH_SHORT).show();
                                // Clearing the field after a rejected password makes the user type
                                // all six digits again.
                                passwordInputView.setText("");
                            }
                        } catch (JSONException e) {
                            // A reply that is not valid JSON is only logged, and the screen stays
                            // as it was.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel(String errorMsg) {

                    }
                });
            }
        });
    }
}

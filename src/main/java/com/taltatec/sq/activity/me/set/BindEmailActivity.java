/*
 * Binds or unbinds an email address by asking the server to send a verification mail. The mode
 * comes from the BindEmailActivity.data extra. With no address, the user types one and the button
 * sends a bind request. With an address, the field is locked to it and the button sends an unbind
 * request. Both paths check the format first, then call sendVerifyEmail, whose success dialog ends
 * the screen with RESULT_OK.
 */
package com.taltatec.sq.activity.me.set;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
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
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.ValidateUtils;
import com.taltatec.sq.utils.ToastUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定email
 */
public class BindEmailActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.activity_bind_email)
    LinearLayout activityBindEmail;
    @Bind(R.id.email_input)
    EditText emailInput;
    @Bind(R.id.send)
    Button send;

    /**
     * Address passed in by the caller; null or empty selects bind mode. It is set in initView,
     * which must run before initData branches on it.
     */
    private String email;
    @Override
    protected void initView() {
        email = getIntent().getStringExtra("BindEmailActivity.data");
    }

    @Override
    protected void initData() {
        // Bind mode: the typed, trimmed address is sent with classify 3. An address that fails
        // ValidateUtils.isEmail only shows a centred toast and sends nothing.
        if(TextUtils.isEmpty(email)){//绑定
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String email = emailInput.getText().toString().trim();
                    if(ValidateUtils.isEmail(email)){
                        sendVerifyEmail(email,3);
                    }else{
                        ToastUtils.showToastAt(activity, "邮箱格式不正确", Gravity.CENTER, 0, 0);
                    }
                }
            });
        }else{
            send.setText(email);
            // Unbind mode: the field is disabled and prefilled, so the listener below reads the
            // passed-in address and sends classify 4.
            emailInput.setFocusable(false);
            emailInput.setEnabled(false);
            emailInput.setText(email);

            send.setBackgroundResource(R.drawable.btn_unbind);
            send.setText("解除绑定");
            send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String email = emailInput.getText().toString().trim();
                    if(ValidateUtils.isEmail(email)){
                        sendVerifyEmail(email,4);
                    }else{
                        ToastUtils.showToastAt(activity, "邮箱格式不正确", Gravity.CENTER, 0, 0);
                    }
                }
            });

            // 更改 closes this screen and opens a fresh one without the extra, which lands in bind
            // mode for a new address.
            titleBar.setRightText("更改");
            titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    startActivity(new Intent(activity, BindEmailActivity.class));
                }
            });
        }

    }



    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_email;
    }



    /**
     * Posts the address as account, the current account as user_id, the string type "1" and
     * classify (3 bind, 4 unbind). infoMsg is toasted for any status. Only status 1 shows a dialog
     * that cannot be cancelled; its button sets RESULT_OK and finishes. A reply that cannot be
     * parsed is printed, and onCancel only logs the reply.
     */
    private void sendVerifyEmail(String email,int type) {
        String uid = getAccount();

        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", email)
                .putIfValid("user_id", uid)
                .putIfValid("type", "1")
                .putIfValid("classify",type));

        postJson(ApiUrls.BIND_EMAIL, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    String msg = obj.optString("infoMsg");
                    ToastUtils.showToast(getBaseContext(), msg);
                    int stauts = obj.optInt("status", 0);
                    if (stauts == 1) {//请求成功
                        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                                .setTitle("提示")
                                .setCancelable(false)
                                .setMessage("已向您的邮箱发送一封验证邮件\n请登录你的邮箱查收并通过邮件验证")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        setResult(Activity.RESULT_OK);
                                        finish();

                                    }
                                }).create();
                        alertDialog.show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String json) {
                Logger.logError(json);
            }
        });
    }

}

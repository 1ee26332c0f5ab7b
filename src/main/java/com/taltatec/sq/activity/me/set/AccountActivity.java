/*
 * Lets the user view and change how the account is bound. onResume asks the server for account
 * info and writes the phone, email, QQ, WeChat and Weibo labels plus the password row title.
 * Clicks then branch on whether a label reads exactly 未绑定. The email, phone and password rows open
 * other screens, whose changes appear when onResume reloads. The three social rows either start
 * ShareSDK authorization, whose result reaches the private handler and then bindThirdParty, or
 * confirm an unbind that calls bindThirdParty directly; a successful request reloads the labels,
 * and progress toasts go through UIHandler to handleMessage.
 */
package com.taltatec.sq.activity.me.set;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.me.LoginHelper;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.ToastUtils;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户与安全
 */
public class AccountActivity extends BaseActivity implements Handler.Callback, View.OnClickListener, PlatformActionListener {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.isSetEmail)
    TextView isSetEmail;
    @Bind(R.id.email)
    RelativeLayout email;
    @Bind(R.id.isSetPhone)
    TextView isSetPhone;
    @Bind(R.id.phone)
    RelativeLayout phone;
    @Bind(R.id.password)
    RelativeLayout password;
    @Bind(R.id.isBindWechat)
    TextView isBindWechat;
    @Bind(R.id.wechat)
    RelativeLayout wechat;
    @Bind(R.id.isBindQQ)
    TextView isBindQQ;
    @Bind(R.id.QQ)
    RelativeLayout QQlayout;
    @Bind(R.id.isBindSinaBlog)
    TextView isBindSinaBlog;
    @Bind(R.id.sinablog)
    RelativeLayout sinablog;
    @Bind(R.id.activity_msg_push)
    LinearLayout activityMsgPush;
    @Bind(R.id.password_title)
    TextView passwordTitle;

    // 授权完成后按平台提交绑定请求
    private Handler handler = new Handler() {
        // This Handler is created with the no-argument constructor while the activity is built, so
        // it runs on that thread's looper. authorizePlatform and onComplete post the authorized
        // Platform here, which moves the bind request off whatever thread the ShareSDK callback
        // used.
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Messages whose obj is not a Platform are ignored.
            if (message.obj instanceof Platform) {
                Platform platform = (Platform) message.obj;
                String name = platform.getName();
                String userId = platform.getDb().getUserId();
                Logger.logError("openid = " + userId);
                // Keeps the exported authorization data in LoginHelper.pendingThirdId for later use.
                LoginHelper.pendingThirdId = platform.getDb().exportData();
                // what 2 makes handleMessage show the authorizing toast that matches the platform
                // name carried in obj.
                Message nameMessage = new Message();
                nameMessage.what = 2;
                nameMessage.obj = name;
                UIHandler.sendMessage(nameMessage, AccountActivity.this);
                // The model codes sent to the server are QQ 0, SinaWeibo 1 and Wechat 2, the same
                // values onClick passes to showUnbindDialog; type 0 marks a bind. A platform name
                // matching none of the three sends no request.
                if (name.equals(QQ.NAME)) {
                    bindThirdParty(0, userId, 0);
                } else if (name.equals(Wechat.NAME)) {
                    bindThirdParty(2, userId, 0);
                } else if (name.equals(SinaWeibo.NAME)) {
                    bindThirdParty(1, userId, 0);
                }
            }
        }
    };

    @Override
    protected void initView() {
        // Every row shares this activity's onClick, which switches on the clicked view's id.
        email.setOnClickListener(this);
        phone.setOnClickListener(this);
        password.setOnClickListener(this);
        wechat.setOnClickListener(this);
        QQlayout.setOnClickListener(this);
        sinablog.setOnClickListener(this);
    }

    /**
     * Nothing to load here: loadAccountInfo runs from onResume instead, so the labels also refresh
     * after returning from any screen opened in onClick.
     */
    @Override
    protected void initData() {
    }

    /**
     * Requests the record for the current account with type 0. Only when status is 1 does it copy
     * the server's strings into the labels. Those strings drive onClick: a row whose label reads
     * exactly 未绑定 is treated as unbound, and any other text as bound. A reply that is not JSON is
     * only printed, leaving the labels as they were.
     */
    private void loadAccountInfo() {
        String uid = getAccount();

        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", uid)
                .putIfValid("type", 0));
        postJson(ApiUrls.ACCOUNT_INFO, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    String msg = obj.optString("infoMsg");
                    int stauts = obj.optInt("status", 0);
                    if (stauts == 1) {//请求成功
                        JSONObject userInfo = obj.optJSONObject("UserInfo");
                        isSetPhone.setText(userInfo.optString("account", ""));
                        isSetEmail.setText(userInfo.optString("email", ""));
                        isBindQQ.setText(userInfo.optString("bindQQ", ""));
                        isBindWechat.setText(userInfo.optString("bindWx", ""));
                        isBindSinaBlog.setText(userInfo.optString("bindWb", ""));

                        // ispwd 0 means no password is set, giving 设置密码; any other value gives
                        // 修改密码.
                        int ispwd = userInfo.optInt("ispwd", 0);
                        passwordTitle.setText(ispwd == 0 ? "设置密码" : "修改密码");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String json) {
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        loadAccountInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.email:
                // A bound address is passed as BindEmailActivity.data, which opens that screen in
                // unbind mode; without the extra it opens in bind mode.
                String email1 = isSetEmail.getText().toString().trim();
                if (email1.equals("未绑定")) {
                    startActivity(new Intent(activity, BindEmailActivity.class));
                } else {
                    startActivity(new Intent(activity, BindEmailActivity.class)
                            .putExtra("BindEmailActivity.data", email1));
                }
                break;
            case R.id.phone:
                // Same pattern as email, with the phone number passed under
                // BindPhoneActivity.data.
                String phone1 = isSetPhone.getText().toString().trim();
                if (phone1.equals("未绑定")) {
                    startActivity(new Intent(activity, BindPhoneActivity.class));
                } else {
                    startActivity(new Intent(activity, BindPhoneActivity.class)
                            .putExtra("BindPhoneActivity.data", phone1));
                }
                break;
            case R.id.password:
                // The password screen is only reachable when hasAccount() is true. Otherwise
                // the user is sent to login.
                if (hasAccount()) {
                    startActivity(new Intent(activity, SetPasswordActivity.class));
                } else {
                    navigateTo(LoginActivity.class, null);
                }
                break;
            case R.id.wechat:
                String wechat1 = isBindWechat.getText().toString().trim();
                // Unbound: clear ShareSDK's stored WeChat account, then authorize a new Wechat
                // instance with SSOSetting(false). Bound: ask to unbind with model 2.
                if (wechat1.equals("未绑定")) {
                    //绑定并授权微信
                    removeShareAccount(Wechat.NAME);
                    authorizePlatform(new Wechat(this), false);
                } else {//解除绑定
                    showUnbindDialog(2);
                }
                break;
            case R.id.QQ:
                String isBindQQ1 = isBindQQ.getText().toString().trim();
                if (isBindQQ1.equals("未绑定")) {
                    //绑定并授权 QQ
                    removeShareAccount(QQ.NAME);
                    authorizePlatform(new QQ(this), false);
                } else {//解除绑定
                    showUnbindDialog(0);
                }
                break;
            case R.id.sinablog:
                String isBindSina1 = isBindSinaBlog.getText().toString().trim();
                if (isBindSina1.equals("未绑定")) {
                    //绑定并授权新浪微博
                    removeShareAccount(SinaWeibo.NAME);
                    authorizePlatform(new SinaWeibo(this), false);
                } else {//解除绑定
                    showUnbindDialog(1);
                }
                break;
        }
    }


    /**
     * Only the positive button sends a request: bindThirdParty with a null openid and type 1
     * (unbind) for the given model code, for example 0 for QQ. The negative button just closes the
     * dialog.
     */
    private void showUnbindDialog(final int model) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setTitle("提示")
                .setMessage("解绑后您将不能通过该方式继续登录，是否解绑？")
                .setPositiveButton("解绑", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        bindThirdParty(model, null, 1);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        alertDialog.show();
    }

    /**
     * If the platform already holds a valid session with a non-empty user id, it skips the SDK
     * round trip: it shows the already-exists toast (what 1) and posts the platform straight to
     * handler. Otherwise it registers this activity as listener and calls showUser(null), whose
     * outcome arrives in onComplete, onError or onCancel.
     */
    private void authorizePlatform(Platform platform, Boolean isLogin) {
        if (platform.isValid() && !TextUtils.isEmpty(platform.getDb().getUserId())) {
            UIHandler.sendEmptyMessage(1, AccountActivity.this);
            Message msg = new Message();
            msg.obj = platform;
            handler.sendMessage(msg);
        } else {
            platform.setPlatformActionListener(this);
            // isLogin goes straight to SSOSetting; every caller in this class passes false.
            platform.SSOSetting(isLogin);
            platform.showUser(null);
        }
    }

    /**
     * Clears ShareSDK's stored authorization for the named platform, so the authorizePlatform call
     * that follows does not reuse an earlier account.
     */
    private void removeShareAccount(String platFormName) {
        Platform platform = ShareSDK.getPlatform(platFormName);
        platform.removeAccount();
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        Logger.logError("Sharesdk = onComplete1");
        // Only the user-info action started by showUser leads to a bind. It shows the success
        // toast (what 5) and hands the platform to handler.
        if (i == Platform.ACTION_USER_INFOR) {

            UIHandler.sendEmptyMessage(5, AccountActivity.this);
            Logger.logError("Sharesdk = onComplete : 姓名=" + platform.getDb().getUserName() + " - UserId=" + platform.getDb().getUserId()
                    + " - 平台名称=" + platform.getName() + " -  - 用户头像=" + platform.getDb().getUserIcon() + " - 用户性别" + platform.getDb().getUserGender());

            Message msg = new Message();
            msg.obj = platform;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Logger.logError("Sharesdk = onError");
        // A failed user-info request shows the error toast (what 4); other actions only log, and
        // the stack trace is printed in every case.
        if (i == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(4, AccountActivity.this);
        }
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Logger.logError("Sharesdk = onCancel");
        if (i == Platform.ACTION_USER_INFOR) {
            // A cancelled user-info request shows the cancel toast (what 3), and nothing is sent
            // to the server.
            UIHandler.sendEmptyMessage(3, AccountActivity.this);
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Receives the what codes sent through UIHandler in this class: 1 session already present,
        // 2 authorizing with the platform name in obj, 3 cancelled, 4 error, 5 success. Other
        // codes do nothing, and the method returns false.
        switch (msg.what) {
            case 1: {// 用户信息已存在
                Toast.makeText(AccountActivity.this, "用户信息已存在，正在跳转授权操作......", Toast.LENGTH_SHORT).show();
            }
            break;
            case 2: {// 正在授权绑定
                String plat = String.valueOf(msg.obj);
                if (plat.equals(Wechat.NAME)) {
                    Toast.makeText(AccountActivity.this, "使用微信帐号授权绑定中...", Toast.LENGTH_SHORT).show();
                } else if (plat.equals(QQ.NAME)) {
                    Toast.makeText(AccountActivity.this, "使用QQ帐号授权绑定中...", Toast.LENGTH_SHORT).show();
                } else if (plat.equals(SinaWeibo.NAME)) {
                    Toast.makeText(AccountActivity.this, "使用新浪微博帐号授权绑定中...", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case 3: {// 操作被取消
                Toast.makeText(AccountActivity.this, "授权绑定操作已取消", Toast.LENGTH_SHORT).show();
            }
            break;
            case 4: {// 操作遇到错误
                Toast.makeText(AccountActivity.this, "授权绑定操作遇到错误，请阅读Logcat输出", Toast.LENGTH_SHORT).show();
            }
            break;
            case 5: {// 授权绑定成功
                Toast.makeText(AccountActivity.this, "授权绑定成功", Toast.LENGTH_SHORT).show();
            }
            break;
        }
        return false;
    }

    /**
     * Posts account, openid, model (0 QQ, 1 Weibo, 2 WeChat) and type (0 bind, 1 unbind) to the
     * bind endpoint. The server's infoMsg is toasted whatever the status. Only status 1 reloads
     * the account info, so the labels, and with them the next click's branch, reflect the change.
     * onCancel only logs the reply.
     */
    private void bindThirdParty(int model, String openid, int type) {
        String json = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", getAccount())
                .putIfValid("openid", openid)
                .putIfValid("model", model)
                .putIfValid("type", type));
        postJson(ApiUrls.BIND_THIRD_ACCOUNT, json, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String json) {
                try {
                    JSONObject obj = new JSONObject(json);
                    String msg = obj.optString("infoMsg");
                    ToastUtils.showToast(getBaseContext(), msg);
                    int stauts = obj.optInt("status", 0);
                    if (stauts == 1) {//请求成功
                        loadAccountInfo();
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

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds this activity's annotated view fields through ButterKnife after the base setup in
        // super.onCreate.
        ButterKnife.bind(this);
    }
}

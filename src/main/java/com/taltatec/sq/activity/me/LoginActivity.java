/*
 * Drives a login screen with three routes: an SMS verification code, a password, or a ShareSDK
 * third-party account (WeChat, Sina Weibo, QQ). initData wires every view to onClick and then
 * calls toggleLoginMode, which flips loginMode from 0 to 1, so the screen opens in password mode.
 * The SMS route needs requestCode to succeed first: only a server status of 1 sets codeSent, which
 * the login button checks. For third-party login, loginWithPlatform either posts an already
 * authorized Platform straight to LoginHandler or asks ShareSDK for user info. The callbacks post
 * status toasts through UIHandler to handleMessage and hand the Platform to LoginHandler, which
 * calls LoginHelper.login.
 */
package com.taltatec.sq.activity.me;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.taltatec.sq.R;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.DeletableListPopup;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.ValidateUtils;
import com.taltatec.sq.utils.PreferenceUtils;
import com.taltatec.sq.utils.SmsCountDownTimer;
import com.taltatec.sq.utils.ToastUtils;
import com.mob.tools.utils.UIHandler;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for all bound views, its own PlatformActionListener for
 * ShareSDK authorization results, and its own Handler.Callback, so UIHandler messages with what
 * codes 1 to 5 land in handleMessage.
 */
public class LoginActivity extends BaseActivity implements Handler.Callback, View.OnClickListener, PlatformActionListener {

    @Bind(R.id.actionbar_left)
    TextView actionbarLeft;
    @Bind(R.id.actionbar_right)
    TextView actionbarRight;
    @Bind(R.id.actionbar_title)
    TextView actionbarTitle;
    @Bind(R.id.login_phone)
    EditText loginPhone;
    @Bind(R.id.login_gain_code)
    Button loginGainCode;
    @Bind(R.id.login_code)
    EditText loginCode;
    @Bind(R.id.login)
    Button login;
    @Bind(R.id.flag)
    TextView flag;
    @Bind(R.id.login_wechat)
    ImageView loginWechat;
    @Bind(R.id.login_sina)
    ImageView loginSina;
    @Bind(R.id.login_qq)
    ImageView loginQq;
    @Bind(R.id.login_forgetpas)
    TextView loginForgetpas;
    @Bind(R.id.login_register)
    LinearLayout loginRegister;
    @Bind(R.id.login_pas_layout)
    RelativeLayout loginPasLayout;

    private SmsCountDownTimer codeTimer;
    /**
     * loginCode holds either the SMS code or the password, depending on this mode. It starts at 0,
     * but initData toggles it once, so the first screen the user sees is password mode (1).
     */
    private int loginMode = 0; // 0 为短信验证码登录模式，1 为密码登录模式
    /**
     * Becomes true only when the verify-code request returns status 1, and nothing here resets it.
     * Once set, later SMS logins skip the "get a code first" check.
     */
    private boolean codeSent;
    @Bind(R.id.accoutSpinner)
    ImageView accoutSpinner;
    @Bind(R.id.savePas)
    CheckBox savePas;

    /**
     * Password stashed when switching to SMS mode and restored when switching back. It is empty at
     * start, so the first entry into password mode shows an empty field.
     */
    private String savedPassword = "";
    /**
     * Last position chosen or deleted in the history popup; it is passed back to the popup as the
     * initially selected row.
     */
    private int historyIndex = 0;
    /**
     * Snapshot of the history map's keys, taken when the popup opens; the select callback uses it
     * to turn a row position into an account name.
     */
    String[] accountNames = null;

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        setTranslucentStatus();
        // ShareSDK must be initialized before onClick builds Wechat, SinaWeibo or QQ platform
        // objects.
        ShareSDK.initSDK(this);

        actionbarLeft.setOnClickListener(this);
        actionbarRight.setOnClickListener(this);
        actionbarTitle.setOnClickListener(this);
        loginPhone.setOnClickListener(this);
        loginGainCode.setOnClickListener(this);
        loginCode.setOnClickListener(this);
        login.setOnClickListener(this);
        loginWechat.setOnClickListener(this);
        loginQq.setOnClickListener(this);
        loginSina.setOnClickListener(this);
        loginForgetpas.setOnClickListener(this);
        loginRegister.setOnClickListener(this);
        accoutSpinner.setOnClickListener(this);

        // Must come after setOnClickListener, because registering a click listener makes a view
        // clickable again. The button stays unclickable until the text watchers allow it.
        login.setClickable(false);
        loginPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables login only when the trimmed phone is exactly 11 characters and the
                // trimmed code or password is at least 6. For example, "13800000000" with "123456"
                // enables it, while a 5-character password keeps it disabled.
                if (loginPhone.getText().toString().trim().length() == 11
                        && loginCode.getText().toString().trim().length() >= 6)
                    login.setClickable(true);
                else
                    login.setClickable(false);
            }
        });
        // Mirrors the phone watcher, so editing either field re-runs the same 11/6 length rule.
        loginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (loginPhone.getText().toString().trim().length() == 11
                        && loginCode.getText().toString().trim().length() >= 6)
                    login.setClickable(true);
                else
                    login.setClickable(false);
            }
        });

        // Flips the initial 0 to 1 and sets up the password-mode views, hints and masking.
        toggleLoginMode();
        savePas.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The save-password preference is written only in password mode; in SMS mode the
                // checkbox is hidden anyway.
                if (loginMode == 1) {
                    PreferenceUtils.putBoolean(activity, "isSavePas", isChecked);
                }
            }
        });
        // Runs after the listener is attached, so restoring the state fires the listener. Since
        // loginMode is already 1, it writes the same value back.
        savePas.setChecked(PreferenceUtils.getBoolean(activity, "isSavePas", false));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    private void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionbar_left:
                exitActivity();
                break;
            case R.id.actionbar_right:
                toggleLoginMode();
                break;
            case R.id.accoutSpinner:// 若是用户点击得是这个按钮，隐藏输入法，显示历史账号
                // If the keyboard is active and a view has focus but no window token, neither
                // branch opens the popup.
                if (loginMode == 1) {// 只有密码登录时才显示
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive() && getCurrentFocus() != null) {// 输入法是开启状态，隐藏输入法
                        if (getCurrentFocus().getWindowToken() != null) {
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                            showAccountHistory();
                        }
                    } else {// 输入法是关闭状态
                        showAccountHistory();
                    }
                }
                break;
            case R.id.login_gain_code:
                requestCode();
                break;
            case R.id.login:
                if (loginMode == 0) {// 使用验证码登录
                    // The SMS route refuses to log in until a code request has succeeded; the
                    // password route below has no such check.
                    if (!codeSent) {
                        ToastUtils.showToast(activity, "请先获取验证码");
                        return;
                    }
                    if (!TextUtils.isEmpty(loginCode.getText().toString().trim())) {
                        // Passes phone, an empty password and the code. The remaining arguments
                        // ("", -1, "") are the third-party fields, which LoginHandler fills with
                        // "4", a platform index and the openid.
                        LoginHelper.login(this, loginPhone.getText()
                                .toString().trim(), "", loginCode
                                .getText().toString().trim(), "", -1, "");
                    } else {
                        ToastUtils.showToast(activity, "验证码错误");
                    }
                } else if (loginMode == 1) {
                    // In password mode the loginCode field's text is sent as the password
                    // argument, and the code argument is empty.
                    LoginHelper.login(this, loginPhone.getText().toString()
                            .trim(), loginCode.getText().toString().trim(), "",
                            "", -1, "");
                }
                break;
            case R.id.login_forgetpas:
                navigateTo(ForgetPasActivity.class, null);
                break;
            case R.id.login_register:
                navigateTo(RegisterActivity.class, null);
                break;
            case R.id.login_wechat:
                // Passes false for the SSO flag to ShareSDK for all three platforms.
                loginWithPlatform(new Wechat(this), false);
                break;
            case R.id.login_sina:
                loginWithPlatform(new SinaWeibo(this), false);
                break;
            case R.id.login_qq:
                loginWithPlatform(new QQ(this), false);
                break;
        }
    }

    /**
     * 显示历史账户列表，可选择或删除
     */
    private void showAccountHistory() {
        // History is stored as a map from account name to password. A null map and an empty map
        // both end in the same "no history" toast.
        @SuppressWarnings("unchecked")
        final Map<String, String> accountHistory = (Map<String, String>) PreferenceUtils
                .getObject(activity, "accountHistory");
        if (accountHistory == null) {
            Logger.logError("jjj map =null");
            ToastUtils.showToastAt(activity, "没有历史账户信息", Gravity.CENTER, 0, 0);
            return;
        }
        if (accountHistory.size() == 0) {
            Logger.logError("jjj map.size() == 0");
            ToastUtils.showToastAt(activity, "没有历史账户信息", Gravity.CENTER, 0, 0);
            return;
        }

        // The array order follows the map's key-set iteration order, and the popup rows use that
        // same order, so a row position indexes accountNames directly.
        accountNames = new String[accountHistory.keySet().size()];
        accountNames = accountHistory.keySet().toArray(accountNames);
        DeletableListPopup popup = new DeletableListPopup(activity,
                new DeletableListPopup.OnItemSelectListener() {

                    @Override
                    public void onItemSelect(AdapterView<?> parent, View view, int position, long id, String selectedItem) {
                        historyIndex = position;
                        // The popup reports a delete with a null parent and id -1. The entry is
                        // removed and the whole map is written back to preferences.
                        if (parent == null && id == -1) {// 删除
                            if(accountHistory.containsKey(selectedItem)) {
                                accountHistory.remove(selectedItem);
                                PreferenceUtils.putObject(activity,
                                        "accountHistory", accountHistory);
                            }
                            return;
                        }
                        // 不删除，点击项
                        if (accountHistory == null) {
                            return;
                        }
                        // Choosing an account fills the phone field and puts the stored password
                        // for that key into loginCode.
                        loginPhone.setText(accountNames[position]);
                        loginCode
                                .setText( accountHistory
                                        .get(accountNames[position]));
                    }
                }, historyIndex, true, accountNames);
        popup.show(loginPhone);
    }

    private void exitActivity() {
        finish();
        // Runs after finish() to replace the default exit transition with the app's own
        // animations.
        overridePendingTransition(R.anim.noting, R.anim.publish_anim_end);
    }

    private void toggleLoginMode() {
        // Alternates between 0 and 1; any other value would become 1.
        loginMode = loginMode == 1 ? 0 : 1;
        if (loginMode == 1) {
            loginGainCode.setVisibility(View.GONE);
            loginPasLayout.setVisibility(View.VISIBLE);
            accoutSpinner.setVisibility(View.VISIBLE);
            savePas.setVisibility(View.VISIBLE);

            loginCode.setHint(getString(R.string.login_hint_pas));
            loginCode.setTransformationMethod(PasswordTransformationMethod.getInstance());
            actionbarRight.setText("短信登录");
            actionbarTitle.setText("密码登录");
            loginCode.setText(savedPassword);// 恢复刚才被暂存得密码
        } else {
            loginGainCode.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the layout's space reserved in SMS mode.
            loginPasLayout.setVisibility(View.INVISIBLE);
            accoutSpinner.setVisibility(View.GONE);
            savePas.setVisibility(View.GONE);

            loginCode.setHint(getString(R.string.login_hint_code));
            // Shows the SMS code as plain text instead of masking it like a password.
            loginCode.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            actionbarRight.setText("密码登录");
            actionbarTitle.setText("短信登录");
            savedPassword = loginCode.getText().toString().trim();//暂存密码
            loginCode.setText("");
        }
    }

    /**
     * 获取验证码
     */
    private void requestCode() {
        // Checks the network before the phone number, so an offline user sees only the network
        // toast.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtils.showToast(this, "请连接网络");
            return;
        }
        if (checkPhone()) {
            // 倒计时
            codeTimer = new SmsCountDownTimer(LoginActivity.this, 60000, 1000,
                    loginGainCode);
            codeTimer.start();

            requestVerifyCode(loginPhone.getText().toString().trim());
        }
    }

    /**
     * 请求服务器发送验证码
     *
     * @param message 手机号
     */
    private void requestVerifyCode(String message) {
        JsonParams.JsonMap jsonMap = new JsonParams.JsonMap();
        jsonMap.putIfValid("account", message);
        jsonMap.putIfValid("type", "0");
        jsonMap.putIfValid("classify", 6);

        // The map with account, type and classify is turned into a JSON string and posted to
        // SEND_VERIFY_CODE.
        String json = JsonParams.toJsonOrEmpty(jsonMap);
        postJson(ApiUrls.SEND_VERIFY_CODE, json, new OnInputConfirmListener() {
            @Override
            public void onCancel(String error) {
                // A transport failure is only logged; the countdown keeps running and codeSent is
                // left unchanged.
                Logger.logError(error);
            }

            @Override
            public void onConfirm(String info) {
                try {
                    JSONObject resultJSON = new JSONObject(info);
                    // The server message is shown for both success and failure.
                    String infoMsg = resultJSON.optString("infoMsg");
                    ToastUtils.showToast(getBaseContext(), infoMsg);
                    // A missing status defaults to 0 and is handled as a failure, which resets the
                    // countdown.
                    int status = resultJSON.optInt("status", 0);
                    if (status == 1) {
                        codeSent = true;
                    } else {
                        codeTimer.onFinish();// 请求验证码失败动画归位
                    }
                } catch (JSONException e) {
                    // Unparseable replies only print the stack trace, so codeSent and the timer
                    // stay as they were.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 验证手机号码合法性
     *
     * @return T：合法
     */
    private boolean checkPhone() {
        // Rejects an empty trimmed number first, then anything ValidateUtils.isMobileNo does not
        // accept.
        if (TextUtils.isEmpty(loginPhone.getText().toString().trim())) {
            ToastUtils.showToast(this, "请输入手机号");
            return false;
        } else if (!ValidateUtils.isMobileNo(loginPhone.getText().toString().trim())) {
            ToastUtils.showToast(this, "您输入的手机号码有误");
            return false;
        } else {
            return true;
        }
    }


    @Override
    public void onBackPressed() {
        // The system back handling runs first, then exitActivity applies the custom exit
        // animation.
        super.onBackPressed();
        exitActivity();
    }


    // 第三方登录
    private void loginWithPlatform(Platform platform, Boolean isSSO) {
        // A hint toast is shown before either branch, because both paths end in asynchronous work.
        ToastUtils.showToastAt(activity, "请稍等", Gravity.CENTER, 0, 0);
        // 如果用户已经授权，则直接跳到登录操作
        if (platform.isValid()
                && !TextUtils.isEmpty(platform.getDb().getUserId())) {
            // Already authorized, with a stored user id: this shows toast code 1 and sends the
            // Platform straight to LoginHandler without a new authorization.
            UIHandler.sendEmptyMessage(1, this);
            Message msg = new Message();
            msg.obj = platform;
            handler.sendMessage(msg);
        } else {
            // Otherwise the activity becomes the listener, and showUser(null) starts authorization
            // and a fetch of the current user's profile. The result arrives in onComplete, onError
            // or onCancel.
            platform.setPlatformActionListener(this);
            platform.SSOSetting(isSSO);
            // 获取用户资料
            platform.showUser(null);
        }
    }

    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> arg2) {
        Logger.logError("Sharesdk = onComplete1");
        // Only the user-info action is handled. It queues success toast 5, then forwards the
        // Platform to LoginHandler like the already-authorized path.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(5, this);
            Logger.logError("Sharesdk = onComplete"
                    + " : 姓名=" + platform.getDb().getUserName() + " - UserId="
                    + platform.getDb().getUserId() + " - 平台名称="
                    + platform.getName() + " - " + " - 用户头像="
                    + platform.getDb().getUserIcon() + " - 用户性别"
                    + platform.getDb().getUserGender());
            Message msg = new Message();
            msg.obj = platform;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        Logger.logError("Sharesdk = onError");
        if (action == Platform.ACTION_USER_INFOR) {
            // Only user-info failures get toast 4; the stack trace is printed for any action.
            UIHandler.sendEmptyMessage(4, this);
        }
        t.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Logger.logError("Sharesdk = onCancel");
        if (action == Platform.ACTION_USER_INFOR) {
            // Only user-info cancellations get toast 3.
            UIHandler.sendEmptyMessage(3, this);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Codes: 1 means already authorized; 2 means logging in, with the platform name in obj; 3
        // means cancelled; 4 means error; 5 means authorized. Unknown codes are ignored.
        switch (msg.what) {
            case 1: {
                Toast.makeText(this, "用户信息已存在，正在跳转登录操作......",
                        Toast.LENGTH_SHORT).show();
            }
            break;
            case 2: {
                String platform = String.valueOf(msg.obj);
                if (platform.equals(Wechat.NAME)) {
                    Toast.makeText(this, "使用微信帐号登录中...", Toast.LENGTH_SHORT)
                            .show();
                } else if (platform.equals(QQ.NAME)) {
                    Toast.makeText(this, "使用QQ帐号登录中...", Toast.LENGTH_SHORT)
                            .show();
                } else if (platform.equals(SinaWeibo.NAME)) {
                    Toast.makeText(this, "使用新浪微博帐号登录中...",
                            Toast.LENGTH_SHORT).show();
                }

            }
            break;
            case 3: {
                Toast.makeText(this, "授权操作已取消", Toast.LENGTH_SHORT).show();
            }
            break;
            case 4: {
                Toast.makeText(this, "授权操作遇到错误，请阅读Logcat输出", Toast.LENGTH_SHORT).show();
            }
            break;
            case 5: {
                Toast.makeText(this, "授权成功，正在跳转登录操作…", Toast.LENGTH_SHORT).show();
            }
            break;
        }
        // Returns false for all codes, reporting the message as not consumed.
        return false;
    }

    /**
     * Receives Platform objects from loginWithPlatform and onComplete; onDestroy clears it and
     * sets it to null.
     */
    private LoginHandler handler = new LoginHandler(this);

    /**
     * A static class holding only a WeakReference, so queued messages do not keep a finished
     * activity reachable.
     */
    public static class LoginHandler extends Handler {
        WeakReference<Activity> activityRef;

        LoginHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            LoginActivity activity = (LoginActivity) activityRef.get();
            // The activity may already have been collected; the message is then dropped.
            if (activity == null)
                return;

            // Ignores any message whose obj is not a Platform.
            if (!(msg.obj instanceof Platform))
                return;
            Platform platform = (Platform) msg.obj;
            String name = platform.getName();
            String openid = platform.getDb().getUserId();

            Logger.logError("openid = " + openid);

            // The platform's exported account data is parked in LoginHelper.pendingThirdId, a
            // static field, for LoginHelper to use after the login call.
            String token = platform.getDb().exportData();
            // 暂存第三方平台导出的用户数据
            LoginHelper.pendingThirdId = token;

            Message msg0 = new Message();
            msg0.what = 2;
            msg0.obj = name;
            // Sends what 2 with the platform name so handleMessage shows the platform-specific
            // "logging in" toast.
            UIHandler.sendMessage(msg0, activity);

            // Third-party logins pass "4" as the type and a platform index (QQ 0, Sina Weibo 1,
            // WeChat 2) plus the openid, leaving phone, password and code empty. A name matching
            // none of these makes no login call.
            if (name.equals(QQ.NAME)) {
                LoginHelper.login(activity, "", "", "", "4", 0, openid);
            } else if (name.equals(Wechat.NAME)) {
                LoginHelper.login(activity, "", "", "", "4", 2, openid);

            } else if (name.equals(SinaWeibo.NAME)) {
                LoginHelper.login(activity, "", "", "", "4", 1, openid);

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops pending Platform messages, so no login starts after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

}

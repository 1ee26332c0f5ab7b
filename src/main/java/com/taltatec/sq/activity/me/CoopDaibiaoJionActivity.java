/*
 * Hosts a web page for joining a chat group and carries out the join through JavaScript callbacks.
 * JoinJsBridge stores the page's channel in chatGroupId. It then registers and logs in a new
 * account, logs in an existing one, or goes straight to the group. A successful app login saves
 * the account, resets local contact data and signs the same name into the Hyphenate chat server,
 * creating the chat account first when needed. Every successful path ends in openChatGroup. The
 * shared loadingDialog spans these asynchronous steps and is dismissed on their failure paths.
 */
package com.taltatec.sq.activity.me;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;

import com.taltatec.sq.MainActivity;
import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.activity.me.db.UserDbHelper;
import com.taltatec.sq.manager.AppManager;
import com.taltatec.sq.callback.OnInputConfirmListener;
import com.taltatec.sq.base.BaseH5DetailActivity;
import com.taltatec.sq.utils.ApiUrls;
import com.taltatec.sq.utils.AppUtils2;
import com.taltatec.sq.utils.JsonParams;
import com.taltatec.sq.utils.LoadingDialog;
import com.taltatec.sq.utils.Logger;
import com.taltatec.sq.utils.NetworkUtil;
import com.taltatec.sq.utils.PreferenceUtils;
import com.taltatec.sq.utils.ToastUtils;
import com.taltatec.sq.utils.UserPrefs;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class CoopDaibiaoJionActivity extends BaseH5DetailActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.detail_webview_layout)
    LinearLayout detailWebviewLayout;
    @Bind(R.id.activity_new_coop_detail_h5)
    LinearLayout activityNewCoopDetailH5;
    private String targetUrl;
    /**
     * Shared progress dialog. It is created by the bridge or by register's reply handler, and it
     * is dismissed by login, by loginChatServer or by register's final else branch.
     */
    private LoadingDialog loadingDialog;
    /**
     * Assigned by every bridge method before any network call and read only by openChatGroup, so
     * it must be set before the asynchronous chain finishes.
     */
    private String chatGroupId;

    @Override
    protected void initView() {

        // The account is appended with '&', so the incoming url is expected to carry a query
        // string already. Without a saved account the page gets the url unchanged.
        targetUrl = getIntent().getStringExtra("url");
        if (hasAccount()) {
            targetUrl += "&user=" + getAccount();
        }
    }

    @Override
    protected void initData() {
        // JoinJsBridge is passed as the page's JavaScript interface, and its @JavascriptInterface
        // methods are the only entry points into the join flow.
        loadWebPage(targetUrl, new JoinJsBridge(), detailWebviewLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coop_daibiao_jion;
    }

    /**
     * Methods callable from the page's JavaScript. Each one records the channel in chatGroupId
     * first, because every path ends in openChatGroup, which reads it.
     */
    public class JoinJsBridge {
        // 加入群
        @JavascriptInterface
        public void joinChatGroup(String mobile, String channel, String code) {
            chatGroupId = channel;
            // Registers with the fixed password "000000", which login later recognises. The full
            // chain is register ok, then login, then signUpChatAccount, then loginChatServer, then
            // openChatGroup.
            register(mobile, "000000", code);
        }

        @JavascriptInterface
        public void joinChatGroupByCurrent(String channel) {
            chatGroupId = channel;
            // Skips every login step and opens the group with whatever account is already signed
            // in.
            openChatGroup();
        }

        @JavascriptInterface
        public void joinChatGroupByAccount(String account, String pass, String channel) {
            chatGroupId = channel;
            loadingDialog = new LoadingDialog(CoopDaibiaoJionActivity.this);
            loadingDialog.setLoadingText("正在为您加载数据...");
            loadingDialog.show();
            loadingDialog.setCancelable(false);
            // Logs in with the credentials the page supplied, with no SMS code or third-party
            // data, so thirdType is -1 and openid is empty. The dialog shown above is dismissed
            // later by login or by loginChatServer.
            login(getApplicationContext(), account, pass, "", "1", -1, "");
        }


    }

    /**
     * 注册新用户
     *
     * @param cellphone 注册的手机号
     */
    private void register(final String cellphone, String password, String verifyCode) {
        // This dialog covers only the registration request. A second, shared dialog takes over for
        // the login that follows.
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.setLoadingText("正在为您注册，请稍等...");
        dialog.show();
        dialog.setCancelable(false);
        String jsonString = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", cellphone)
                .putIfValid("name", "小蜜蜂")
                .putIfValid("passWord", password)
                .putIfValid("checkCode", verifyCode)
                .putIfValid("clientType", "1"));
        NetworkUtil.postJson(ApiUrls.REGISTER, jsonString, new OnInputConfirmListener() {

            @Override
            public void onConfirm(String jsonResult) {
                dialog.dismiss();
                try {
                    JSONObject json = new JSONObject(jsonResult);
                    String info_msg = json.optString("infoMsg");
                    ToastUtils.showToast(CoopDaibiaoJionActivity.this, info_msg);

                    // The shared dialog is shown before the status is checked so that it covers
                    // the next login. The final else dismisses it when neither branch continues.
                    loadingDialog = new LoadingDialog(CoopDaibiaoJionActivity.this);
                    loadingDialog.setLoadingText("正在为您加载数据...");
                    loadingDialog.show();
                    loadingDialog.setCancelable(false);

                    int status = json.optInt("status", 0);
                    // Status 1 means a new account was created, so the code logs in with the same
                    // phone and password. A missing status counts as 0.
                    if (status == 1) {
                        login(getApplicationContext(), cellphone, password, "", "1", -1, "");
                    } else if ("此账号已存在".equals(info_msg)) {
                        // When the server reports that the account already exists, the join skips
                        // login and opens the group directly. This depends on the exact message
                        // text.
                        openChatGroup();
                    } else {
                        loadingDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String s) {
                // The shared dialog is created only when a reply arrives, so a cancelled request
                // needs to close only the registration dialog.
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts the app login and, on success, saves the session and continues to the chat server. It
     * is called from register and from the bridge, and both callers rely on it to dismiss
     * loadingDialog on a failed status or a cancellation.
     */
    public void login(final Context context, final String account, final String passWord, String smscode, String clientType, int thirdType, String openID) {
        String jsonString = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", account)
                .putIfValid("passWord", passWord)
                .putIfValid("checkcode", smscode)
                .putIfValid("clientType", clientType)
                .putIfValid("thirdType", thirdType)
                .putIfValid("openid", openID));
        NetworkUtil.postJson(context, ApiUrls.LOGIN, jsonString, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String jsonResult) {
                try {
                    JSONObject json = new JSONObject(jsonResult);
                    // Status is read as a string, so a numeric 1 in the JSON also matches "1". An
                    // absent status reads as "0".
                    String status = json.optString("status", "0");
                    if (status.equals("1")) {
                        UserPrefs.saveUserJson(context, jsonResult);
                        // 将登录信息保存在sp中
                        UserPrefs.saveAccount(context, account, passWord);

                        // 将登录账号保存到历史记录中
                        Map<String, String> accountHistory = (Map<String, String>) PreferenceUtils.getObject(context, "accountHistory");
                        // accountHistory maps each account to a saved password. A missing map
                        // starts a new one, and logging in again with the same account overwrites
                        // that account's value.
                        if (accountHistory == null) {
                            accountHistory = new HashMap<String, String>();
                        } else {
                            Set<String> keySets = accountHistory.keySet();
                            for (String accountKey : keySets) {
                                accountHistory.get(accountKey);
                            }
                        }

                        // The password is kept only when it is non-empty and the isSavePas
                        // preference is on. Otherwise the account is remembered with an empty
                        // password.
                        if (!TextUtils.isEmpty(passWord) && PreferenceUtils.getBoolean(context, "isSavePas", false)) {
                            accountHistory.put(account, passWord);
                        } else {
                            accountHistory.put(account, "");
                        }

                        PreferenceUtils.putObject(context, "accountHistory", accountHistory);

                        // Clears local user data before the chat login. On success, that login
                        // reloads friends and groups for this account.
                        markChatReady();

                        // "000000" is the password register always sends, so a login with it
                        // creates the chat account first. Any other password goes straight to the
                        // chat server.
                        if ("000000".equals(passWord)) {
                            signUpChatAccount(account);
                        } else {
                            loginChatServer(account);
                        }
                    } else {
                        if (null != loadingDialog) {
                            loadingDialog.dismiss();
                        }
                        // Shows the server's message, or the default text when infoMsg is absent.
                        ToastUtils.showToast(context, json.optString("infoMsg", "登陆失败"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String s) {
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
                Logger.logError(s);
            }
        });
    }

    /**
     * Finishes the activities AppManager tracks and any running MainActivity, then starts a new
     * MainActivity carrying chatGroupId with FLAG_ACTIVITY_CLEAR_TOP.
     */
    private void openChatGroup() {
        AppManager.getInstance().finishAllActivities();
        if (MainActivity.mainInstance != null) {
            MainActivity.mainInstance.finish();
        }
        startActivity(new Intent(this, MainActivity.class)
                .putExtra("chatGroupId", chatGroupId)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Empties the local user database and marks ContactManager's contacts as stale before the chat
     * login for this account.
     */
    private void markChatReady() {
        UserDbHelper.getInstance(this).clearAll();
        ContactManager.getInstance().contactsStale = true;
    }

    private void signUpChatAccount(final String username) {
        // createAccount is a blocking call that reports failure through HyphenateException, so it
        // runs on a new thread. Every follow-up is posted back to the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The chat account uses the username as its password, which matches what
                    // loginChatServer sends.
                    EMClient.getInstance().createAccount(username, username);
                    AppUtils2.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loginChatServer(username);
                        }
                    });
                } catch (final HyphenateException e) {
                    e.printStackTrace();
                    AppUtils2.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            final int errorCode = e.getErrorCode();
                            String errorMsg = e.getMessage();
                            Log.d("devuser", String.format("sign up - errorCode:%d, errorMsg:%s", errorCode, e.getMessage()));
                            // Only USER_ALREADY_EXIST continues to login. Every other code shows a
                            // long toast with the code and message, and the flow ends there.
                            switch (errorCode) {
                                case EMError.NETWORK_ERROR:
                                    Toast.makeText(CoopDaibiaoJionActivity.this, "网络错" +
                                            "误 code: " + errorCode + ", message:" + errorMsg, Toast.LENGTH_LONG).show();
                                    break;
                                case EMError.USER_ALREADY_EXIST:
                                    // 此账号已存在，不需要反复注册
                                    loginChatServer(username);
                                    break;
                                case EMError.USER_ILLEGAL_ARGUMENT:
                                    Toast.makeText(CoopDaibiaoJionActivity.this, "参数不合法，一般情况是username 使用了uuid导致，不能使用uuid注册 code: " + errorCode + ", message:" + errorMsg, Toast.LENGTH_LONG).show();
                                    break;
                                case EMError.USER_REG_FAILED:
                                    Toast.makeText(CoopDaibiaoJionActivity.this, "账户注册失败 code: " + errorCode + ", message:" + errorMsg, Toast.LENGTH_LONG).show();
                                    break;
                                case EMError.SERVER_UNKNOWN_ERROR:
                                    Toast.makeText(CoopDaibiaoJionActivity.this, "服务器未知错误 code: " + errorCode + ", message:" + errorMsg, Toast.LENGTH_LONG).show();
                                    break;
                                default:
                                    Toast.makeText(CoopDaibiaoJionActivity.this, "ml_sign_up_failed code: " + errorCode + ", message:" + errorMsg, Toast.LENGTH_LONG).show();
                                    break;
                            }
                        }
                    });
                } catch (Exception e) {
                    // Any other exception is only printed, and no follow-up runs.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Signs the username into the chat server, using the username as the password. On success it
     * loads conversations, groups and contacts and then opens the group. On failure it first
     * dismisses loadingDialog. An unknown user is then signed up and retried, an already signed-in
     * session goes to logoutIfOtherUser, and any other code stops the flow.
     */
    public void loginChatServer(final String username) {
        Logger.logError("环信服务器自动登录 signIn========================================================" + username + "___" + UserPrefs.getAccount(this));
        EMClient.getInstance().login(username, username, new EMCallBack() {
            @Override
            public void onSuccess() {
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
                Logger.logError("环信服务器自动登录 onSuccess()========================================================" + username + "___" + UserPrefs.getAccount(CoopDaibiaoJionActivity.this));
                // Local conversations and groups are loaded, and ContactManager fetches friends
                // and groups, before the group is opened.
                EMClient.getInstance().chatManager().loadAllConversations();
                EMClient.getInstance().groupManager().loadAllGroups();

                ContactManager.getInstance().loadFriends(CoopDaibiaoJionActivity.this, null);
                ContactManager.getInstance().loadGroups(CoopDaibiaoJionActivity.this, username, null);

                openChatGroup();
            }

            @Override
            public void onError(final int code, final String error) {
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
                Logger.logError("环信服务器自动登录" + "onError " + error + "========================================================");
                // The retries are posted to the UI thread, the same thread signUpChatAccount uses
                // for its follow-ups.
                AppUtils2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("devuser", "登录失败 Error code:" + code + ", message:" + error);
                        switch (code) {
                            // 用户不存在 204
                            case EMError.USER_NOT_FOUND:
                                signUpChatAccount(username);
                                break;
                            // 用户已登录 200
                            case EMError.USER_ALREADY_LOGIN:
                                logoutIfOtherUser();
                                break;
                            default:
                                break;
                        }
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    /**
     * Acts only when the signed-in chat user differs from the saved app account. In that case it
     * logs out without unbinding the device token and then logs in as the saved account. When the
     * two match, nothing happens and the existing session stays.
     */
    public void logoutIfOtherUser() {
        if (!EMClient.getInstance().getCurrentUser().equals(UserPrefs.getAccount(CoopDaibiaoJionActivity.this))) {
            EMClient.getInstance().logout(false, new EMCallBack() {
                @Override
                public void onSuccess() {
                    // UserPrefs holds the account that login just saved, so the retry uses the app
                    // account rather than the username from the failed attempt.
                    loginChatServer(UserPrefs.getAccount(CoopDaibiaoJionActivity.this));
                }

                @Override
                public void onProgress(int progress, String status) {
                    Logger.logError(" alreadyLogin = EMClient Back onProgress" + progress);

                }

                @Override
                public void onError(int code, String error) {
                    // A failed logout is only logged, so the join ends without reaching
                    // openChatGroup.
                    Logger.logError("alreadyLogin = EMClient Back onError = " + error);
                }
            });
        }

    }
}

/*
 * Static helpers that sign a user in to the app's backend and then in to the Hyphenate chat
 * service. login and register post the same credential fields as JSON. When the reply has status
 * "1", they save the account and the reply JSON, call initChatState and then imLogin. login also
 * keeps an account history in preferences, rebuilds the activity stack around a fresh
 * MainActivity, and may forward to a profile or phone-binding screen. imLogin, imSignUp and
 * logoutIfAccountChanged call one another. A chat login error can create the chat account on a
 * background thread and retry, or log out and log in again with the saved account.
 */
package com.taltatec.sq.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.taltatec.sq.MainActivity;
import com.taltatec.sq.manager.AppManager;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.activity.me.db.UserDbHelper;
import com.taltatec.sq.application.MyApplication;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.callback.OnInputConfirmListener;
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
import com.hyphenate.exceptions.HyphenateException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginHelper {
    /**
     * Starts empty; login copies its value into the bundle it hands to the follow-up screen.
     */
    public static String pendingThirdId ="";

    /**
     * The context must be a BaseActivity, because every reply that parses is cast to one before
     * the status is checked. Only JSONException is caught, so any other context makes the callback
     * throw. softKeyboard is sent as the "checkcode" field.
     */
    public static void login(final Context context, final String account, final String pass, String softKeyboard, final String clientType, final int thirdType, final String thirdId) {
        // The dialog is shown before the request and dismissed first in both onConfirm and
        // onCancel, so it never outlives the call.
        final LoadingDialog dialog = new LoadingDialog(context);
        dialog.setLoadingText("");
        dialog.show();
        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", account)
                .putIfValid("passWord", pass)
                .putIfValid("checkcode", softKeyboard)
                .putIfValid("clientType", clientType)
                .putIfValid("thirdType", thirdType)
                .putIfValid("openid", thirdId)
        );
        NetworkUtil.postJson(context, ApiUrls.LOGIN, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                dialog.dismiss();
                Logger.logError(result);
                try {
                    JSONObject object = new JSONObject(result);
                    // The server's infoMsg is shown for every reply that parses, whatever its
                    // status.
                    ToastUtils.showToast(context, object.optString("infoMsg", ""));
                    BaseActivity b = ((BaseActivity) context);
                    // The status is compared as a string, and a missing status defaults to "0", so
                    // only an explicit "1" counts as success.
                    if (object.optString("status", "0").equals("1")) {
                        JSONObject object1 = object.optJSONObject("userInfo");
                        Logger.logError("login = 1");
                        if (object1 != null) {
                            Logger.logError("login = 2");
                            // The stored account name comes from the server's userInfo, not from
                            // the typed account. An empty name skips all saving and navigation
                            // below.
                            String user = object1.optString("account");
                            if (!TextUtils.isEmpty(user)) {
                                // The history maps each account name to a remembered password. The
                                // read gives null when nothing has been stored yet, so a new map
                                // is made in that case.
                                Map<String, String> lastAccounts = (Map<String, String>) PreferenceUtils.getObject(context, "accountHistory");
                                if (lastAccounts == null) {
                                    lastAccounts = new HashMap<>();
                                } else {
                                    for (String key : lastAccounts.keySet()) {
                                        String value = lastAccounts.get(key);
                                    }
                                }
                                // The password is remembered only when it is non-empty and a
                                // boolean preference (default false) is set. Otherwise the account
                                // is still listed, with an empty password. For example, typing
                                // "secret" with that flag off stores user to "".
                                if (!TextUtils.isEmpty(pass)&&PreferenceUtils.getBoolean(context, "", false)) {
                                    lastAccounts.put(user, pass);
                                }else {
                                    lastAccounts.put(user, "");
                                }
                                PreferenceUtils.putObject(context, "accountHistory", lastAccounts);

                                // The account comes from the server and the password is the one
                                // typed, while the whole raw reply is saved as the user JSON.
                                b.saveAccount(user, pass);
                                b.saveUserJson(result);

                                // Every tracked activity is finished, MainActivity's static
                                // instance is finished on its own as well, and only then is a new
                                // MainActivity started. This leaves a single main screen after
                                // login.
                                AppManager.getInstance().finishAllActivities();
                                if (MainActivity.mainInstance != null) {
                                    MainActivity.mainInstance.finish();
                                }
                                b.startActivity(new Intent(context, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                // initChatState runs before imLogin, so the user database is
                                // closed and contacts are flagged stale before the chat login's
                                // success callback loads friends and groups.
                                initChatState();
                                // The application context is used because the activities holding
                                // context are being finished above, while the chat callbacks run
                                // later.
                                imLogin(context.getApplicationContext(), user);
                                Logger.logError("login = 4");
                            }
                        }
                        // isone defaults to 1, so only an explicit 0 forwards the user. This check
                        // runs even when userInfo was missing. For example, thirdType 2 with an
                        // empty account opens BindPhoneActivity, while thirdType -1 or account
                        // "abc" opens PerferctedActivity.
                        if (object.optInt("isone", 1) == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("account", account);
                            bundle.putString("", pendingThirdId);
                            bundle.putInt("thirdType", thirdType);
                            if (thirdType >= 0 && TextUtils.isEmpty(account)) {
                                b.navigateTo(BindPhoneActivity.class, bundle);
                            } else {
                                b.navigateTo(PerferctedActivity.class, bundle);
                            }
                            b.finish();
                        }

                    } else {
                        ToastUtils.showToast(context, object.optString("infoMsg", ""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String result) {
                dialog.dismiss();
                Logger.logError(result);
            }
        });
    }
    /**
     * Unlike login, there is no loading dialog, no account history and no navigation. The typed
     * account, not a server value, is saved through UserPrefs and used for the chat login. A
     * failed status clears the saved user through UserPrefs.logout before the message is shown.
     */
    public static void register(final Context context, final String account, final String pass, String sms, String clientType, final int thirdType, final String thirdId) {

        String params = JsonParams.toJsonOrEmpty(new JsonParams.JsonMap()
                .putIfValid("account", account)
                .putIfValid("passWord", pass)
                .putIfValid("checkcode", sms)
                .putIfValid("clientType", clientType)
                .putIfValid("thirdType", thirdType)
                .putIfValid("openid", thirdId)
        );
        NetworkUtil.postJson(context, ApiUrls.LOGIN, params, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.optString("status", "0").equals("1")) {
                        UserPrefs.saveUserJson(context, result);
                        UserPrefs.saveAccount(context, account, pass);
                        initChatState();
                        imLogin(context, account);
                    } else {
                        UserPrefs.logout(context);
                        ToastUtils.showToast(context, object.optString("infoMsg", ""));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String result) {
                Logger.logError(result);
            }
        });
    }

    /**
     * Resets local chat data between users: it closes the shared UserDbHelper and sets
     * ContactManager's contactsStale flag.
     */
    public static void initChatState(){
        UserDbHelper.getInstance(MyApplication.instance).close();
        ContactManager.getInstance().contactsStale = true;

    }


    /**
     * The same account string is used as both chat user name and chat password. Error handling
     * moves to the UI thread, where imSignUp and logoutIfAccountChanged are started; error codes
     * other than 204 and 200 are only logged.
     */
    public static void imLogin(final Context context,final String account) {
        Logger.logError("环信服务器自动登录 signIn========================================================"+account+"___"+UserPrefs.getAccount(context));
        EMClient.getInstance().login(account, account, new EMCallBack() {
            @Override
            public void onSuccess() {
                Logger.logError("环信服务器自动登录 onSuccess()========================================================"+account+"___"+UserPrefs.getAccount(context));
                // After a successful chat login, the SDK's local conversations and groups are
                // loaded into memory. ContactManager is then asked to load friends and the
                // account's groups, with no listener.
                EMClient.getInstance().chatManager().loadAllConversations();
                EMClient.getInstance().groupManager().loadAllGroups();
                ContactManager.getInstance().loadFriends(MyApplication.instance,null);
                ContactManager.getInstance().loadGroups(context,account,null);
            }

            @Override
            public void onError(final int code, final String message) {
                Logger.logError("环信服务器自动登录onError "+message+"========================================================");

                AppUtils2.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("im_debug",  "" + code + ", message:" + message);
                        switch (code) {
                            case 204:
                                // Code 204 leads to creating the chat account, and imSignUp calls
                                // imLogin again once that finishes.
                                imSignUp(context,account);
                                break;
                            case 200:
                                logoutIfAccountChanged(context);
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

    public  static   void logoutIfAccountChanged(final Context context){
        // Does nothing when the chat user already equals the saved app account. Otherwise it logs
        // out of chat and, only if logout succeeds, logs in again with the saved account; logout
        // errors are just logged.
        if (!EMClient.getInstance().getCurrentUser().equals(UserPrefs.getAccount(context))) {
            //帐号不一致，退出，并登录环信
            EMClient.getInstance().logout(false, new EMCallBack() {
                @Override
                public void onSuccess() {
                    imLogin(context,UserPrefs.getAccount(context));
                }

                @Override
                public void onProgress(int i, String s) {
                    Logger.logError(" alreadyLogin = EMClient Back onProgress" + i);
                }

                @Override
                public void onError(int i, String s) {
                    Logger.logError("alreadyLogin = EMClient Back onError = " + s);

                }
            });
        }
    }
    /**
     * createAccount blocks, so it runs on a new thread, and every follow-up is posted back to the
     * UI thread. The chat account gets the account string as its password, matching imLogin.
     * USER_ALREADY_EXIST is handled as success and goes straight to imLogin, while the other SDK
     * errors show a long toast. Exceptions that are not HyphenateException are only printed.
     */
    public static void imSignUp(final Context context,final String account) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    EMClient.getInstance().createAccount(account, account);
                    AppUtils2.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imLogin(context,account);
                        }
                    });
                } catch (final HyphenateException e) {
                    e.printStackTrace();
                    AppUtils2.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int errorCode = e.getErrorCode();
                            String errorMsg = e.getMessage();
                            Log.d("im_debug", String.format("sign up - errorCode:%d, errorMsg:%s", errorCode, e.getMessage()));
                            switch (errorCode) {
                                case EMError.NETWORK_ERROR:
                                    Toast.makeText(context, "" + errorCode + ", message:" + errorMsg, Toast.LENGTH_LONG).show();
                                    break;
                                case EMError.USER_ALREADY_EXIST:
                                    imLogin(context,account);
                                    break;
                                case EMError.USER_ILLEGAL_ARGUMENT:
                                    Toast.makeText(context, "参数不合法，一般情况是username 使用了uuid导致，不能使用uuid注册 code: " + errorCode + ", message:" + errorMsg, Toast.LENGTH_LONG).show();
                                    break;
                                case EMError.USER_REG_FAILED:
                                    Toast.makeText(context, "" + errorCode + ", message:" + errorMsg, Toast.LENGTH_LONG).show();
                                    break;
                                case EMError.SERVER_UNKNOWN_ERROR:
                                    Toast.makeText(context, "" + errorCode + ", message:" + errorMsg, Toast.LENGTH_LONG).show();
                                    break;
                                default:
                                    Toast.makeText(context, "ml_sign_up_failed code: " + errorCode + ", message:" + errorMsg, Toast.LENGTH_LONG).show();
                                    break;
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


}

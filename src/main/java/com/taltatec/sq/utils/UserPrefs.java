/*
 * Stores the signed-in user in the "user_info" SharedPreferences: the user object as Gson JSON,
 * plus the account and password. The account is also cached in a static field that saving, reading
 * and logout keep in step. User changes are announced through EventBus "user.info" events. Logout
 * wipes the file, resets two defaults and signs out of the Hyphenate client.
 */
package com.taltatec.sq.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.taltatec.sq.activity.me.db.ContactManager;
import com.taltatec.sq.model.User;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

public class UserPrefs {
    /**
     * This is a memo of the stored account; null or empty means it must be reread from
     * preferences.
     */
    private static String cachedAccount;

    public static void saveUser(Context context, User user) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(user);
        editor.putString("user", json);
        // commit writes synchronously, and the stale flag and event are only sent after a
        // successful write.
        boolean commit = editor.commit();
        if (commit) {
            ContactManager.getInstance().contactsStale = true;
            EventBus.getDefault().post(new MessageEvent("user.info"));
        }
    }

    public static void saveUserJson(Context context, String userJson) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("user", userJson);
        boolean commit = editor.commit();
        if (commit) {
            // Unlike saveUser, this does not mark contacts as stale.
            EventBus.getDefault().post(new MessageEvent("user.info"));

        }
    }

    public static User getUser(Context context) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // The fallback JSON has status 0 and no userInfo, so a missing record still parses into a
        // User rather than giving null.
        String defaultString = "{\"infoMsg\":\"失败\",\"status\":0,\"userP\":[],\"userInfo\":null}";
        String json = sharedPreferences.getString("user", defaultString);
        Gson gson = new Gson();
        User user = gson.fromJson(json, User.class);

        return user;
    }

    public static void saveAccount(Context context, String account, String password) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        cachedAccount = account;
        editor.putString("account", account);
        editor.putString("password", password);
        editor.commit();
    }

    public static String getAccount(Context context) {
        // An empty stored account is cached as "", so every call while signed out rereads
        // preferences.
        if (TextUtils.isEmpty(cachedAccount)) {
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
            cachedAccount = sharedPreferences.getString("account", "");

            return cachedAccount;
        } else {
            return cachedAccount;
        }
    }

    public static boolean hasAccount(Context context) {
        if (TextUtils.isEmpty(cachedAccount)) {
            SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
            cachedAccount = sharedPreferences.getString("account", "");
            return !TextUtils.isEmpty(cachedAccount);
        } else {
            // A non-empty cache answers true without touching storage.
            return true;
        }
    }

    public static boolean isLoggedIn(Context context) {
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // This always rereads and refreshes the cache; being signed in means both account and
        // password are non-empty.
        cachedAccount = sharedPreferences.getString("account", "");
        String password = sharedPreferences.getString("password", "");
        return !TextUtils.isEmpty(cachedAccount) && !TextUtils.isEmpty(password);
    }

    public static void logout(Context context) {
        // The cache is cleared first, so later getAccount calls reread the now empty preferences.
        cachedAccount = null;
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Map<String, ?> all = sharedPreferences.getAll();
        all.clear();
        // Removes every key in "user_info", the user JSON included, not just account and password.
        editor.clear();
        editor.commit();
        EventBus.getDefault().post(new MessageEvent("user.info"));
        EventBus.getDefault().post(new MessageEvent("red.dot"));
        // These defaults are written after the wipe, through PreferenceUtils.
        PreferenceUtils.putString(context, "asson_id", "fengwo");
        PreferenceUtils.putString(context, "sq_name", "示例社区服务中心");

        logoutEaseClient();
    }

    public static void logoutEaseClient() {
        com.hyphenate.chat.EMClient.getInstance().logout(false, new EMCallBack() {
            @Override
            public void onSuccess() {
                Logger.logError("EMClient Back onSuccess");
            }

            @Override
            public void onProgress(int i, String s) {
                Logger.logError("EMClient Back onProgress" + i);
            }

            @Override
            public void onError(int i, String error) {
                // On failure it calls itself again, so it keeps retrying with no limit or delay
                // until a call succeeds.
                logoutEaseClient();
                Logger.logError("EMClient Back onError = " + error);
            }
        });
    }
}

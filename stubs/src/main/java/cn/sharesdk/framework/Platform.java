// Stand-in for ShareSDK's Platform (cn.sharesdk.framework), which Maven Central doesn't serve.
// No third-party sign-in happens: showUser answers onCancel, unless the system property
// sharesdk.user.<platform name> (e.g. -Dsharesdk.user.Wechat=openid) names the user; then the user
// is signed in and onComplete follows. sharesdk.user.<name>.nickname, .icon and .gender, where
// set, fill in the rest of the user. A share reports onComplete with what was shared.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

public abstract class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean ssoDisabled;

    public Platform(Context context) {
    }

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    /** True once a user is signed in on this platform. */
    public boolean isValid() {
        return db.getUserId() != null;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * The flag is only stored and sign-in never reads it, whereas in ShareSDK it chooses between
     * the platform app's own sign-in and a web page.
     */
    public void SSOSetting(boolean disabled) {
        ssoDisabled = disabled;
    }

    public void removeAccount() {
        db = new PlatformDb();
    }

    /** Signs in if needed and reports the user (ACTION_USER_INFOR); account null means the signed-in one. */
    public void showUser(String account) {
        String key = "sharesdk.user." + getName();
        String userId = System.getProperty(key);
        if (userId == null || userId.isEmpty()) {
            if (listener != null) {
                listener.onCancel(this, ACTION_USER_INFOR);
            }
            return;
        }
        db.data.put("userID", userId);
        HashMap<String, Object> res = new HashMap<>();
        res.put("id", userId);
        for (String field : new String[]{"nickname", "icon", "gender"}) {
            String value = System.getProperty(key + "." + field);
            if (value != null) {
                db.data.put(field, value);
                res.put(field, value);
            }
        }
        if (listener != null) {
            listener.onComplete(this, ACTION_USER_INFOR, res);
        }
    }

    /** Shares the content; the listener's onComplete gets it as the result (ACTION_SHARE). */
    public void share(ShareParams params) {
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, params.toMap());
        }
    }

    /** What a share carries, by field name (title, titleUrl, text, imageUrl, url, ...). */
    public static class ShareParams {

        private final HashMap<String, Object> params;

        public ShareParams(HashMap<String, Object> params) {
            this.params = new HashMap<>(params);
        }

        public HashMap<String, Object> toMap() {
            return new HashMap<>(params);
        }
    }
}

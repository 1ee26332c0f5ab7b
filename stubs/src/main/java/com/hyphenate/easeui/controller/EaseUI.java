// Stand-in for the EaseUI kit (com.hyphenate.easeui.controller): starts the chat client and holds the profile provider and the notifier.
package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.model.EaseNotifier;

public class EaseUI {
    private static final EaseUI instance = new EaseUI();

    private EaseUserProfileProvider userProfileProvider;
    private EaseNotifier notifier;

    /** Gives the name and avatar the lists show for a user or group id. */
    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    public static EaseUI getInstance() {
        return instance;
    }

    /**
     * Always returns true and initialises the client again on each call, whereas the EaseUI kit
     * skips a repeated init and returns false when run outside the app's main process.
     */
    public synchronized boolean init(Context context, EMOptions options) {
        EMClient.getInstance().init(context, options);
        notifier = new EaseNotifier(context.getApplicationContext());
        return true;
    }

    public void setUserProfileProvider(EaseUserProfileProvider provider) {
        this.userProfileProvider = provider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProfileProvider;
    }

    public EaseNotifier getNotifier() {
        return notifier;
    }
}

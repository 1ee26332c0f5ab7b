// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat): the chat client, with the whole chat service kept in this process.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    /** The service's code for a wrong password. */
    private static final int USER_AUTHENTICATION_FAILED = 202;
    private static final EMClient instance = new EMClient();

    private final Map<String, String> passwords = new HashMap<>();
    /** Per user, the events waiting for that user to sign in. */
    private final Map<String, List<Runnable>> pending = new HashMap<>();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMContactManager contactManager = new EMContactManager();
    private final EMChatRoomManager chatroomManager = new EMChatRoomManager();
    private EMOptions options = new EMOptions();
    private String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * The context is ignored and only the options are kept, while the SDK's init uses the context
     * to set up its local storage and connection.
     */
    public void init(Context context, EMOptions options) {
        this.options = options;
    }

    EMOptions getOptions() {
        return options;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMContactManager contactManager() {
        return contactManager;
    }

    public EMChatRoomManager chatroomManager() {
        return chatroomManager;
    }

    /**
     * The account goes into a map held by this process, while the SDK registers it with the server
     * and blocks until the server answers.
     */
    public synchronized void createAccount(String username, String password) throws HyphenateException {
        if (username == null || username.isEmpty() || password == null || password.isEmpty()) {
            throw new HyphenateException(EMError.USER_ILLEGAL_ARGUMENT, "username and password are required");
        }
        if (passwords.containsKey(username)) {
            throw new HyphenateException(EMError.USER_ALREADY_EXIST, "user " + username + " already exists");
        }
        passwords.put(username, password);
    }

    /** Signs in, then hands over what reached the user while signed out. */
    public void login(String username, String password, EMCallBack callback) {
        // Sign-in runs on the caller's thread and the callback is called before login returns,
        // while the SDK signs in asynchronously against the server.
        List<Runnable> waiting;
        synchronized (this) {
            if (currentUser != null) {
                callback.onError(EMError.USER_ALREADY_LOGIN, "already signed in as " + currentUser);
                return;
            }
            if (!passwords.containsKey(username)) {
                callback.onError(EMError.USER_NOT_FOUND, "user " + username + " not found");
                return;
            }
            if (!passwords.get(username).equals(password)) {
                callback.onError(USER_AUTHENTICATION_FAILED, "wrong password");
                return;
            }
            currentUser = username;
            waiting = pending.remove(username);
        }
        callback.onSuccess();
        for (EMConnectionListener l : connectionListeners) {
            l.onConnected();
        }
        if (waiting != null) {
            for (Runnable event : waiting) {
                event.run();
            }
        }
    }

    /**
     * unbindToken is ignored, and the callback always hears onSuccess at once, with no request
     * sent anywhere.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        synchronized (this) {
            currentUser = null;
        }
        callback.onSuccess();
    }

    /** The signed-in user, or "" when no one is. */
    public synchronized String getCurrentUser() {
        return currentUser == null ? "" : currentUser;
    }

    public synchronized boolean isConnected() {
        return currentUser != null;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        connectionListeners.add(listener);
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    /**
     * For a test: the user signs in on another device, so this client, signed in as that user,
     * is signed out and its connection listeners hear USER_LOGIN_ANOTHER_DEVICE.
     */
    public void loginFromAnotherDeviceForTest(String user) {
        synchronized (this) {
            if (!user.equals(currentUser)) return;
            currentUser = null;
        }
        for (EMConnectionListener l : connectionListeners) {
            l.onDisconnected(EMError.USER_LOGIN_ANOTHER_DEVICE);
        }
    }

    /**
     * For a test: the connection drops with the error (the network went, the server closed it),
     * so this client is signed out and its connection listeners hear the error.
     */
    public void dropConnectionForTest(int error) {
        synchronized (this) {
            currentUser = null;
        }
        for (EMConnectionListener l : connectionListeners) {
            l.onDisconnected(error);
        }
    }

    /** Runs an event for the user now if signed in, else when the user signs in. */
    void post(String user, Runnable event) {
        synchronized (this) {
            if (!user.equals(currentUser)) {
                List<Runnable> list = pending.get(user);
                if (list == null) {
                    list = new ArrayList<>();
                    pending.put(user, list);
                }
                list.add(event);
                return;
            }
        }
        event.run();
    }
}

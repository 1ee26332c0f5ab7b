// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat): contacts, friend requests and blacklists of the in-process chat service.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMContactListener;
import com.hyphenate.EMError;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class EMContactManager {
    private final Map<String, Set<String>> contacts = new HashMap<>();
    /** Per invitee, the users whose requests wait for an answer. */
    private final Map<String, Set<String>> invitations = new HashMap<>();
    private final Map<String, Set<String>> blacklists = new HashMap<>();
    private final List<EMContactListener> listeners = new CopyOnWriteArrayList<>();

    EMContactManager() {
    }

    private static String me() {
        return EMClient.getInstance().getCurrentUser();
    }

    private static Set<String> of(Map<String, Set<String>> map, String user) {
        Set<String> set = map.get(user);
        if (set == null) {
            set = new LinkedHashSet<>();
            map.put(user, set);
        }
        return set;
    }

    private void tell(String user, Consumer<EMContactListener> event) {
        EMClient.getInstance().post(user, () -> {
            for (EMContactListener l : listeners) {
                event.accept(l);
            }
        });
    }

    public void setContactListener(EMContactListener listener) {
        listeners.add(listener);
    }

    public void removeContactListener(EMContactListener listener) {
        listeners.remove(listener);
    }

    /**
     * Reads the current user's contacts from memory and returns at once, with no server involved,
     * unlike the SDK, where this call blocks on a network request.
     */
    public synchronized List<String> getAllContactsFromServer() throws HyphenateException {
        return new ArrayList<>(of(contacts, me()));
    }

    /** Sends a friend request; with acceptInvitationAlways set the two become contacts at once. */
    public void addContact(String toAddUsername, String reason) throws HyphenateException {
        String user = me();
        if (toAddUsername == null || toAddUsername.isEmpty() || toAddUsername.equals(user)) {
            throw new HyphenateException(EMError.USER_ILLEGAL_ARGUMENT, "cannot add " + toAddUsername);
        }
        if (EMClient.getInstance().getOptions().acceptInvitationAlways) {
            befriend(user, toAddUsername);
            tell(toAddUsername, l -> l.onContactAdded(user));
            tell(user, l -> l.onContactAdded(toAddUsername));
            return;
        }
        synchronized (this) {
            of(invitations, toAddUsername).add(user);
        }
        tell(toAddUsername, l -> l.onContactInvited(user, reason));
    }

    private synchronized void befriend(String a, String b) {
        of(contacts, a).add(b);
        of(contacts, b).add(a);
    }

    public void acceptInvitation(String username) throws HyphenateException {
        String user = me();
        synchronized (this) {
            if (!of(invitations, user).remove(username)) {
                throw new HyphenateException(EMError.USER_NOT_FOUND, "no request from " + username);
            }
        }
        befriend(user, username);
        tell(username, l -> l.onFriendRequestAccepted(user));
        tell(username, l -> l.onContactAdded(user));
        tell(user, l -> l.onContactAdded(username));
    }

    public void declineInvitation(String username) throws HyphenateException {
        String user = me();
        synchronized (this) {
            if (!of(invitations, user).remove(username)) {
                throw new HyphenateException(EMError.USER_NOT_FOUND, "no request from " + username);
            }
        }
        tell(username, l -> l.onFriendRequestDeclined(user));
    }

    public void deleteContact(String username) throws HyphenateException {
        String user = me();
        synchronized (this) {
            of(contacts, user).remove(username);
            of(contacts, username).remove(user);
        }
        tell(username, l -> l.onContactDeleted(user));
    }

    public List<String> getBlackListFromServer() throws HyphenateException {
        return getBlackListUsernames();
    }

    public synchronized List<String> getBlackListUsernames() {
        return new ArrayList<>(of(blacklists, me()));
    }

    /** The user's messages no longer reach the current user. */
    public void aysncAddUserToBlackList(String username, boolean both, EMCallBack callback) {
        // The both flag is ignored here, and onSuccess runs on the calling thread before this
        // method returns, whereas the SDK does the work on a background thread and calls back
        // later.
        synchronized (this) {
            of(blacklists, me()).add(username);
        }
        callback.onSuccess();
    }

    public void aysncRemoveUserFromBlackList(String username, EMCallBack callback) {
        synchronized (this) {
            of(blacklists, me()).remove(username);
        }
        callback.onSuccess();
    }

    synchronized boolean blocks(String user, String sender) {
        return of(blacklists, user).contains(sender);
    }
}

// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat): the groups of the in-process chat service.
package com.hyphenate.chat;

import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class EMGroupManager {
    public enum EMGroupStyle { EMGroupStylePrivateMemberCanInvite, EMGroupStylePublicOpenJoin }

    private static final int GROUP_INVALID_ID = 600;
    private static final int GROUP_PERMISSION_DENIED = 603;

    private final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private final List<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<>();
    private long nextGroupId = 100000;

    EMGroupManager() {
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        listeners.add(listener);
    }

    /** Tells the listeners of the user's app, now if the user is signed in, else at sign-in. */
    private void tell(String user, Consumer<EMGroupChangeListener> event) {
        EMClient.getInstance().post(user, () -> {
            for (EMGroupChangeListener l : listeners) {
                event.accept(l);
            }
        });
    }

    private static String me() {
        return EMClient.getInstance().getCurrentUser();
    }

    /** A group the current user belongs to, else null. */
    public synchronized EMGroup getGroup(String groupId) {
        EMGroup group = groups.get(groupId);
        return group != null && group.has(me()) ? group : null;
    }

    public synchronized List<EMGroup> getAllGroups() {
        List<EMGroup> joined = new ArrayList<>();
        for (EMGroup group : groups.values()) {
            if (group.has(me())) {
                joined.add(group);
            }
        }
        return joined;
    }

    /** The groups are kept in memory: nothing to load. */
    public void loadAllGroups() {
    }

    /**
     * Returns the in-memory groups the current user belongs to, with no server request, unlike the
     * SDK's blocking network call.
     */
    public List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        return getAllGroups();
    }

    public synchronized EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            throw new HyphenateException(GROUP_INVALID_ID, "group " + groupId + " not found");
        }
        return group;
    }

    private EMGroup owned(String groupId) throws HyphenateException {
        EMGroup group = getGroupFromServer(groupId);
        if (!group.owner.equals(me())) {
            throw new HyphenateException(GROUP_PERMISSION_DENIED, "only the owner may do this");
        }
        return group;
    }

    public EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason, EMGroupOptions option) throws HyphenateException {
        EMGroup group;
        synchronized (this) {
            group = new EMGroup(String.valueOf(nextGroupId++), groupName, desc, me(), option);
            groups.put(group.getGroupId(), group);
        }
        inviteUser(group.getGroupId(), allMembers, reason);
        return group;
    }

    public void destroyGroup(String groupId) throws HyphenateException {
        EMGroup group = owned(groupId);
        synchronized (this) {
            groups.remove(groupId);
        }
        for (String member : group.getMembers()) {
            tell(member, l -> l.onGroupDestroyed(groupId, group.groupName));
        }
    }

    public void leaveGroup(String groupId) throws HyphenateException {
        EMGroup group = getGroupFromServer(groupId);
        if (group.owner.equals(me())) {
            throw new HyphenateException(GROUP_PERMISSION_DENIED, "the owner cannot leave, only destroy");
        }
        String user = me();
        synchronized (group) {
            group.members.remove(user);
        }
        if (EMClient.getInstance().getOptions().deleteMessagesAsExitGroup) {
            EMClient.getInstance().chatManager().deleteConversation(groupId, true);
        }
        memberEvent(group, user, l -> l.onMemberExited(groupId, user));
    }

    /** Joins a group open to all; one that needs approval takes applyJoinToGroup. */
    public void joinGroup(String groupId) throws HyphenateException {
        EMGroup group = getGroupFromServer(groupId);
        String user = me();
        if (group.membersOnly || group.blockedUsers.contains(user)) {
            throw new HyphenateException(GROUP_PERMISSION_DENIED, "group " + groupId + " needs approval");
        }
        add(group, user);
    }

    /** Sends the request to the owner. */
    public void applyJoinToGroup(String groupId, String reason) throws HyphenateException {
        EMGroup group = getGroupFromServer(groupId);
        String user = me();
        tell(group.owner, l -> l.onRequestToJoinReceived(groupId, group.groupName, user, reason));
    }

    public void addUsersToGroup(String groupId, String[] newMembers) throws HyphenateException {
        EMGroup group = getGroupFromServer(groupId);
        for (String user : newMembers) {
            add(group, user);
        }
    }

    /** The invitee joins at once when the options say so, else gets an invitation. */
    public void inviteUser(String groupId, String[] beInvitedUsernames, String reason) throws HyphenateException {
        EMGroup group = getGroupFromServer(groupId);
        String inviter = me();
        for (String user : beInvitedUsernames) {
            if (EMClient.getInstance().getOptions().autoAcceptGroupInvitation) {
                add(group, user);
                tell(user, l -> l.onAutoAcceptInvitationFromGroup(groupId, inviter, reason));
            } else {
                tell(user, l -> l.onInvitationReceived(groupId, group.groupName, inviter, reason));
            }
        }
    }

    private void add(EMGroup group, String user) {
        synchronized (group) {
            if (group.has(user)) {
                return;
            }
            group.members.add(user);
        }
        memberEvent(group, user, l -> l.onMemberJoined(group.getGroupId(), user));
    }

    /** Tells every other member of the group. */
    private void memberEvent(EMGroup group, String user, Consumer<EMGroupChangeListener> event) {
        List<String> others = group.getMembers();
        others.add(group.owner);
        others.remove(user);
        for (String other : others) {
            tell(other, event);
        }
    }

    public void removeUserFromGroup(String groupId, String username) throws HyphenateException {
        EMGroup group = owned(groupId);
        synchronized (group) {
            group.members.remove(username);
        }
        tell(username, l -> l.onUserRemoved(groupId, group.groupName));
    }

    public EMCursorResult<String> fetchGroupMembers(String groupId, String cursor, int pageSize) throws HyphenateException {
        List<String> members = getGroupFromServer(groupId).getMembers();
        // The cursor here is the decimal index of the next member rather than the SDK's opaque
        // token. With 45 members and pageSize 20, a null cursor gives members 0–19 and "20", then
        // 20–39 and "40", then 40–44 and "". A cursor that is not a number throws
        // NumberFormatException.
        int from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        int to = Math.min(members.size(), from + pageSize);
        List<String> page = new ArrayList<>(members.subList(Math.min(from, to), to));
        return new EMCursorResult<>(page, to < members.size() ? String.valueOf(to) : "");
    }

    public List<String> getBlockedUsers(String groupId) throws HyphenateException {
        EMGroup group = getGroupFromServer(groupId);
        synchronized (group) {
            return new ArrayList<>(group.blockedUsers);
        }
    }

    /** Puts the user out of the group and keeps them out. */
    public void blockUser(String groupId, String username) throws HyphenateException {
        EMGroup group = owned(groupId);
        synchronized (group) {
            group.members.remove(username);
            group.blockedUsers.add(username);
        }
        tell(username, l -> l.onUserRemoved(groupId, group.groupName));
    }

    public void unblockUser(String groupId, String username) throws HyphenateException {
        EMGroup group = owned(groupId);
        synchronized (group) {
            group.blockedUsers.remove(username);
        }
    }

    /** A group the current user belongs to, else the error the service gives a non-member. */
    private EMGroup joined(String groupId) throws HyphenateException {
        getGroupFromServer(groupId);
        EMGroup group = getGroup(groupId);
        if (group == null) {
            throw new HyphenateException(GROUP_PERMISSION_DENIED, "not a member of group " + groupId);
        }
        return group;
    }

    /** The current user, a member, stops receiving the group's messages. */
    public void blockGroupMessage(String groupId) throws HyphenateException {
        EMGroup group = joined(groupId);
        synchronized (group) {
            group.messageBlockers.add(me());
        }
    }

    public void unblockGroupMessage(String groupId) throws HyphenateException {
        EMGroup group = joined(groupId);
        synchronized (group) {
            group.messageBlockers.remove(me());
        }
    }

    public void changeGroupName(String groupId, String changedGroupName) throws HyphenateException {
        owned(groupId).groupName = changedGroupName;
    }

    public void changeGroupDescription(String groupId, String desc) throws HyphenateException {
        owned(groupId).description = desc;
    }

    /** The members who get a message sent to the group. */
    synchronized List<String> receivers(String groupId) {
        EMGroup group = groups.get(groupId);
        List<String> receivers = new ArrayList<>();
        if (group != null) {
            synchronized (group) {
                receivers.add(group.owner);
                receivers.addAll(group.members);
                receivers.removeAll(group.messageBlockers);
            }
        }
        return receivers;
    }
}

// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat): a group with its owner, members and blocks.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EMGroup {
    private final String groupId;
    String groupName;
    String description;
    final String owner;
    final boolean isPublic;
    final boolean membersOnly;
    final int maxUsers;
    /** Members other than the owner, in the order they joined. */
    final Set<String> members = new LinkedHashSet<>();
    final Set<String> blockedUsers = new LinkedHashSet<>();
    final Set<String> messageBlockers = new LinkedHashSet<>();

    EMGroup(String groupId, String groupName, String description, String owner, EMGroupOptions options) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.description = description;
        this.owner = owner;
        this.isPublic = options.style == EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;
        this.membersOnly = !isPublic;
        this.maxUsers = options.maxUsers;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }

    public String getOwner() {
        return owner;
    }

    /** The members without the owner. */
    public synchronized List<String> getMembers() {
        return new ArrayList<>(members);
    }

    /** The owner included. */
    public synchronized int getMemberCount() {
        return members.size() + 1;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public boolean isMembersOnly() {
        return membersOnly;
    }

    /** Whether the current user has blocked this group's messages. */
    public synchronized boolean isMsgBlocked() {
        return messageBlockers.contains(EMClient.getInstance().getCurrentUser());
    }

    synchronized boolean has(String user) {
        return owner.equals(user) || members.contains(user);
    }
}

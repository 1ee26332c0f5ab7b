// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat): client settings given to EaseUI.init.
package com.hyphenate.chat;

public class EMOptions {
    boolean autoLogin = true;
    boolean acceptInvitationAlways = true;
    boolean requireAck;
    boolean requireDeliveryAck;
    boolean sortMessageByServerTime = true;
    boolean autoAcceptGroupInvitation;
    boolean deleteMessagesAsExitGroup = true;
    boolean chatroomOwnerLeave;

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    /** When set, a contact request makes the two users contacts at once. */
    public void setAcceptInvitationAlways(boolean value) {
        this.acceptInvitationAlways = value;
    }

    public void setRequireAck(boolean requireAck) {
        this.requireAck = requireAck;
    }

    public void setRequireDeliveryAck(boolean requireDeliveryAck) {
        this.requireDeliveryAck = requireDeliveryAck;
    }

    public void setSortMessageByServerTime(boolean value) {
        this.sortMessageByServerTime = value;
    }

    /** When set, an invited user joins the group at once. */
    public void setAutoAcceptGroupInvitation(boolean value) {
        this.autoAcceptGroupInvitation = value;
    }

    /** When set, leaving a group deletes its conversation. */
    public void setDeleteMessagesAsExitGroup(boolean value) {
        this.deleteMessagesAsExitGroup = value;
    }

    public void allowChatroomOwnerLeave(boolean value) {
        this.chatroomOwnerLeave = value;
    }
}

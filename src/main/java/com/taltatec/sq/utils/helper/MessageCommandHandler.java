/*
 * Handles incoming command messages by their action string. A refund notice saves the sender and
 * two message attributes into the local user store, under keys suffixed with the current user's
 * ID. A recall notice removes the recalled message from its local conversation and inserts a local
 * notice in its place. A group join request is handled on a background thread, which adds the
 * sender to the group or invites them. Each message body is cast to a command body, so callers
 * must pass only command messages.
 */
package com.taltatec.sq.utils.helper;

import com.taltatec.sq.activity.me.db.UserDbHelper;
import com.taltatec.sq.utils.AppUtils2;
import com.taltatec.sq.utils.ToastUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseExpandMsg;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

public class MessageCommandHandler {

    /**
     * Messages are handled in list order, and actions matching no branch are ignored. Each branch
     * catches HyphenateException itself, so such a failure on one message does not stop the loop.
     */
    public static void handleCommands(List<EMMessage> messages) {
        for (EMMessage message : messages) {

            EMCmdMessageBody cmdMsgBody = (EMCmdMessageBody) message.getBody();

            if (cmdMsgBody.action().equals("refoud_CMD")) {//退款通知

                // Every key joins a fixed prefix with the current user's ID, so each logged-in
                // account keeps separate entries. Each value is saved with 60*30, that is 1800, as
                // the third argument.
                UserDbHelper.getInstance(ToastUtil.context).save("00"+EMClient.getInstance().getCurrentUser(),message.getFrom(),60*30);
                //退款状态
                try {
                    // If reading actID throws, refoudStatus is not saved either. The sender entry
                    // saved just above is kept.
                    UserDbHelper.getInstance(ToastUtil.context).
                            save("actID"+EMClient.getInstance().getCurrentUser(),message.getStringAttribute("actID"),60*30);
                    UserDbHelper.getInstance(ToastUtil.context).save("refoudStatus"+EMClient.getInstance().getCurrentUser(),
                            message.getStringAttribute("refoudStatus"),60*30);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            } else if (cmdMsgBody.action().equals("recall_CMD")) {//消息撤回通知

                try {
                    String msgId = message.getStringAttribute("msg_id");
                    String conversationId;
                    // Group messages are addressed to the group ID, so the conversation is keyed
                    // by getTo. One-to-one conversations are keyed by the sender.
                    if(message.getChatType() == EMMessage.ChatType.GroupChat){
                        conversationId = message.getTo();
                    }else{
                        conversationId = message.getFrom();
                    }
                    EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
                    // A missing conversation or message leaves recalled null, and nothing is
                    // changed.
                    EMMessage recalled = conversation == null ? null : conversation.getMessage(msgId, false);
                    // The message is removed only when the recall comes from the user who sent it,
                    // so one member's command cannot delete another member's message.
                    if (recalled != null && message.getFrom().equals(recalled.getFrom())) {
                        conversation.removeMessage(msgId);
                        EaseExpandMsg.insertLocalMessage(conversationId,message.getFrom());
                    }

                } catch (HyphenateException e) {
                    e.printStackTrace();
                }

            } else if (cmdMsgBody.action().equals("applay_PersonGrounp_CMD")) {//群组加入申请
                try {

                    String grounpId = message.getStringAttribute("grounpId");
                    // A one-element array is used because addUsersToGroup and inviteUser take
                    // arrays, and the anonymous Runnable can capture it.
                    String[] applyer_id = {message.getFrom()};
                    // The server calls below block, so they run on a new thread. Exceptions thrown
                    // there never reach the outer catch.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                final EMGroup group = EMClient.getInstance().groupManager().getGroupFromServer(grounpId);
                                // The request is ignored unless the applicant is in the current
                                // user's contact list on the server.
                                if (!EMClient.getInstance().contactManager().getAllContactsFromServer().contains(applyer_id[0])) {
                                    return;
                                }
                                try {
                                    if (group.isPublic()) {
                                        // The group owner adds the applicant directly; any other
                                        // member sends an invitation text naming the group.
                                        if (EMClient.getInstance().getCurrentUser().equals(group.getOwner())) {
                                            EMClient.getInstance().groupManager().addUsersToGroup(group.getGroupId(), applyer_id);
                                        } else {
                                            EMClient.getInstance().groupManager().inviteUser(group.getGroupId(), applyer_id, "邀请你加入" + group.getGroupName() + "群组");
                                        }
                                    } else {
                                        if (EMClient.getInstance().getCurrentUser().equals(group.getOwner())) {
                                            EMClient.getInstance().groupManager().addUsersToGroup(group.getGroupId(), applyer_id);
                                        } else {
                                            EMClient.getInstance().groupManager().inviteUser(group.getGroupId(), applyer_id, "邀请你加入" + group.getGroupName() + "群组");
                                        }
                                    }
                                    AppUtils2.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    });
                                } catch (Exception e) {
                                    AppUtils2.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    });
                                }
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }

            }

        }
    }
}

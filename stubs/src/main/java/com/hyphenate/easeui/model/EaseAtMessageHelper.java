// Stand-in for the EaseUI kit (com.hyphenate.easeui.model): whether a group holds an unread message that mentions the current user.
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

import java.util.List;

public class EaseAtMessageHelper {
    private static final EaseAtMessageHelper instance = new EaseAtMessageHelper();

    public static EaseAtMessageHelper get() {
        return instance;
    }

    /** True when one of the group's unread text messages holds "@" and the current user's name. */
    public boolean hasAtMeMsg(String groupId) {
        // The EaseUI kit answers from group ids it records out of the at-list attribute of
        // incoming messages; this stub instead searches the text of the unread messages.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupId);
        if (conversation == null || conversation.getUnreadMsgCount() == 0) {
            return false;
        }
        List<EMMessage> messages = conversation.getAllMessages();
        String mention = "@" + EMClient.getInstance().getCurrentUser();
        for (int i = Math.max(0, messages.size() - conversation.getUnreadMsgCount()); i < messages.size(); i++) {
            EMMessage message = messages.get(i);
            if (message.getBody() instanceof EMTextMessageBody
                    && ((EMTextMessageBody) message.getBody()).getMessage().contains(mention)) {
                return true;
            }
        }
        return false;
    }
}

// Stand-in for the EaseUI kit as customised by the app (com.hyphenate.easeui.ui): the recall notice and the share message.
package com.hyphenate.easeui.ui;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;

public class EaseExpandMsg {
    /** Puts a local notice that the user recalled a message into the conversation. */
    public static void insertLocalMessage(String conversationId, String recallUser) {
        EaseUI.EaseUserProfileProvider provider = EaseUI.getInstance().getUserProfileProvider();
        String name = provider != null && provider.getUser(recallUser) != null ? provider.getUser(recallUser).getNick() : recallUser;
        EMMessage notice = EMMessage.createTxtSendMessage(name + " 撤回了一条消息", conversationId);
        notice.setStatus(EMMessage.Status.SUCCESS);
        boolean group = EMClient.getInstance().groupManager().getGroup(conversationId) != null;
        if (group) {
            notice.setChatType(EMMessage.ChatType.GroupChat);
        }
        EMClient.getInstance().chatManager().getConversation(conversationId,
                group ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true).insertMessage(notice);
    }

    /** An image message that carries a shared page: "type" is "007" and "shareUrl" its link. */
    public static EMMessage createShareMessage(String imagePath, String to, String title, String content, String shareUrl) {
        EMMessage message = EMMessage.createImageSendMessage(imagePath, true, to);
        message.setAttribute("type", "007");
        message.setAttribute("shareUrl", shareUrl);
        message.setAttribute("title", title);
        message.setAttribute("content", content);
        return message;
    }
}

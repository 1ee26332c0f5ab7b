// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat): conversations and message delivery of the in-process chat service.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    /** Per user, that user's conversations by peer or group id. */
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** The conversations are kept in memory: nothing to load. */
    public void loadAllConversations() {
    }

    private Map<String, EMConversation> of(String user) {
        Map<String, EMConversation> map = conversations.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(user, map);
        }
        return map;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new Hashtable<>(of(EMClient.getInstance().getCurrentUser()));
    }

    public synchronized List<EMConversation> getConversationsByType(EMConversation.EMConversationType type) {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : of(EMClient.getInstance().getCurrentUser()).values()) {
            if (conversation.getType() == type) {
                list.add(conversation);
            }
        }
        return Collections.synchronizedList(list);
    }

    public EMConversation getConversation(String id) {
        return getConversation(id, null, false);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        return getConversation(id, type, false);
    }

    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        return conversation(EMClient.getInstance().getCurrentUser(), id, type, createIfNotExists);
    }

    private synchronized EMConversation conversation(String user, String id, EMConversation.EMConversationType type, boolean create) {
        Map<String, EMConversation> map = of(user);
        EMConversation conversation = map.get(id);
        if (conversation == null && create) {
            conversation = new EMConversation(id, type == null ? EMConversation.EMConversationType.Chat : type);
            map.put(id, conversation);
        }
        return conversation;
    }

    /**
     * deleteMessages is ignored: the conversation and its messages always leave the in-memory map,
     * while the SDK deletes the stored messages only when it is true.
     */
    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        return of(EMClient.getInstance().getCurrentUser()).remove(id) != null;
    }

    /**
     * Files the message in the sender's conversation, marks it sent, and delivers a copy to the
     * peer, or to each group member, whose message listeners hear of it now if signed in,
     * else at sign-in. A command message is delivered, not filed.
     */
    public void sendMessage(EMMessage message) {
        // The send finishes before this method returns, and the status is set to SUCCESS at once
        // with no network involved, while the SDK sends asynchronously and sets the status when
        // the server answers.
        String from = EMClient.getInstance().getCurrentUser();
        message.setFrom(from);
        boolean group = message.getChatType() != EMMessage.ChatType.Chat;
        EMConversation.EMConversationType type = group ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat;
        if (message.getType() != EMMessage.Type.CMD) {
            conversation(from, message.getTo(), type, true).insertMessage(message);
        }
        message.setStatus(EMMessage.Status.SUCCESS);
        List<String> receivers = group
                ? EMClient.getInstance().groupManager().receivers(message.getTo())
                : Collections.singletonList(message.getTo());
        for (String receiver : receivers) {
            if (!receiver.equals(from) && !EMClient.getInstance().contactManager().blocks(receiver, from)) {
                deliver(receiver, group ? message.getTo() : from, type, message.receivedCopy());
            }
        }
    }

    private void deliver(String receiver, String conversationId, EMConversation.EMConversationType type, EMMessage copy) {
        if (copy.getType() != EMMessage.Type.CMD) {
            conversation(receiver, conversationId, type, true).insertMessage(copy);
        }
        List<EMMessage> list = Collections.singletonList(copy);
        EMClient.getInstance().post(receiver, () -> {
            for (EMMessageListener l : listeners) {
                if (copy.getType() == EMMessage.Type.CMD) {
                    l.onCmdMessageReceived(list);
                } else {
                    l.onMessageReceived(list);
                }
            }
        });
    }
}

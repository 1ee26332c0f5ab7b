// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat): a chat room.
package com.hyphenate.chat;

public class EMChatRoom {
    private final String name;

    EMChatRoom(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

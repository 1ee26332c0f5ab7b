// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat): chat rooms. The app creates and joins none, so none is known.
package com.hyphenate.chat;

public class EMChatRoomManager {
    public EMChatRoom getChatRoom(String roomId) {
        return null;
    }
}

// Stand-in for the Hyphenate chat SDK (com.hyphenate): connection state of the chat client.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}

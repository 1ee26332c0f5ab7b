// Stand-in for the EaseUI kit as customised by the app (com.hyphenate.easeui.ui): messages the open chat screen received.
package com.hyphenate.easeui.ui;

import com.hyphenate.chat.EMMessage;

import java.util.List;

public interface EaseTcListener {
    void onMyCmdMessageReceived(List<EMMessage> messages);

    void onMyMessageReceived(List<EMMessage> messages);
}

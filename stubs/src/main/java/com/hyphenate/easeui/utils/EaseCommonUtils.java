// Stand-in for the EaseUI kit (com.hyphenate.easeui.utils): the one-line summary of a message shown in lists.
package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;

public class EaseCommonUtils {
    public static String getMessageDigest(EMMessage message, Context context) {
        if (message == null) {
            return "";
        }
        switch (message.getType()) {
            case TXT:
                return ((EMTextMessageBody) message.getBody()).getMessage();
            case IMAGE:
                return "[图片]";
            case VOICE:
                return "[语音]";
            case LOCATION:
                return "[位置] " + ((EMLocationMessageBody) message.getBody()).getAddress();
            // Video and file messages give "" here; EaseUI gives each a label.
            default:
                return "";
        }
    }
}

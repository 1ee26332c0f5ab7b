// Stand-in for the EaseUI kit (com.hyphenate.easeui): chat type values passed as "chatType".
package com.hyphenate.easeui;

public class EaseConstant {
    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
}

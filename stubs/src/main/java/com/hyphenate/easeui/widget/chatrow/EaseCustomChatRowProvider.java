// Stand-in for the EaseUI kit (com.hyphenate.easeui.widget.chatrow): custom chat rows. The app supplies none (it returns null), so nothing is asked of it.
package com.hyphenate.easeui.widget.chatrow;

public interface EaseCustomChatRowProvider {
}

// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat): the content of a message.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}

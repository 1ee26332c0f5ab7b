// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat): text content.
package com.hyphenate.chat;

import org.json.JSONObject;

public class EMTextMessageBody extends EMMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /** txt:"..." — callers wrap it in braces and read it as JSON. */
    @Override
    public String toString() {
        return "txt:" + JSONObject.quote(message);
    }
}

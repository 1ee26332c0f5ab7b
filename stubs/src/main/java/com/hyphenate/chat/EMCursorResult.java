// Stand-in for the Hyphenate chat SDK (com.hyphenate.chat): one page of a list and the cursor of the next.
package com.hyphenate.chat;

import java.util.List;

public class EMCursorResult<T> {
    private final List<T> data;
    private final String cursor;

    EMCursorResult(List<T> data, String cursor) {
        this.data = data;
        this.cursor = cursor;
    }

    /** Where the next page starts; empty after the last page. */
    public String getCursor() {
        return cursor;
    }

    public List<T> getData() {
        return data;
    }
}

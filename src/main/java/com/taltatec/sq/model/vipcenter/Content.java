/*
 * Immutable-where-final row value whose type field is meant to hold ITEM or SECTION; the
 * constructor does not check the value against either constant.
 */
package com.taltatec.sq.model.vipcenter;

public class Content {
    public static final int ITEM = 0;
    public static final int SECTION = 1;

    public final int type;
    /**
     * Not final, unlike type, title and content, so it may be reassigned after construction.
     */
    public String imageUrl;
    public final String title;
    public final String content;

    public String userId;

    public Content(int type, String imageUrl, String title, String content, String userId) {
        this.type = type;
        this.imageUrl = imageUrl;
        this.title = title;
        this.content = content;
        this.userId = userId;
    }

    @Override
    public String toString() {
        return null;
    }
}

/*
 * Wraps a string in a single field that Gson maps through the name content; fromString builds one
 * from a string and logs it.
 */
package com.taltatec.sq.utils;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class Content2 {
    public Content2(String jsonString) {
        this.content = jsonString;
    }

    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }

    /**
     * Returns null only when creating or logging the wrapper throws; otherwise the wrapper holds
     * asString unchanged, even a null one.
     */
    public static Content2 fromString(Context context, String asString) {
        Content2 content = null;
        try {
            content = new Content2(asString);
            Logger.logError(content.toString());
        } catch (Exception e) {
            e.printStackTrace();
            content = null;
        }
        return content;
    }

    @Override
    public String toString() {
        return "Content{" +
                "content='" + content + '\'' +
                '}';
    }

}

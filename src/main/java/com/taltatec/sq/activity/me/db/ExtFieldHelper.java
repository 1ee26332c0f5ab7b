/*
 * Packs four string settings into one JSON object string under fixed keys, for a group's extra
 * field.
 */
package com.taltatec.sq.activity.me.db;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群组扩展字段 (EMGroupOptions.extField) 的 JSON 拼装
 */
public class ExtFieldHelper {

    /**
     * org.json's put with a null value removes the key, so a null argument leaves that key out of
     * the result.
     */
    public static String buildExtField(String chatLocalType, String assonId, String allowInvite, String assonAllowInvite) {
        JSONObject ext = new JSONObject();
        try {
            ext.put("chatLocalType", chatLocalType);
            ext.put("asson_id", assonId);
            ext.put("allowInvite", allowInvite);
            ext.put("assonAllowInvite", assonAllowInvite);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ext.toString();
    }
}

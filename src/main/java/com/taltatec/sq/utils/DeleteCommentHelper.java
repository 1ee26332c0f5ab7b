/*
 * Asks the user to confirm deleting a comment and, on confirmation, posts the delete request and
 * reports the result with the caller's position. Each constructor fills the shared params map,
 * stores the callback and opens the confirmation dialog immediately. The second constructor also
 * adds an id field. The positive button serialises params and posts it, and the negative button
 * just closes the dialog.
 */
package com.taltatec.sq.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.taltatec.sq.callback.OnInputConfirmListener;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteCommentHelper {
    private JsonParams.JsonMap params = new JsonParams.JsonMap();
    private DeleteCallback callback;

    public DeleteCommentHelper(Context context, int commentId, int activityId, String userId, int type, int position, DeleteCallback callback) {
        params.putIfValid("dynamic_id", activityId)
                .putIfValid("user_id", userId)
                .putIfValid("comment_id", commentId)
                .putIfValid("type", type);
        this.callback = callback;
        showConfirmDialog(context, position);
    }

    public DeleteCommentHelper(Context context, int id, int commentId, int activityId, String userId, int type, int position, DeleteCallback callback) {
        params.putIfValid("dynamic_id", activityId)
                .putIfValid("user_id", userId)
                .putIfValid("id", id)
                .putIfValid("comment_id", commentId)
                .putIfValid("type", type);
        this.callback = callback;
        showConfirmDialog(context, position);
    }

    /**
     * value is the caller's position, passed through unchanged so the callback can tell which item
     * the result belongs to.
     */
    private void showConfirmDialog(final Context context, int value) {
        new AlertDialog.Builder(context)
                .setTitle("删除该条评论")
                .setMessage("你确定删除这条评论吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestDelete(context, params, value);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private void requestDelete(Context context, JsonParams.JsonMap params, final int value) {
        String requestParams = JsonParams.toJsonOrEmpty(params);

        NetworkUtil.postJson(context, ApiUrls.DELETE_COMMENT_URL, requestParams, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String response) {
                // The callback runs only for a non-empty body that parses as JSON. Status 1
                // reports success, and any other or missing status reports failure, since optInt
                // gives 0. An empty body, a parse error or a cancelled request produce no callback
                // at all.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        if (obj.optInt("status") == 1) {
                            // callback is invoked without a null check, so the constructors must
                            // receive a non-null one.
                            callback.onResult(true, value);
                        } else {
                            callback.onResult(false, value);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel(String response) {

            }
        });
    }

    public interface DeleteCallback {
        void onResult(boolean isSuccess, int value);
    }
}

/*
 * Sends one like request for a comment when constructed and reports the new state through
 * PraiseCallback. The constructor builds the JSON body from user, activity, comment and type. It
 * picks the guest endpoint when account is null and the regular one otherwise. requestPraise shows
 * a LoadingDialog and posts the body; on either outcome it dismisses the dialog and calls back.
 */
package com.taltatec.sq.utils;

import android.content.Context;

import com.taltatec.sq.callback.OnInputConfirmListener;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentPraise {
    /**
     * Kept in fields because requestPraise and its listener read them after the constructor
     * returns.
     */
    private Context context;
    private String requestParams;
    private LoadingDialog loadingDialog;

    public CommentPraise(Context context, String account, int activityId, int commentId, int type, PraiseCallback callback) {
        this.context = context;
        JsonParams.JsonMap commentMap = new JsonParams.JsonMap()
                .putIfValid("userId", account)
                .putIfValid("activityId", activityId)
                .putIfValid("type", type)
                .putIfValid("commentId", commentId);

        requestParams = JsonParams.toJsonOrEmpty(commentMap);

        requestPraise(account == null ? ApiUrls.PRAISE_GUEST_URL : ApiUrls.PRAISE_URL, callback);
    }

    public interface PraiseCallback {
        void onResult(boolean isPraised, int count, boolean isSuccess);
    }

    private void requestPraise(String url, final PraiseCallback callback) {
        loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        // This postJson overload takes no Context, unlike the other requests in this package.
        NetworkUtil.postJson(url,
                requestParams,
                new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String response) {
                        boolean isPraised = false;
                        Logger.logError(response);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.optString("status", "0");
                            if (status.equals("1")) {
                                if (callback != null) {
                                    // A missing iszan defaults to 1. The first callback value is
                                    // the inverse of isPraised: iszan 1 reports false, and any
                                    // other value reports true. zan defaults to 0.
                                    isPraised = jsonObject.optInt("iszan", 1) == 1;
                                    int newCount = jsonObject.optInt("zan", 0);
                                    callback.onResult(!isPraised, newCount, true);
                                }
                            } else {
                                if (callback != null) {
                                    // Every failure path reports count -1, while success passes
                                    // the server's zan value, or 0 when it is absent.
                                    callback.onResult(false, -1, false);
                                }
                            }
                        } catch (JSONException e) {
                            if (callback != null) {
                                callback.onResult(false, -1, false);
                            }
                        }
                    }

                    @Override
                    public void onCancel(String response) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (callback != null) {
                            callback.onResult(false, -1, false);
                        }
                    }
                });
    }

}

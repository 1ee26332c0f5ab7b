/*
 * Posts a report about another user or an activity as soon as it is constructed and passes the
 * outcome and a message to ReportCallback. The constructor puts the reporter account, report type,
 * reported user, description text, item id and activity type into a JSON string kept in params.
 * requestReport then shows a LoadingDialog and posts that string. Both listener paths dismiss the
 * dialog before calling back.
 */
package com.taltatec.sq.utils;

import android.content.Context;

import com.taltatec.sq.callback.OnInputConfirmListener;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportRequest {
    /**
     * JSON body built by the constructor; requestReport reads it, so it is set before the request
     * starts.
     */
    private String params;

    public interface ReportCallback {
        void onResult(boolean isSuccess, String msg);
    }

    public ReportRequest(Context context, String account, String reportType, String otherAccount, String desStr, int id, int activityType, ReportCallback callback) {
        JsonParams.JsonMap map = new JsonParams.JsonMap()
                .putIfValid("account", account)
                .putIfValid("typename", reportType)
                .putIfValid("user_id", otherAccount)
                .putIfValid("text", desStr)
                .putIfValid("id", id)
                .putIfValid("type", activityType);
        params = JsonParams.toJsonOrEmpty(map);
        requestReport(callback, context);
    }

    private void requestReport(final ReportCallback callback, final Context context) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();

        NetworkUtil.postJson(context,
                ApiUrls.REPORT_URL,
                params,
                new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String response) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.optString("status", "0");
                            // Status 1 reports success and any other status reports failure. Both
                            // pass the server's infoMsg, which optString turns into an empty
                            // string when it is absent.
                            if (status.equals("1")) {
                                if (callback != null) {
                                    callback.onResult(true, jsonObject.optString("infoMsg"));
                                }
                            } else {
                                if (callback != null) {
                                    callback.onResult(false, jsonObject.optString("infoMsg"));
                                }
                            }
                        } catch (JSONException e) {
                            // Parse errors and the cancel path report failure with the fixed
                            // message 投诉失败 instead of a server message.
                            if (callback != null) {
                                callback.onResult(false, "投诉失败");
                            }
                        }
                    }

                    @Override
                    public void onCancel(String response) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        if (callback != null) {
                            callback.onResult(false, "投诉失败");
                        }
                    }
                });
    }
}

/*
 * Sends one collect request to the collect endpoint as soon as it is constructed and reports the
 * outcome through CollectCallback. The constructor turns account, id and type into a JSON body and
 * hands it to requestCollect. requestCollect shows a LoadingDialog for the duration of the call.
 * The network listener dismisses the dialog on both the response path and the cancel path, then
 * maps the server's status and fields onto the callback's three values.
 */
package com.taltatec.sq.utils;

import android.content.Context;

import com.taltatec.sq.callback.OnInputConfirmListener;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectRequest {

    public interface CollectCallback {
        void onResult(boolean isCollected, int count, boolean isSuccess);
    }

    /**
     * Construction fires the request as a side effect, and the instance keeps no state.
     */
    public CollectRequest(Context context, String account, int id, int type, final CollectCallback callback) {
        JsonParams.JsonMap logParams = new JsonParams.JsonMap()
                .putIfValid("account", account)
                .putIfValid("id", id)
                .putIfValid("type", type);

        String collectData = JsonParams.toJsonOrEmpty(logParams);
        requestCollect(callback, context, collectData);
    }

    private void requestCollect(final CollectCallback callback, Context context, final String params) {
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.show();

        NetworkUtil.postJson(context,
                ApiUrls.COLLECT_URL,
                params,
                new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String response) {
                        boolean cancelCollect = true;
                        Logger.logError(response);
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.optString("status", "0");
                            if (status.equals("1")) {
                                if (callback != null) {
                                    // A missing iscollect defaults to 1. The flag reported is the
                                    // inverse of cancelCollect: iscollect 0 gives isCollected
                                    // true, and any non-zero value gives false. The count defaults
                                    // to 0 when collect is absent.
                                    cancelCollect = jsonObject.optInt("iscollect", 1) != 0;
                                    callback.onResult(!cancelCollect, jsonObject.optInt("collect", 0), true);
                                }
                            } else {
                                // Any status other than the string 1 reports failure with count 0,
                                // including a missing one, which defaults to 0.
                                if (callback != null) {
                                    callback.onResult(false, 0, false);
                                }
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is reported the same way as a failed
                            // status.
                            if (callback != null) {
                                callback.onResult(false, 0, false);
                            }
                        }
                    }

                    @Override
                    public void onCancel(String response) {
                        // The cancel path reports failure first and then dismisses the loading
                        // dialog.
                        if (callback != null) {
                            if (callback != null) {
                                callback.onResult(false, 0, false);
                            }
                        }

                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }
}

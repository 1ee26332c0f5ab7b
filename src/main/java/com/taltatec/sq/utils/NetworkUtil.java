/*
 * Checks connectivity and posts JSON strings asynchronously through OkHttpUtils. Results go to an
 * OnInputConfirmListener: the response body goes to onConfirm, and the exception text goes to
 * onCancel.
 */
package com.taltatec.sq.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.taltatec.sq.callback.OnInputConfirmListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

public class NetworkUtil {

    private static NetworkInfo getActiveNetwork(Context context) {
        // getActiveNetworkInfo is null when there is no active network, and the caller handles
        // that case.
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo ni = getActiveNetwork(context);
        // Counts as available only when there is an active network and it reports itself
        // available.
        return (ni != null) && ni.isAvailable();
    }

    /**
     * The callback must not be null; neither path checks it before calling it.
     */
    public static void postJson(String url, String json, final OnInputConfirmListener callback) {
        OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The listener receives only the exception's toString text, not the
                        // exception or the call.
                        callback.onCancel(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Every successful response body is logged at error level before it is
                        // passed on.
                        Logger.logError(response);
                        callback.onConfirm(response);
                    }
                });
    }

    public static void postJson(Context context, String url, String json, final OnInputConfirmListener callback) {
        // Tags the request with the context, so OkHttpUtils can find it by that tag.
        OkHttpUtils.postString()
                .tag(context)
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(json)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callback.onCancel(e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.logError(response);
                        callback.onConfirm(response);
                    }
                });
    }
}

// Stand-in for okhttputils (com.zhy.http.okhttp), not served by Maven Central.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/** Sends a built request and gives the outcome to the callback on the main thread. */
public class RequestCall {

    private final Request request;
    /**
     * The id given to the callback is always 0 in this stub; okhttputils passes on the id set with
     * the builder's id(int).
     */
    private final int id = 0;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(final StringCallback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                deliverError(call, e);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        deliverError(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    final String body = response.body().string();
                    // A response that arrives after cancel is dropped here, where okhttputils
                    // reports it to onError as an IOException.
                    if (!call.isCanceled()) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(body, id);
                            }
                        });
                    }
                } catch (IOException e) {
                    deliverError(call, e);
                } finally {
                    response.close();
                }
            }

            /** A cancelled call (its screen has gone) reports nothing. */
            private void deliverError(final Call call, final Exception e) {
                if (!call.isCanceled()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e, id);
                        }
                    });
                }
            }
        });
    }
}

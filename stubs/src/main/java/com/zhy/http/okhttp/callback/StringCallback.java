// Stand-in for okhttputils (com.zhy.http.okhttp), not served by Maven Central.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

/** Gets a request's body as a string, or the error, on the main thread. */
public abstract class StringCallback {

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}

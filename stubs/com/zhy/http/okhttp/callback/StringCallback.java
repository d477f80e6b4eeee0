/*
 * Stand-in for okhttputils' StringCallback (not served by Maven Central): the answer of a request
 * as text, or the error that ended it.
 */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;

public abstract class StringCallback {
    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(String response, int id);
}

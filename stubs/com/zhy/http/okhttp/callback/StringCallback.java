// Stands in for StringCallback of the OkHttpUtils library (com.zhy.http.okhttp), which no
// registry serves.
package com.zhy.http.okhttp.callback;

import okhttp3.Response;

/** Hands on the response body as a string. */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response) throws Exception {
        return response.body().string();
    }
}

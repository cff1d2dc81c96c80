// Stands in for the callback base class of the OkHttpUtils library (com.zhy.http.okhttp), which
// no registry serves.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Turns a response into a T on the network thread; the other methods run on the main thread.
 */
public abstract class Callback<T> {

    /** Reads the body; called off the main thread. */
    public abstract T parseNetworkResponse(Response response) throws Exception;

    public abstract void onError(Call call, Exception e);

    public abstract void onResponse(T response);

    /** Share of the body read so far, 0 to 1 (reported by downloads). */
    public void inProgress(float progress) {
    }
}

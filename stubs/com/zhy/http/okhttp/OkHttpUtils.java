// Stands in for the OkHttpUtils library (com.zhy.http.okhttp), which no registry serves: a small
// replacement that hands each request on to okhttp3 and delivers callbacks on the main thread.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.RequestBuilder;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Entry point: {@link #post()} and {@link #get()} start a request, and {@link #getOkHttpClient()}
 * is the one client every request of the app goes through.
 * <p>
 * Routing setting: when the system property {@code shop.server} (e.g. {@code http://127.0.0.1:8080})
 * is set, the client sends every request to that base, replacing scheme, host and port and keeping
 * path and query. Unset, requests go where the code says. It is read on each request.
 */
public class OkHttpUtils {

    private static final String SERVER_PROPERTY = "shop.server";

    private static final OkHttpUtils INSTANCE = new OkHttpUtils();

    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    return chain.proceed(route(chain.request()));
                }
            })
            .build();

    public static OkHttpUtils getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static RequestBuilder post() {
        return new RequestBuilder(true);
    }

    public static RequestBuilder get() {
        return new RequestBuilder(false);
    }

    /** Points the request at the base in {@code shop.server}, if that is set. */
    static Request route(Request request) throws IOException {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return request;
        }
        HttpUrl base = HttpUrl.parse(server);
        if (base == null) {
            throw new IOException(SERVER_PROPERTY + " is not a URL: " + server);
        }
        HttpUrl url = request.url().newBuilder()
                .scheme(base.scheme()).host(base.host()).port(base.port()).build();
        return request.newBuilder().url(url).build();
    }
}

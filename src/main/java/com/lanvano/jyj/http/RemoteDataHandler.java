/*
 * Sends HTTP requests through the shared OkHttp client from OkHttpUtils and hands each result to a
 * Callback on the Android main thread. The GET, form POST, logged-in POST and multipart POST
 * builders all end in execute, which logs the URL, enqueues the call and routes both failures and
 * bodies through deliver. parse reduces each body to a ResponseData holding the code, the datas
 * part as a string, and hasmore. A transport or parse failure instead becomes code
 * CODE_NETWORK_ERROR, with a small {"error": message} object in place of datas.
 */
package com.lanvano.jyj.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.core.utils.ToolLog;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 异步请求接口，回调在主线程执行。接口返回 {"code":200,"datas":...}，回调收到 code、datas 部分和 hasmore。
 * 与 HttpUtil 使用同一个 HTTP 客户端。
 */
public class RemoteDataHandler {

    /** 请求失败（网络不通或返回无法解析）时的返回码 */
    public static final int CODE_NETWORK_ERROR = -1;

    /**
     * Bound to the main looper, so every callback posted through deliver runs on the UI thread,
     * whatever thread OkHttp answered on.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Callback {
        void dataLoaded(ResponseData data);
    }

    public static void asyncDataStringGet(String url, Callback callback) {
        execute(new Request.Builder().url(url).get().build(), callback);
    }

    /**
     * Entries with a null value are dropped, so they never reach the server as empty fields.
     */
    public static void asyncPostDataString(String url, Map<String, String> params, Callback callback) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    form.add(entry.getKey(), entry.getValue());
                }
            }
        }
        execute(new Request.Builder().url(url).post(form.build()).build(), callback);
    }

    /** 会员接口：参数中没有 key 时带上当前登录的 key */
    public static void asyncLoginPostDataString(String url, Map<String, String> params,
                                                MyShopApplication app, Callback callback) {
        // When params is given, the login key is put into the caller's own map, so the map passed
        // in is changed; a null map is replaced by a new one.
        Map<String, String> all = params == null ? new HashMap<String, String>() : params;
        // Only an empty or missing key is filled with the application's current login key; a
        // non-empty key supplied by the caller is kept.
        if (TextUtils.isEmpty(all.get("key"))) {
            all.put("key", app.getLoginKey());
        }
        asyncPostDataString(url, all, callback);
    }

    public static void asyncMultipartPostString(String url, Map<String, String> params,
                                                Map<String, File> files, Callback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        if (files != null) {
            for (Map.Entry<String, File> entry : files.entrySet()) {
                File file = entry.getValue();
                // Each file becomes a part named by its map key, carrying the file's own name and
                // a generic octet-stream type; string fields with null values are skipped as in
                // the form POST.
                body.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
        }
        execute(new Request.Builder().url(url).post(body.build()).build(), callback);
    }

    private static void execute(Request request, final Callback callback) {
        ToolLog.dHttp(request.url().toString());
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new ResponseData(CODE_NETWORK_ERROR, errorJson("网络连接失败，请稍后重试"), false));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // The HTTP status is not checked, so any body goes to parse; an IOException
                    // while reading it is reported the same way as a connection failure.
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    deliver(callback, new ResponseData(CODE_NETWORK_ERROR, errorJson("网络连接失败，请稍后重试"), false));
                    return;
                }
                ToolLog.dHttp(body);
                deliver(callback, parse(body));
            }
        });
    }

    /** 把接口返回拆成 code、datas 与 hasmore；datas 为字符串时原样交给回调 */
    static ResponseData parse(String body) {
        // Example: {"code":200,"datas":{"a":1},"hasmore":true} gives code 200, json {"a":1} and
        // hasMore true.
        try {
            JSONObject obj = JSON.parseObject(body);
            Object datas = obj.get("datas");
            // A string datas is passed through unchanged, an object or array is serialized back to
            // JSON text, and an absent datas becomes an empty string.
            String json = datas == null ? "" : datas instanceof String ? (String) datas : JSON.toJSONString(datas);
            return new ResponseData(obj.getIntValue("code"), json, obj.getBooleanValue("hasmore"));
        } catch (RuntimeException e) {
            // Malformed JSON, or any other runtime error while reading the body, yields
            // CODE_NETWORK_ERROR with a parameter-error message instead of throwing.
            return new ResponseData(CODE_NETWORK_ERROR, errorJson("返回参数有误，请稍后重试"), false);
        }
    }

    /**
     * Failures still carry a JSON object in getJson, with the message under "error".
     */
    private static String errorJson(String message) {
        JSONObject error = new JSONObject();
        error.put("error", message);
        return error.toJSONString();
    }

    private static void deliver(final Callback callback, final ResponseData data) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.dataLoaded(data);
            }
        });
    }
}

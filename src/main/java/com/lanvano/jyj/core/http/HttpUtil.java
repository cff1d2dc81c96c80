/*
 * Wraps OkHttpUtils for form POSTs, a single-file multipart upload and GET downloads, each with
 * 20-second connect, read and write timeouts. The POST and upload methods log the request first.
 * They then adapt the library's StringCallback to the caller's JsonCallBack: an error's message is
 * logged and the exception goes to onFailed, and a response body is logged and goes to onSuccess
 * unparsed. downloadFile hands the caller's FileCallBack straight to the library. logUrl builds a
 * query-like string of the parameters for the log only and sends nothing.
 */
package com.lanvano.jyj.core.http;

import com.lanvano.jyj.core.utils.ToolLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

/**
 * 简述：请求网络
 */
public class HttpUtil {

    /**
     * Sends params as a form-encoded POST; the caller's callback receives the raw response string
     * with no parsing done here.
     */
    public static void doPost(String url, Map<String, String> params, final JsonCallBack jsonCallBack) {
        logUrl(url, params);
        OkHttpUtils.post()
                .url(url)
                .params(params)
                .build()
                .connTimeOut(20000)
                .readTimeOut(20000)
                .writeTimeOut(20000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToolLog.dHttp(e.getMessage());
                        jsonCallBack.onFailed(e);
                    }

                    @Override
                    public void onResponse(String response) {
                        ToolLog.dHttp(response);
                        jsonCallBack.onSuccess(response);
                    }
                });
    }

    /**
     * Same flow as the other doPost but with no form parameters, so the log shows the bare URL.
     */
    public static void doPost(String url, final JsonCallBack jsonCallBack) {
        logUrl(url, null);
        OkHttpUtils.post()
                .url(url)
                .params(null)
                .build()
                .connTimeOut(20000)
                .readTimeOut(20000)
                .writeTimeOut(20000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToolLog.dHttp(e.getMessage());
                        jsonCallBack.onFailed(e);
                    }

                    @Override
                    public void onResponse(String response) {
                        ToolLog.dHttp(response);
                        jsonCallBack.onSuccess(response);
                    }
                });
    }

    public static void uploadFile(String url, String filePath, final JsonCallBack jsonCallBack) {
        File file = new File(filePath);
        ToolLog.dHttp(url + filePath);
        // Multipart POST carrying one file part named "flie" and always labelled "image.jpg",
        // whatever name filePath has.
        OkHttpUtils.post()
                .addFile("flie", "image.jpg", file)
                .url(url)
                .build()
                .connTimeOut(20000)
                .readTimeOut(20000)
                .writeTimeOut(20000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e) {
                        ToolLog.dHttp(e.getMessage());
                        jsonCallBack.onFailed(e);
                    }

                    @Override
                    public void onResponse(String response) {
                        ToolLog.dHttp(response);
                        jsonCallBack.onSuccess(response);
                    }
                });
    }

    /**
     * Progress and the saved file are handled entirely by the caller's FileCallBack, and nothing
     * is logged here.
     */
    public static void downloadFile(String url, FileCallBack fileCallBack) {
        OkHttpUtils.get()
                .url(url)
                .build()
                .connTimeOut(20000)
                .readTimeOut(20000)
                .writeTimeOut(20000)
                .execute(fileCallBack);
    }
    /**
     * Joins pairs as key=value with &, e.g. {a=1, b=null} logs "url&a=1&b=null", in the map's key
     * iteration order.
     */
    private static void logUrl(String url,Map<String, String> params){
        String pStr="";
        if(params==null){
            ToolLog.dHttp(url);
        }else{
            for(String key:params.keySet()){
                if (params.get(key) != null)
                 {
                    pStr+=key+"="+ params.get(key)+ "&";
                }else{
                    pStr+=key+"="+null+"&";
                }
            }
            // Drops the trailing & only when at least one pair was added, so an empty map logs
            // "url&".
            if (pStr.contains("&"))
            {
                pStr = pStr.substring(0, pStr.length() - 1);
            }
            ToolLog.dHttp(url+ "&"+pStr);
        }

    }
}

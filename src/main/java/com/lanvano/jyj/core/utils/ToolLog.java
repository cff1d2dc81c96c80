package com.lanvano.jyj.core.utils;

import android.util.Log;

/**
 * 简述：日志工具类，写到 android.util.Log（一般日志与网络日志各用一个标签）
 */
public class ToolLog {
    private static final String TAG = "JYJ";
    private static final String TAG_HTTP = "JYJ-HTTP";

    public static void d(String msg) {
        // Log refuses a null message, and callers pass e.getMessage(), which may be null.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void dHttp(String msg) {
        Log.d(TAG_HTTP, String.valueOf(msg));
    }
}

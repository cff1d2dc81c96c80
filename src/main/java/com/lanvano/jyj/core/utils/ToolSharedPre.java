/*
 * Reads and writes the app's default SharedPreferences through the application context, fetched
 * anew on each call. Writes use apply, which updates memory at once and saves to disk in the
 * background, so a read right after a put already sees the value. Objects are stored as JSON
 * strings in the same key space as plain strings, so getString on an object's key returns its
 * JSON.
 */
package com.lanvano.jyj.core.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.lanvano.jyj.common.MyShopApplication;

/**
 * 简述：本地存储工具类，存于应用默认的 SharedPreferences，对象以 fastjson 的 JSON 保存
 */
public class ToolSharedPre {

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(MyShopApplication.getContext());
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * The object stored under key, or null when nothing is stored.
     */
    public static <T> T getObject(String key, Class<T> clazz) {
        String json = prefs().getString(key, null);
        // An absent key and a stored empty string both give null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JSON.parseObject(json, clazz);
    }

    public static void putObject(String key, Object value) {
        putString(key, JSON.toJSONString(value));
    }
}

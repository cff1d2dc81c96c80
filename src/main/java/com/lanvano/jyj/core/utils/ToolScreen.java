/*
 * Reads the screen size in pixels from the application context's display metrics. Each call reads
 * them afresh, so nothing is cached here.
 */
package com.lanvano.jyj.core.utils;

import android.util.DisplayMetrics;

import com.lanvano.jyj.common.MyShopApplication;

/**
 * 简述：屏幕工具类，尺寸取自应用的 DisplayMetrics（像素）
 */
public class ToolScreen {

    private static DisplayMetrics metrics() {
        return MyShopApplication.getContext().getResources().getDisplayMetrics();
    }

    public static int getCurrentScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getCurrentScreenHeight() {
        return metrics().heightPixels;
    }
}

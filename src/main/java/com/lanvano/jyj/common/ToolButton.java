/*
 * Debounces clicks app-wide through one static timestamp shared by every caller and guarded by the
 * class lock.
 */
package com.lanvano.jyj.common;

public class ToolButton {

    // 两次点击按钮之间的点击间隔不能少于2000毫秒
    private static final int MIN_CLICK_DELAY_TIME = 2000;

    private static long lastClickTime;

    /**
     * Returns true if under 2000 ms passed since the last accepted click; with last 10000, now
     * 11500 gives true without resetting, and now 12100 gives false and stores 12100.
     */
    public static synchronized boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean tooFast = false;
        if (currentTime - lastClickTime < MIN_CLICK_DELAY_TIME) {
            tooFast = true;
        }else {
            lastClickTime = currentTime;
        }
        return tooFast;
    }
}

/*
 * Colours the activity's status bar with a colour resource. This happens only after
 * setStatusBarTintEnabled(true), so the calls must come in that order.
 */
package com.lanvano.jyj.core.base;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.WindowManager;

/**
 * 状态栏着色：启用后把状态栏设为指定颜色。
 */
public class SystemStatusManager {

    private final Activity mActivity;
    private boolean mEnabled;

    public SystemStatusManager(Activity activity) {
        mActivity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public void setStatusBarTintResource(int colorRes) {
        // Below Lollipop the window has no status bar colour, so the call does nothing there.
        if (mEnabled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The window paints the status bar colour only while this flag is set.
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            mActivity.getWindow().setStatusBarColor(ContextCompat.getColor(mActivity, colorRes));
        }
    }
}

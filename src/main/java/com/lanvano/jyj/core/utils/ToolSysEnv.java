/*
 * Gathers device and app facts once, when the class is first loaded: the model and system version
 * from Build, the app version name through SystemHelper, and the device id from TelephonyManager.
 * All are static finals, so the device id is not read again if permission is granted later in the
 * same process.
 */
package com.lanvano.jyj.core.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.SystemHelper;

/**
 * 简述：系统环境信息：应用版本、机型、系统版本和设备号（IMEI，设备不给时为空串）
 */
public class ToolSysEnv {
    public static final String APP_VERSION = SystemHelper.getAppVersionName(MyShopApplication.getContext());
    public static final String MODEL_NUMBER = Build.MODEL;
    public static final String OS_VERSION = Build.VERSION.RELEASE;
    public static final String DEVICE_ID = deviceId(MyShopApplication.getContext());

    private static String deviceId(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A missing telephony service and a null id both become the empty string.
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            // No READ_PHONE_STATE, or a system that gives the IMEI to no app.
            return "";
        }
    }
}

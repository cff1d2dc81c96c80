package com.lanvano.jyj.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import com.lanvano.jyj.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 简述：系统相关帮助类：应用版本名、列表图片的显示选项
 */
public class SystemHelper {

    /**
     * The installed versionName, for example "1.0.0", or "" when it cannot be read.
     */
    public static String getAppVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Options for goods pictures in lists: a grey box while loading or when there is no picture,
     * cached in memory and on disk.
     */
    public static DisplayImageOptions getDisplayImageOptions() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.color.nc_fg)
                .showImageForEmptyUri(R.color.nc_fg)
                .showImageOnFail(R.color.nc_fg)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }
}

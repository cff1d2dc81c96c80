package com.lanvano.jyj.core.base;

import com.lanvano.jyj.bean.StartupAd;
import com.lanvano.jyj.core.utils.ToolSharedPre;

public class LocalDataUtil {
    /**
     * Stored flag for whether the guide pages are still to be shown.
     */
    public static final String IS_READ_GUIDE="IS_READ_GUIDE";//引导页是否还要显示

    public static final String SPLASH_AUTH="SPLASH_AUTH";//app初始化是否完成权限获取

    public static final String START_UP_AD="START_UP_AD";//启动广告

    /**
     * 设置引导页
     * @param showGuide
     */
    public static void setShowGuide(boolean showGuide){
        ToolSharedPre.putBoolean(IS_READ_GUIDE,showGuide);
    }

    /**
     * 是否还要显示引导页
     * @return
     */
    public static boolean shouldShowGuide(){
        // Passes true as the second argument here, while getSplashAuth passes false for its key.
        return  ToolSharedPre.getBoolean(IS_READ_GUIDE,true);
    }


    /**
     * app初始化是否完成权限获取
     * @param authResult
     */
    public static void setSplashAuth(boolean authResult){
        ToolSharedPre.putBoolean(SPLASH_AUTH,authResult);
    }

    /**
     * 获取app初始化是否完成权限获取
     * @return
     */
    public static boolean getSplashAuth(){
        return  ToolSharedPre.getBoolean(SPLASH_AUTH,false);
    }

    /**
     * 获取广告
     * @return
     */
    public static StartupAd getStartupAd(){
        StartupAd startupAd=ToolSharedPre.getObject(START_UP_AD,StartupAd.class);
        // Never returns null: when nothing usable is stored, callers get a new empty StartupAd and
        // must check its fields instead.
        if(startupAd==null){
            startupAd=new StartupAd();
        }
        return  startupAd;
    }

    /**
     * 设置广告
     * @param startupAd
     */
    public static void petStartupAd(StartupAd startupAd){
         // Writes under START_UP_AD, the same key getStartupAd reads back.
         ToolSharedPre.putObject(START_UP_AD,startupAd);
    }
}

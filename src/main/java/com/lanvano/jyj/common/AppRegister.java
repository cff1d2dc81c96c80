/*
 * Broadcast receiver that, on any broadcast it receives, creates a WeChat API handle and registers
 * the app ID with it.
 */
package com.lanvano.jyj.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // A new handle is made on every broadcast; none is kept between calls.
        final IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // 将该app注册到微信
        String appId = "YOUR_WECHAT_APP_ID";
        api.registerApp(appId);
    }
}

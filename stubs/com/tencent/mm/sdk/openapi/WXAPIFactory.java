// Plain stand-in for WXAPIFactory of the WeChat SDK (com.tencent.mm.sdk), which no registry
// serves. The WeChat share and payment services are not rebuilt: WeChat counts as not installed,
// so registering and sending always fail and nothing is ever shared or paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** Makes the link to WeChat; with no WeChat client it refuses every request. */
public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }
        };
    }
}

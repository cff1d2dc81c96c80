// Plain stand-in for WeiboShareSDK of the Weibo SDK (com.sina.weibo.sdk), which no registry
// serves. The Weibo share service is not rebuilt: Weibo counts as not installed, so registering
// always fails and nothing is shared.
package com.sina.weibo.sdk.api.share;

import android.content.Context;

/** Makes the link to Weibo; with no Weibo client it refuses to register. */
public class WeiboShareSDK {

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean registerApp() {
                return false;
            }
        };
    }
}

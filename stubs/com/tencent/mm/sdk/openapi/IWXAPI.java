// Stands in for IWXAPI of the WeChat SDK (com.tencent.mm.sdk), which no registry serves; the
// WeChat service is not rebuilt (see WXAPIFactory).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** The app's link to WeChat. */
public interface IWXAPI {

    /** Registers the app with WeChat; true when that worked. */
    boolean registerApp(String appId);

    /** Hands a share or payment request to WeChat; true when WeChat took it. */
    boolean sendReq(BaseReq req);
}

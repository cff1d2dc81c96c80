// Stands in for the request base class of the WeChat SDK (com.tencent.mm.sdk), which no registry
// serves; the WeChat service is not rebuilt (see WXAPIFactory).
package com.tencent.mm.sdk.modelbase;

/** A request the app hands to WeChat with IWXAPI.sendReq. */
public abstract class BaseReq {
}

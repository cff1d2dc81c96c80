// Stands in for WXWebpageObject of the WeChat SDK (com.tencent.mm.sdk), which no registry serves;
// the WeChat share service is not rebuilt (see WXAPIFactory).
package com.tencent.mm.sdk.modelmsg;

/** A web page to share. */
public class WXWebpageObject {

    public String webpageUrl;
}

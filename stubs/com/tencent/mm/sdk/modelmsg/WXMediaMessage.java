// Stands in for WXMediaMessage of the WeChat SDK (com.tencent.mm.sdk), which no registry serves;
// the WeChat share service is not rebuilt (see WXAPIFactory).
package com.tencent.mm.sdk.modelmsg;

/** A message to share: the shared object, its title, description and thumbnail bytes. */
public class WXMediaMessage {

    public WXWebpageObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage(WXWebpageObject mediaObject) {
        this.mediaObject = mediaObject;
    }
}

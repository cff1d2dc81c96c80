// Stands in for SendMessageToWX of the WeChat SDK (com.tencent.mm.sdk), which no registry serves;
// the WeChat share service is not rebuilt (see WXAPIFactory).
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

/** Holds the share request type. */
public class SendMessageToWX {

    /** A share of {@code message} to a chat or to moments ({@code scene}). */
    public static class Req extends BaseReq {

        public static final int WXSceneSession = 0;
        public static final int WXSceneTimeline = 1;

        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}

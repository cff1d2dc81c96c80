// Stands in for IWeiboShareAPI of the Weibo SDK (com.sina.weibo.sdk), which no registry serves;
// the Weibo share service is not rebuilt (see WeiboShareSDK).
package com.sina.weibo.sdk.api.share;

/** The app's link to Weibo. */
public interface IWeiboShareAPI {

    /** Registers the app with Weibo; true when that worked. */
    boolean registerApp();
}

// Plain stand-in for Tencent of the QQ open SDK (com.tencent.tauth), which no registry serves. The
// QQ share service is not rebuilt: QQ counts as not installed, and no share ever succeeds.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/** QQ sharing with no QQ client: every share reports an error to its listener. */
public class Tencent {

    private static final String NOT_INSTALLED = "抱歉，您未安装QQ客户端";

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** Reports to the listener at once that QQ is not installed. */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(NOT_INSTALLED));
    }

    /** No QQ screen is ever started, so no result arrives to hand on. */
    public static void onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
    }
}

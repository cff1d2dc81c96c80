/*
 * Has no layout of its own. onCreate registers the app with the Weibo SDK and sends the
 * description text plus the URL extra to the Weibo client as a plain-text send intent. It then
 * posts the outcome as a WeiBoEvent and finishes at once.
 */
package com.lanvano.jyj.weibo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.WeiBoEvent;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.ShopHelper;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;

import de.greenrobot.event.EventBus;

/**
 * 分享到微博（无界面）：应用注册到微博后，把分享文字和链接交给微博客户端；结果以 WeiBoEvent 发出，
 * 注册失败或没有微博客户端时提示分享失败。
 */
public class WeiboShareActivity extends Activity {

    private static final String URL = "url";
    private static final String WEIBO_PACKAGE = "com.sina.weibo";

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, WeiboShareActivity.class);
        intent.putExtra(URL, url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWeiboShareAPI weiboShareAPI = WeiboShareSDK.createWeiboAPI(this, Constants.WEIBO_APP_KEY);
        boolean isShare = false;
        // When registration fails, no intent is sent and the result is false.
        if (weiboShareAPI.registerApp()) {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            // Tying the intent to the Weibo package skips the chooser. If that app is absent,
            // startActivity throws ActivityNotFoundException, which is reported as a failed share.
            send.setPackage(WEIBO_PACKAGE);
            send.putExtra(Intent.EXTRA_TEXT, getString(R.string.description) + " " + getIntent().getStringExtra(URL));
            try {
                startActivity(send);
                isShare = true;
            } catch (ActivityNotFoundException e) {
                isShare = false;
            }
        }
        if (!isShare) {
            ShopHelper.showMessage(this, "分享失败");
        }
        // Posted for success and failure alike, so a subscriber hears back once per launch.
        EventBus.getDefault().post(new WeiBoEvent(isShare));
        finish();
    }
}

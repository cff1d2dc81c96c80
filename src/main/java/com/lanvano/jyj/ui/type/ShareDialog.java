/*
 * Shows a full-width bottom sheet of share targets and sends a link to one of two QQ targets,
 * Weibo, or one of two WeChat scenes. initShareDialog must be called first, because it stores the
 * Context that every share path uses, builds and shows the dialog, and wires each row to a share
 * call that also closes the dialog. QQ content comes from shareEntity when one is set and from the
 * static defaults otherwise, while Weibo and WeChat always use mAppUrl. The WeChat path downloads
 * a thumbnail on a worker thread and reports a failed send back through mHandler.
 */
package com.lanvano.jyj.ui.type;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ShareEntity;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.ToolButton;
import com.lanvano.jyj.core.base.CustomDialog;
import com.lanvano.jyj.weibo.WeiboShareActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.ByteArrayOutputStream;

import okhttp3.Request;
import okhttp3.ResponseBody;

public class ShareDialog {

    /**
     * Edge length in pixels of the square WeChat thumbnail; the downloaded image is scaled to 150
     * by 150 whatever its aspect ratio.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * These tags choose between the two QQ targets and the two WeChat scenes. Only QQ and WEIXIN
     * are compared, so any other value selects the second choice.
     */
    private static String QQ = "qq";
    private static String QQQONE = "qqQone";
    private static String WEIBO = "weiBo";
    private static String WEIXIN = "weixin";
    private static String WXPY = "pengyouquan";

    /**
     * This link is shared by Weibo and WeChat, and by QQ when no shareEntity is set; setmAppUrl
     * replaces it for later shares.
     */
    private String mAppUrl ="http://www.shop.example/shop/index.php?act=mb_app&op=index" ;
    public static String IMGURL = "http://www.shop.example/ios/app_files/dimensional_code.png";
    public static String APPNAME = "示例商城APP";

    private Context mContext;

    private IWXAPI api;
    private IWeiboShareAPI mWeiboShareAPI;

    private ImageView ivQq;
    private ShareEntity shareEntity;

    private Tencent mTencent;

    public ShareEntity getShareEntity() {
        return shareEntity;
    }

    public void setShareEntity(ShareEntity shareEntity) {
        this.shareEntity = shareEntity;
    }

    public void setmAppUrl(String mAppUrl) {
        this.mAppUrl = mAppUrl;
    }

    public void initShareDialog(Context context) {

        // Every share path reuses this context. doShareToQQ casts it to Activity, so QQ sharing
        // needs an Activity here.
        mContext = context;

        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);

        // The dialog takes the full display width and wrap-content height, and sits at the bottom
        // of the screen.
        int width = wm.getDefaultDisplay().getWidth();

        dialog = new CustomDialog(mContext, R.style.custom_dialog, R.layout.dialog_share,
                width, WindowManager.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);

        ivQq = (ImageView) dialog.findViewById(R.id.ivQq);

        LinearLayout llytQQ = (LinearLayout) dialog.findViewById(R.id.llytQQ);
        llytQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row acts only when ToolButton.isFastClick() returns false, so taps it
                // reports as too fast are ignored.
                if (!ToolButton.isFastClick()) {
                    shareQQ(QQ);
                    cancel();
                }
            }
        });

        LinearLayout llytQQQone = (LinearLayout) dialog.findViewById(R.id.llytQQQone);
        llytQQQone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ToolButton.isFastClick()) {
                    shareQQ(QQQONE);
                    cancel();
                }
            }
        });

        LinearLayout llytWeiBo = (LinearLayout) dialog.findViewById(R.id.llytWeiBo);
        llytWeiBo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ToolButton.isFastClick()) {
                    // The Weibo API is created and registered afresh on each tap. Only a
                    // successful registration launches WeiboShareActivity; otherwise a message
                    // asks the user to retry. The dialog closes either way.
                    mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(mContext, Constants.WEIBO_APP_KEY);
                    boolean registered = mWeiboShareAPI.registerApp();
                    if (registered){
                        shareWeibo();
                    }else {
                        ShopHelper.showMessage(mContext,"应用注册到微博失败，请稍后重试");
                    }
                    cancel();
                }
            }
        });

        LinearLayout llytWx = (LinearLayout) dialog.findViewById(R.id.llytWx);
        llytWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ToolButton.isFastClick()) {
                    cancel();
                    ShareWeiXin(WEIXIN);
                }
            }
        });

        LinearLayout llytWxPy = (LinearLayout) dialog.findViewById(R.id.llytWxPy);
        llytWxPy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ToolButton.isFastClick()) {
                    ShareWeiXin(WXPY);
                    cancel();
                }
            }
        });

        View flBack = dialog.findViewById(R.id.flBack);
        flBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        dialog.show();

        LinearLayout llytClose = (LinearLayout) dialog.findViewById(R.id.llytClose);
        llytClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        dialog.show();
    }

    private CustomDialog dialog;

    /**
     * This does nothing until initShareDialog has created the dialog, so callers may invoke it at
     * any time.
     */
    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * QQ分享
     *
     * @param type qq好友或者空间
     */
    private void shareQQ(final String type) {
        // A new Tencent instance is created for each share and kept in mTencent, which doShareToQQ
        // reads later on the main thread.
        mTencent = Tencent.createInstance(Constants.QQ_APP_ID, mContext);

        final Bundle params = new Bundle();
        params.putInt("req_type", 1);

        // Without a shareEntity, the share uses the app name, the description string, mAppUrl and
        // IMGURL. With one, the entity's title fills both title and appName.
        if (shareEntity == null) {
            params.putString("title", APPNAME);
            params.putString("summary", mContext.getResources().getString(R.string.description));
            params.putString("targetUrl", mAppUrl);
            params.putString("imageUrl", IMGURL);
            params.putString("appName", APPNAME);
        } else {
            params.putString("title", shareEntity.getTitle());
            params.putString("summary", shareEntity.getDescription());
            params.putString("targetUrl", shareEntity.getAppUrl());
            params.putString("imageUrl", shareEntity.getImgUrl());
            params.putString("appName", shareEntity.getTitle());
        }
        // QQ gets cflag 2, and every other type, QQQONE included, gets 1.
        if (type.equals(QQ)) {
            params.putInt("cflag", 2);
        } else {
            params.putInt("cflag", 1);
        }
        doShareToQQ(params);
    }

    private void shareWeibo() {
        WeiboShareActivity.launch(mContext, mAppUrl);
    }

    /**
     * 微信分享
     *
     * @param type 微信或者微信朋友圈
     */
    private void ShareWeiXin(String type) {
        // The thumbnail download uses OkHttp's blocking execute, so the whole share runs on a new
        // thread, because Android forbids network calls on the main thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");

                    api.registerApp("YOUR_WECHAT_APP_ID");

                    WXWebpageObject webpage = new WXWebpageObject();
                    webpage.webpageUrl = mAppUrl;
                    WXMediaMessage msg = new WXMediaMessage(webpage);
                    msg.title = mContext.getResources().getString(R.string.description);
                    msg.description = mContext.getResources().getString(R.string.description);

                    // Any failure from here on is caught below and only printed, so nothing is
                    // sent and no message appears. This includes decodeStream giving null, which
                    // makes the scale step throw.
                    ResponseBody body = OkHttpUtils.getInstance().getOkHttpClient()
                            .newCall(new Request.Builder().url(IMGURL).build()).execute().body();
                    Bitmap bmp;
                    try {
                        bmp = BitmapFactory.decodeStream(body.byteStream());
                    } finally {
                        body.close();
                    }
                    Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);

                    msg.thumbData = bmpToByteArray(thumbBmp, true);
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    // With an empty prefix, buildTransaction returns just the digits of
                    // System.currentTimeMillis().
                    req.transaction = buildTransaction("");
                    req.message = msg;

                    if (type.equals(WEIXIN)) {
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                    } else {
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                    }
                    // A false result from sendReq leads to the not-installed message. That message
                    // is handed to mHandler so the toast is shown on the handler's thread rather
                    // than this worker thread.
                    boolean sent = api.sendReq(req);
                    if (!sent) {
                        Message message = Message.obtain();
                        message.arg1 = 0;
                        mHandler.sendMessage(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * The no-argument constructor runs during field initialisation, so the handler is bound to the
     * looper of the thread that constructs ShareDialog. That thread must therefore have a looper,
     * normally the main one. Only arg1 0 shows a message.
     */
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg1) {
                case 0:
                    ShopHelper.showMessage(mContext,"抱歉，您未安装微信客户端");
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 用于进行QQ图片、文字或者图文分享的Listener
     */
    IUiListener qqShareListener = new IUiListener() {
        // The QQ SDK invokes these callbacks after shareToQQ: cancel and success show fixed
        // messages, and an error shows the SDK's errorMessage.
        @Override
        public void onCancel() {
            ShopHelper.showMessage(mContext, "取消分享");
        }

        @Override
        public void onComplete(Object response) {
            ShopHelper.showMessage(mContext, "分享成功");
        }

        @Override
        public void onError(UiError e) {
            ShopHelper.showMessage(mContext, e.errorMessage);
        }
    };

    /**
     * 分享到QQ
     */
    private void doShareToQQ(final Bundle params) {
        // shareToQQ is posted to the SDK's main-thread handler, so the call runs on the UI thread
        // whichever thread shareQQ was called from.
        ThreadManager.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                mTencent.shareToQQ((Activity) mContext, params, qqShareListener);
            }
        });
    }

    private String buildTransaction(final String type) {
        // A null type gives just the timestamp, and any other type is prefixed to it; for "img"
        // the result is "img" followed by the millisecond digits.
        return type == null ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The whole bitmap is encoded as PNG in memory. Recycling happens after compress, so the
        // caller's bitmap can no longer be used once needRecycle is true.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, so this catch only satisfies the
            // checked exception.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}

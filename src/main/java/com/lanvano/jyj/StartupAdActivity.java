/*
 * Shows a startup advertisement for SHOW_MILLIS and then opens MainFragmentManager. The image
 * comes from the cached file if it exists, or else from the URL stored by LocalDataUtil. One
 * Runnable, toMain, makes the move and is posted on mHandler. Both the skip button and onDestroy
 * remove the pending post, so the timed call cannot fire after a skip or after the page is gone.
 */
package com.lanvano.jyj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.core.base.LocalDataUtil;
import com.lanvano.jyj.core.utils.ToolImage;

import java.io.File;

/**
 * 启动广告：显示上次启动时下载的广告图片（没有下载好时按地址加载），3 秒后或点“跳过”进入首页。
 */
public class StartupAdActivity extends Activity {

    /**
     * 3000 ms before the automatic move to the main page.
     */
    private static final long SHOW_MILLIS = 3000;

    private final Handler mHandler = new Handler();
    private final Runnable toMain = new Runnable() {
        @Override
        public void run() {
            startActivity(new Intent(StartupAdActivity.this, MainFragmentManager.class));
            finish();
        }
    };

    public static void launch(Context context) {
        context.startActivity(new Intent(context, StartupAdActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startup_ad);
        ImageView ivAd = (ImageView) findViewById(R.id.ivAd);
        File image = new File(Constants.CACHE_DIR_AD_IMAGE, Constants.ADVERTISING_IMAGE);
        if (image.exists()) {
            ivAd.setImageBitmap(BitmapFactory.decodeFile(image.getPath()));
        } else {
            // Fallback when no cached file is present; loads the picture from the stored ad's
            // image URL.
            ToolImage.loadBigImage(LocalDataUtil.getStartupAd().getImageUrl(), ivAd);
        }
        findViewById(R.id.tvSkip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the pending call first, so the timer cannot open the main page a second
                // time after a skip.
                mHandler.removeCallbacks(toMain);
                toMain.run();
            }
        });
        mHandler.postDelayed(toMain, SHOW_MILLIS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending call if the page closes early, so a finished activity does not start
        // the main page.
        mHandler.removeCallbacks(toMain);
    }
}

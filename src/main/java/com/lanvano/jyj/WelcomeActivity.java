/*
 * Splash screen that, after about three seconds, opens the guide pages on first run, otherwise the
 * cached startup ad screen if an ad URL is stored, or else the main tab screen. The task runs on a
 * Timer thread and finishes the activity when done; leaving early clears the timer, and the task
 * then returns without navigating.
 */
package com.lanvano.jyj;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;

import com.lanvano.jyj.bean.StartupAd;
import com.lanvano.jyj.core.base.LocalDataUtil;
import com.lanvano.jyj.core.base.SystemStatusManager;

import java.util.Timer;
import java.util.TimerTask;

public class WelcomeActivity extends Activity {
    /**
     * Volatile so the timer thread sees the null written by cleanTime on the main thread.
     */
    private volatile Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            SystemStatusManager tintManager = new SystemStatusManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.jyj_touming);
            getWindow().getDecorView().setFitsSystemWindows(true);
        }
        timer = new Timer();
        // Scheduled after 1000 ms, then sleeps another 2000 ms, so navigation happens about 3
        // seconds after creation.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A null timer means onDestroy already ran, so no screen is started for a closed
                // splash.
                if (timer == null) {
                    return;
                }
                if (LocalDataUtil.shouldShowGuide()) {
                    Intent intent = new Intent(WelcomeActivity.this, GuidePageActivity.class);
                    startActivity(intent);
                    // Cleared right after launch so the guide pages appear only once.
                    LocalDataUtil.setShowGuide(false);
                } else {
                    StartupAd startupAd = LocalDataUtil.getStartupAd();
                    // An empty stored URL skips the ad screen; the URL is written by
                    // MainFragmentManager on a fresh start.
                    if (TextUtils.isEmpty(startupAd.getImageUrl())) {
                        Intent intent = new Intent(WelcomeActivity.this, MainFragmentManager.class);
                        startActivity(intent);
                    } else {
                        StartupAdActivity.launch(WelcomeActivity.this);
                        overridePendingTransition(0, 0);
                    }

                }
                // Cancels the timer and nulls it before finishing, so the later onDestroy call
                // does nothing more.
                cleanTime();
                finish();
            }
        }, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cleanTime();
    }

    private void cleanTime() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}

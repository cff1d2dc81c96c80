/*
 * Hosts the app's four bottom tabs (home, category, cart, mine) as fragments in one activity and
 * runs the startup chores of a fresh launch. A radio-button click or one of four broadcast actions
 * calls HomeIn, TupeIn, CartIn or MineIn, and each of these creates its fragment on first use or
 * hides the others and shows it. mTag holds the visible tab; it is saved in the instance state and
 * used on recreation to pick the tab again. On a first launch the startup ad is cached, then the
 * version check runs and leads on to the 30-day login expiry check or a silent re-login, and a
 * once-per-version device report is sent.
 */
package com.lanvano.jyj;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.lanvano.jyj.bean.Login;
import com.lanvano.jyj.bean.StartupAd;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.SystemHelper;
import com.lanvano.jyj.core.base.BaseRespose;
import com.lanvano.jyj.core.base.LocalDataUtil;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.core.utils.ToolDateTime;
import com.lanvano.jyj.core.utils.ToolLog;
import com.lanvano.jyj.core.utils.ToolSharedPre;
import com.lanvano.jyj.core.utils.ToolSysEnv;
import com.lanvano.jyj.custom.NCDialog;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;
import com.lanvano.jyj.ui.cart.CartFragment;
import com.lanvano.jyj.ui.home.HomeFragment;
import com.lanvano.jyj.ui.mine.LoginActivity;
import com.lanvano.jyj.ui.mine.MineFragment;
import com.lanvano.jyj.ui.mine.UpdateManager;
import com.lanvano.jyj.ui.type.OneTypeFragment;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also handles the double-press back exit and forwards share results from the Tencent SDK to a
 * listener.
 */
public class MainFragmentManager extends BaseActivity {


    /**
     * These four tab tags serve as fragment tags in the transactions and as the values kept in
     * mTag.
     */
    private static final String MINE = "mine";
    private static final String CAR = "car";
    private static final String HOME = "home";
    private static final String TYPE = "type";
    private static final String KEY_INDEX = "key_index";
    /**
     * Keys into ToolSharedPre: the update URL from the version check, the last-login deadline
     * timestamp, and the saved user name.
     */
    private static final String QRCODE = "qrCode";
    private static final String DEADLINE = "deadline";
    private static final String USERNAME = "username";


    private RadioButton btnHomeID, btnClassID, btnCartID, btnMineID;

    private FragmentManager fragmentManager;
    private HomeFragment homeFragment;
    private OneTypeFragment typeFragment;
    private MineFragment mineFragment;
    private CartFragment cartFragment;
    private String mTag;

    /**
     * Static, so the flag is shared by every instance; it stays true only for the window between
     * two back presses.
     */
    private static boolean isExit = false;
    private MyShopApplication myApplication;

    /**
     * 重置双击退出标志
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs 2000 ms after the first back press (see exit), so a second press after that
            // shows the prompt again instead of finishing.
            isExit = false;
        }
    };

    /**
     * Registered in onStart and unregistered in onDestroy; lets other screens switch the tab by
     * sending one of the four actions.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Each action both switches the fragment and checks the matching radio button, because
            // switching code does not touch the buttons itself.
            if (action.equals("3")) {
                CartIn();
                btnCartID.setChecked(true);
            } else if (action.equals("9")) {
                HomeIn();
                btnHomeID.setChecked(true);
            } else if (action.equals("33")) {
                MineIn();
                btnMineID.setChecked(true);
            } else if (action.equals("133")) {
                TupeIn();
                btnClassID.setChecked(true);
            }
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_view);
        fragmentManager = getSupportFragmentManager();
        myApplication = (MyShopApplication) getApplicationContext();
        initViews();
        // On recreation only the tab is restored; the ad, version check and device report run only
        // on a fresh start.
        if (savedInstanceState != null) {
            mTag = savedInstanceState.getString(KEY_INDEX);
            // Marks the avatar for reloading, as MineIn does when it first creates its fragment.
            myApplication.setIsLoadAvator(true);
            if (mTag.equals(HOME)) {
                HomeIn();
                btnHomeID.setChecked(true);
            } else if (mTag.equals(TYPE)) {
                TupeIn();
                btnClassID.setChecked(true);
            } else if (mTag.equals(CAR)) {
                CartIn();
                btnCartID.setChecked(true);

            } else if (mTag.equals(MINE)) {
                MineIn();
                btnMineID.setChecked(true);

            } else {
                // A missing or unknown saved tag falls back to the home tab.
                HomeIn();
                btnHomeID.setChecked(true);
            }
        } else {
            // The home button is not checked here, unlike the restore branch, so the layout's own
            // default check state decides which button shows selected.
            HomeIn();
            /* 获取闪屏广告信息 */
            getStartupAd();
            versionUpdate();
            updateInfo();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving mTag lets onCreate reopen the same tab after the activity is recreated.
        outState.putString(KEY_INDEX, mTag);
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerBoradcastReceiver();
        // The application-wide socket is connected while this activity is started and disconnected
        // in onDestroy.
        myApplication.getmSocket().connect();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
        myApplication.getmSocket().disconnect();
    }

    /**
     * 保存开机广告信息到本地，并下载广告图片
     */
    private void getStartupAd() {

        // Stores a fixed ad image URL locally; WelcomeActivity reads it back on the next launch to
        // decide whether to show the ad screen.
        StartupAd startupAd = new StartupAd();
        startupAd.setImageUrl("http://hbimg.b0.upaiyun.com/973a5c76c2d02c1af659d7746969ebc87cab607b3fd2f-90WioR_fw658");
        LocalDataUtil.petStartupAd(startupAd);
        // 开始下载图片
        HttpUtil.downloadFile(startupAd.getImageUrl(), new FileCallBack(Constants.CACHE_DIR_AD_IMAGE, Constants.ADVERTISING_IMAGE) {
            @Override
            public void onError(Call call, Exception e) {
            }

            @Override
            public void onResponse(File response) {
            }

            @Override
            public void inProgress(float progress) {
            }

        });
    }


    // 注册广播
    public void registerBoradcastReceiver() {
        // These must match the action strings checked in mBroadcastReceiver.
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("3");
        myIntentFilter.addAction("9");
        myIntentFilter.addAction("33");
        myIntentFilter.addAction("133");
        // 注册广播

        registerReceiver(mBroadcastReceiver, myIntentFilter);
    }

    // 隐藏fragment
    private void hideFragments(FragmentTransaction ftran) {
        // Hides every fragment created so far so that only the one about to be added or shown
        // stays visible.
        if (homeFragment != null) {
            ftran.hide(homeFragment);
        }
        if (typeFragment != null) {
            ftran.hide(typeFragment);
        }
        if (mineFragment != null) {
            ftran.hide(mineFragment);
        }
        if (cartFragment != null) {
            ftran.hide(cartFragment);
        }
    }

    private void initViews() {
        btnHomeID = (RadioButton) findViewById(R.id.btnHomeID);
        btnClassID = (RadioButton) findViewById(R.id.btnClassID);
        btnCartID = (RadioButton) findViewById(R.id.btnCartID);
        btnMineID = (RadioButton) findViewById(R.id.btnMineID);
        MyRadioButtonClickListener lis = new MyRadioButtonClickListener();
        btnHomeID.setOnClickListener(lis);
        btnClassID.setOnClickListener(lis);
        btnCartID.setOnClickListener(lis);
        btnMineID.setOnClickListener(lis);
    }

    public void HomeIn() {
        FragmentTransaction ftran = fragmentManager.beginTransaction();
        // First visit creates and adds the fragment, which is then visible; later visits only hide
        // the others and show it.
        if (homeFragment == null) {
            mTag = HOME;
            hideFragments(ftran);
            homeFragment = new HomeFragment();
            ftran.add(R.id.content, homeFragment, HOME);
            // commitAllowingStateLoss lets the switch go through even after the state is saved,
            // for example from a broadcast, at the cost of the change possibly not being kept.
            ftran.commitAllowingStateLoss();
        } else if (mTag != HOME) {
            mTag = HOME;
            hideFragments(ftran);
            // Reloads the home count each time the existing fragment comes back into view.
            homeFragment.loadCount();
            ftran.show(homeFragment);
            ftran.commitAllowingStateLoss();
        }
    }

    public void TupeIn() {
        FragmentTransaction ftran = fragmentManager.beginTransaction();
        if (typeFragment == null) {
            mTag = TYPE;
            hideFragments(ftran);
            typeFragment = new OneTypeFragment();
            ftran.add(R.id.content, typeFragment, TYPE);
            ftran.commitAllowingStateLoss();
        } else if (mTag != TYPE) {
            mTag = TYPE;
            hideFragments(ftran);
            ftran.show(typeFragment);
            ftran.commitAllowingStateLoss();
        }
    }

    public void MineIn() {
        FragmentTransaction ftran = fragmentManager.beginTransaction();
        if (mineFragment == null) {
            mTag = MINE;
            hideFragments(ftran);
            // The avatar flag is set before the fragment is created, so the new fragment sees it.
            myApplication.setIsLoadAvator(true);
            mineFragment = new MineFragment();
            ftran.add(R.id.content, mineFragment, MINE);
            ftran.commitAllowingStateLoss();
        } else if (mTag != MINE) {
            mTag = MINE;
            hideFragments(ftran);
            // Refreshes login info whenever the existing mine fragment is shown again, since login
            // may have changed elsewhere.
            mineFragment.setLoginInfo();
            ftran.show(mineFragment);
            ftran.commitAllowingStateLoss();
        }
    }

    public void CartIn() {
        FragmentTransaction ftran = fragmentManager.beginTransaction();
        if (cartFragment == null) {
            mTag = CAR;
            hideFragments(ftran);
            cartFragment = new CartFragment();
            ftran.add(R.id.content, cartFragment, CAR);
            ftran.commitAllowingStateLoss();
        } else if (mTag != CAR) {
            mTag = CAR;
            hideFragments(ftran);
            // Cart contents are reloaded each time the cart tab is reshown.
            cartFragment.loadCartData();
            ftran.show(cartFragment);
            ftran.commitAllowingStateLoss();
        }
    }

    class MyRadioButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only the four tab buttons are given this listener, so the cast holds.
            RadioButton button = (RadioButton) v;
            switch (button.getId()) {
                case R.id.btnHomeID:
                    HomeIn();
                    break;
                case R.id.btnClassID:
                    TupeIn();
                    break;
                case R.id.btnCartID:
                    CartIn();
                    break;
                case R.id.btnMineID:
                    MineIn();
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * 检测升级
     */
    public void versionUpdate() {
        RemoteDataHandler.asyncDataStringGet("http://app.example/kzj/index.php?m=Api&c=Index&a=jyj_android_checkUpdate", new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                JSONObject obj = null;
                // A non-200 reply shows the API error and ends the chain, so neither the deadline
                // check nor the re-login runs.
                if (data.getCode() != 200) {
                    ShopHelper.showApiError(mActivity, data.getJson());
                    return;
                }
                String json = data.getJson();
                try {
                    obj = new JSONObject(json);
                    String objJson = obj.getString("version");
                    String urlJSON = obj.getString("url");
                    String updateContent = obj.getString("updateContent");
                    String forceInstall = obj.getString("forceInstall");
                    String VersionName = SystemHelper.getAppVersionName(MainFragmentManager.this);

                    ToolLog.d(objJson + "," + urlJSON);
                    // The download URL is saved whatever the version outcome.
                    ToolSharedPre.putString(QRCODE, urlJSON);
                    // An equal version, or an empty local version name, counts as up to date and
                    // goes straight on to the login deadline check.
                    if (VersionName.equals(objJson) || VersionName.equals("")) {  // 版本是最新版
                        checkDeadLine();
                    } else {
                        int oldVersion = 0;
                        int newVersion = 0;
                        try {
                            // Versions are compared by removing the dots: "1.2.3" becomes 123 and
                            // "1.3.0" becomes 130, so 130 > 123 offers the update.
                            oldVersion = Integer.valueOf(VersionName.replace(".", ""));
                            newVersion = Integer.valueOf(objJson.replace(".", ""));
                        } catch (NumberFormatException e) {
                            // If either parse fails newVersion stays 0 (it is parsed second),
                            // which is never greater, so the deadline check runs instead.
                            e.printStackTrace();
                        }
                        if (newVersion > oldVersion) { // 更新
                            UpdateManager mUpdateManager = new UpdateManager(MainFragmentManager.this, urlJSON);
                            // When an update is offered the deadline check and re-login are not
                            // reached in this pass.
                            mUpdateManager.checkUpdateInfo(updateContent, forceInstall);
                        } else { // 不需要更新
                            checkDeadLine();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 回退键双击退出程序
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            // Returning false without calling super keeps the default back action from closing the
            // activity on the first press.
            flag = false;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    private void exit() {
        if (!isExit) {
            isExit = true;
            ShopHelper.showMessage(getApplicationContext(), "再按一次退出程序");
            // Schedules the handler that clears isExit, giving a 2-second window for the second
            // press.
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            // Second press inside the window closes this activity.
            finish();
        }
    }

    /**
     * 登录间隔超过30天则授权过期
     */
    private void checkDeadLine() {
        String loginKey = myApplication.getLoginKey();
        // Does nothing without a login key, so a logged-out user is neither expired nor re-logged
        // in.
        if (loginKey != null && !loginKey.equals("")) {
            // With no stored deadline the current time is used, giving a gap of 0 days and so a
            // re-login.
            String deadlineStr = ToolSharedPre.getString(DEADLINE, ToolDateTime.gainCurrentDate("yyyy-MM-dd HH:mm:ss"));
            Date deadline = ToolDateTime.parseDate(deadlineStr);
            Date nowData = ToolDateTime.gainCurrentDate();
            long days = 0;
            try {
                // If the stored string fails to parse, deadline is null, the exception is caught
                // and days stays 0, which leads to re-login.
                long time1 = deadline.getTime();
                long time2 = nowData.getTime();
                long diff;
                // The absolute difference is taken, so a stored time in the future counts the same
                // as one in the past.
                if (time1 < time2) {
                    diff = time2 - time1;
                } else {
                    diff = time1 - time2;
                }
                // Whole days by integer division: a gap of 30 days 23 hours gives 30 and expires;
                // 29 days 23 hours gives 29 and re-logs in.
                days = diff / (1000 * 60 * 60 * 24);
                ToolLog.d("登录间隔天数:" + days);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            if (days >= 30) {
                // Logs out before showing the dialog, so the session is gone even if the user
                // dismisses it.
                ShopHelper.loginOut(mActivity, myApplication);
                NCDialog ncDialog = new NCDialog(this);
                ncDialog.setText1("操作提示");
                ncDialog.setText2("授权过期，请重新登录");
                ncDialog.btnConfirm.setText("去登录");
                ncDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                    @Override
                    public void onDialogConfirm() {
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        startActivity(intent);
                    }
                });
                ncDialog.showPopupWindow();
            } else {
                login();
            }
        }
    }

    private void login() {
        String username = ToolSharedPre.getString(USERNAME, "");
        String password = ToolSharedPre.getString(ShopHelper.PASSWORD, "");
        // Without both saved credentials the silent login is skipped.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password))
            return;
        String url = "https://shop.example/mobile/index.php?act=login";
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("client", "android");
        RemoteDataHandler.asyncPostDataString(url, params, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                // Only a 200 reply updates the application's key and rights; other replies leave
                // the current key unchanged.
                if (data.getCode() == 200) {
                    Login login = JsonMananger.jsonToBeanNor(json, Login.class);
                    myApplication.setNo_right(login.getNo_right());
                    myApplication.setLoginKey(login.getKey());
                }
            }
        });
    }

    private void updateInfo() {
        final String VersionName =ToolSysEnv.APP_VERSION;

        // The flag is keyed by the app version string and defaults to true, so the report is sent
        // once for each new version.
        boolean flag = ToolSharedPre.getBoolean(VersionName,true);
        if (flag){
            String url = "https://shop.example/mobile/index.php?act=index&op=app_update";
            Map<String,String> params = new HashMap<>();
            // The key may be empty or null if no user is logged in; it is sent as it is.
            params.put("key", myApplication.getLoginKey());
            params.put("app_type","1");
            params.put("phone_model",ToolSysEnv.MODEL_NUMBER);
            params.put("os_ver",ToolSysEnv.OS_VERSION);
            if (!TextUtils.isEmpty(ToolSysEnv.DEVICE_ID)){
                params.put("imei",ToolSysEnv.DEVICE_ID);
            }else{
                // A fixed text is sent when no device id is available so the imei field is always
                // present.
                params.put("imei","获取IMEI码失败");
            }
            params.put("update_time",ToolDateTime.gainCurrentDate("yyyy-MM-dd HH:mm:ss"));
            params.put("update_ver",VersionName);
            HttpUtil.doPost(url, params, new JsonCallBack() {
                @Override
                public void onFailed(Exception e) {

                }
                @Override
                public void onSuccess(String result) {
                    BaseRespose respose = JsonMananger.jsonToBean(result, BaseRespose.class);
                    // Any reply that parses clears the flag, whatever its content; a failure
                    // leaves it set so the next launch retries.
                    if (respose !=null){
                        ToolSharedPre.putBoolean(VersionName,false);
                    }
                }
            });
        }

    }

    /**
     * Shows a toast for the cancelled, completed or failed share reported through
     * onActivityResult.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            ShopHelper.showMessage(MainFragmentManager.this.mActivity, "取消分享");
        }

        @Override
        public void onComplete(Object response) {
            ShopHelper.showMessage(MainFragmentManager.this.mActivity, "分享成功");
        }

        @Override
        public void onError(UiError e) {
            ShopHelper.showMessage(MainFragmentManager.this.mActivity, e.errorMessage);
        }
    };

    /**
     * 用于回调QQ分享结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for this request code are handed to the SDK, which calls back qqShareListener.
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
        }

        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Setting mTag to a tag other than the cart's forces CartIn into its show branch, so
            // an existing cart fragment is reshown and its data reloaded.
            mTag = MINE;
            CartIn();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


}

/*
 * Logs in with a user name and password. login checks both fields and posts them with client
 * "android". On success it fills MyShopApplication with the returned user and key, connects the
 * socket, stores the credentials, broadcasts LOGIN_SUCCESS_URL and closes. The page also listens
 * on the default EventBus for LoginSuc events posted elsewhere. One with isClose set sends the
 * same broadcast and closes the page. Registering with EventBus in onCreate is paired with
 * unregistering in onDestroy.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanvano.jyj.BaseActivity;
import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.Login;
import com.lanvano.jyj.bean.LoginSuc;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;

import java.util.HashMap;

import de.greenrobot.event.EventBus;

/**
 * 登录：用户名和密码登录，保存登录 key、会员信息和登录时间，并通知其他页面登录成功。
 * 另有注册、手机找回密码、邮箱找回密码的入口；注册完成即登录（LoginSuc），本页随之关闭。
 */
public class LoginActivity extends BaseActivity {

    private EditText etUserName;
    private EditText etPassword;
    private MyShopApplication myApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setCommonHeader("登录");
        EventBus.getDefault().register(this);
        myApplication = (MyShopApplication) getApplicationContext();
        etUserName = (EditText) findViewById(R.id.etUserName);
        etPassword = (EditText) findViewById(R.id.etPassword);
        Button btnLogin = (Button) findViewById(R.id.btnLogin);
        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        final String username = ShopHelper.getEdtText(etUserName);
        final String password = ShopHelper.getEdtText(etPassword);
        // The user name is checked before the password, so with both empty only the user-name
        // prompt appears.
        if (TextUtils.isEmpty(username)) {
            ShopHelper.showMessage(mActivity, "请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ShopHelper.showMessage(mActivity, "请输入密码");
            return;
        }
        mLoadingDialog.show("正在登录");
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("client", "android");
        RemoteDataHandler.asyncPostDataString(Constants.URL_LOGIN, params, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                // Cancelled before any branch, so the dialog closes on error replies and on
                // unparsable replies alike.
                mLoadingDialog.cancel();
                if (data.getCode() != 200) {
                    ShopHelper.showApiError(mActivity, data.getJson());
                    return;
                }
                Login login = JsonMananger.jsonToBeanNor(data.getJson(), Login.class);
                // A reply that does not parse into Login ends silently: the dialog is closed and
                // the page stays open.
                if (login == null) {
                    return;
                }
                myApplication.setUserName(login.getUsername());
                myApplication.setChildid(login.getChildid());
                myApplication.setChildname(login.getChildname());
                myApplication.setNo_right(login.getNo_right());
                // Stores the login key and user id before the socket connect and user update that
                // follow.
                myApplication.loadingUserInfo(login.getKey(), login.getUserid());
                myApplication.getmSocket().connect();
                myApplication.UpDateUser();
                ShopHelper.saveLoginInfo(username, password);
                // Sent through the application context, so receivers registered anywhere in the
                // app can hear it.
                myApplication.sendBroadcast(new Intent(Constants.LOGIN_SUCCESS_URL));
                finish();
            }
        });
    }

    public void btnRegisterClick(View v) {
        startActivity(new Intent(mActivity, RegisteredActivityStep1.class));
    }

    public void btnFindPasswordClick(View v) {
        startActivity(new Intent(mActivity, RetrievePasswordStep1Activity.class));
    }

    public void btnEmailFindPasswordClick(View v) {
        EmailPswStepActivity.launch(mActivity);
    }

    /**
     * EventBus calls this on the main thread for each posted LoginSuc. Events with isClose false
     * are ignored.
     */
    public void onEventMainThread(LoginSuc loginSuc) {
        if (loginSuc.isClose()) {
            myApplication.sendBroadcast(new Intent(Constants.LOGIN_SUCCESS_URL));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}

/*
 * Binds a mobile number in two steps. getSmsCaptcha checks the typed number and asks the server to
 * send a code, and bindMobile submits that code. Both go through asyncLoginPostDataString, so the
 * member's login key is added to each request, and both handle results on the main thread in
 * RemoteDataHandler's callback. Only the second step closes the screen, and only on code 200.
 */
package com.lanvano.jyj.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanvano.jyj.BaseActivity;
import com.lanvano.jyj.R;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.utils.ToolValidate;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 绑定新手机（原手机已由 IdAuthenticationActivity 验证）：向新手机号发短信验证码，验证后新手机号成为登录和验证用的手机。
 */
public class BindMobileActivity extends BaseActivity {

    private EditText etMobile;
    private EditText etSmsCaptcha;
    private Button btnGetSmsCaptcha;
    private MyShopApplication myApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile);
        setCommonHeader("绑定手机");
        myApplication = (MyShopApplication) getApplicationContext();
        etMobile = (EditText) findViewById(R.id.etMobile);
        etSmsCaptcha = (EditText) findViewById(R.id.etSmsCaptcha);
        btnGetSmsCaptcha = (Button) findViewById(R.id.btnGetSmsCaptcha);
        btnGetSmsCaptcha.setActivated(true);
        btnGetSmsCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSmsCaptcha();
            }
        });
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindMobile();
            }
        });
    }

    private void getSmsCaptcha() {
        String mobile = etMobile.getText().toString();
        // The empty check runs before the format check, so each case gets its own message.
        if (TextUtils.isEmpty(mobile)) {
            ShopHelper.showMessage(mActivity, "请输入手机号");
            return;
        }
        if (!ToolValidate.isMobilePhone(mobile)) {
            ShopHelper.showMessage(mActivity, "手机号有误，请重新输入");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        RemoteDataHandler.asyncLoginPostDataString(Constants.URL_MEMBER_ACCOUNT_BIND_MOBILE_STEP1, params, myApplication, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                // Any other code, including CODE_NETWORK_ERROR, shows the JSON from getJson, which
                // after a transport failure is the {"error": ...} object built by
                // RemoteDataHandler.
                if (data.getCode() != 200) {
                    ShopHelper.showApiError(mActivity, data.getJson());
                    return;
                }
                try {
                    // sms_time from the datas object sets the length of the button countdown, and
                    // optInt gives 0 when it is missing. A datas that is not a JSON object, such
                    // as the empty string left when datas is absent, throws JSONException and
                    // shows the parameter error instead.
                    int smsTime = new JSONObject(data.getJson()).optInt("sms_time");
                    ShopHelper.showMessage(mActivity, "验证码发送成功");
                    ShopHelper.btnSmsCaptchaCountDown(mActivity, btnGetSmsCaptcha, smsTime);
                } catch (JSONException e) {
                    ShopHelper.showMessage(mActivity, "返回参数有误，请稍后重试");
                }
            }
        });
    }

    private void bindMobile() {
        String code = etSmsCaptcha.getText().toString();
        if (TextUtils.isEmpty(code)) {
            ShopHelper.showMessage(mActivity, "请输入验证码");
            return;
        }
        // The dialog is shown before the request and cancelled first in the callback, on success
        // and failure alike, so it does not stay up once a result arrives.
        mLoadingDialog.show("正在验证");
        HashMap<String, String> params = new HashMap<>();
        // Step two sends only the code plus the login key; the number from step one is not sent
        // again.
        params.put("auth_code", code);
        RemoteDataHandler.asyncLoginPostDataString(Constants.URL_MEMBER_ACCOUNT_BIND_MOBILE_STEP2, params, myApplication, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                mLoadingDialog.cancel();
                if (data.getCode() == 200) {
                    ShopHelper.showMessage(mActivity, "手机绑定成功");
                    finish();
                } else {
                    ShopHelper.showApiError(mActivity, data.getJson());
                }
            }
        });
    }
}

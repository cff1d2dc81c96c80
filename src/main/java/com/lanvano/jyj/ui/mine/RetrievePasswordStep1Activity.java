/*
 * Collects a phone number and SMS code for password recovery, asks the server to send the code,
 * then has the server check it before opening the second recovery step with both values. A shared
 * text watcher on the two inputs keeps the Next button activated only while both are non-empty,
 * and the Next handler acts only when that flag is set. Both requests show the loading dialog and
 * cancel it on success or failure. Navigation happens only when the response parses to a non-null
 * object.
 */
package com.lanvano.jyj.ui.mine;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanvano.jyj.BaseActivity;
import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.Sms;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseRespose;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.core.utils.ToolValidate;

/*找回密码获取验证码界面*/
public class RetrievePasswordStep1Activity extends BaseActivity {

    Button btnGetSmsCaptcha;
    EditText etSmsCaptcha;
    Button btnNext;
    MyShopApplication myApplication;
    EditText et_mobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retrieve_password_step1);
        setCommonHeader("找回密码");
        myApplication = (MyShopApplication) getApplicationContext();
        // Built before the views are looked up; this works because the watcher reads et_mobile,
        // etSmsCaptcha and btnNext only when text later changes, and by then onCreate has assigned
        // all three.
        TextWatcher textWatcher = new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {
                String mobile = et_mobile.getText().toString();
                String smsCaptcha = etSmsCaptcha.getText().toString();
                // Only emptiness is checked here, not phone format: a mobile of "abc" plus any
                // captcha still activates the button.
                if (mobile.length() > 0 && smsCaptcha.length() > 0) {
                    btnNext.setActivated(true);
                } else {
                    btnNext.setActivated(false);
                }

            }
        };
        etSmsCaptcha = (EditText) findViewById(R.id.etSmsCaptcha);
        et_mobile = (EditText) findViewById(R.id.et_mobile);
        etSmsCaptcha.addTextChangedListener(textWatcher);
        et_mobile.addTextChangedListener(textWatcher);

        btnGetSmsCaptcha = (Button) findViewById(R.id.btnGetSmsCaptcha);
        // The send-code button starts activated and is not toggled here; after a successful send
        // it is handed to the countdown helper.
        btnGetSmsCaptcha.setActivated(true);
        btnNext = (Button) findViewById(R.id.btnNext);
        // Starts inactive so a tap on Next is ignored until the watcher sees both fields filled.
        btnNext.setActivated(false);
    }

    public void btnGetSmsCaptchaClick(View v) {
        final String mobile = et_mobile.getText().toString();
        // Two checks run before any request. An empty field and a number rejected by ToolValidate
        // each show their own message and return without showing the loading dialog.
        if (TextUtils.isEmpty(mobile)) {
            ShopHelper.showMessage(mActivity, "请输入手机号");
            return;
        }
        if (!ToolValidate.isMobilePhone(mobile)) {
            ShopHelper.showMessage(mActivity, "手机号有误，请重新输入");
            return;
        }
        mLoadingDialog.show("正在发送");
        String url = "https://www.shop.example/mobile/index.php?act=connect&op=get_sms_captcha&phone=" + mobile + "&type=3";
        HttpUtil.doPost(url, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                Sms data = JsonMananger.jsonToBean(result, Sms.class);
                if (data != null) {
                    ShopHelper.showMessage(mActivity, "验证码发送成功");
                    // The sms_time value from the response is passed with the button to the
                    // countdown helper.
                    ShopHelper.btnSmsCaptchaCountDown(mActivity, btnGetSmsCaptcha, data.getDatas().getSms_time());
                }
            }

            @Override
            public void onFailed(Exception ex) {
                mLoadingDialog.cancel();
            }
        });
    }

    public void btnNextClick(View v) {
        // The activated flag is the gate here, since the button itself stays clickable.
        if (btnNext.isActivated()) {
            final String mobile = et_mobile.getText().toString();
            final String smsCaptcha = etSmsCaptcha.getText().toString();
            mLoadingDialog.show("正在验证");
            String url = "https://www.shop.example/mobile/index.php?act=connect&op=check_sms_captcha&phone=" + mobile + "&type=3&captcha=" + smsCaptcha;
            HttpUtil.doPost(url, new JsonCallBack() {
                @Override
                public void onSuccess(String result) {
                    mLoadingDialog.cancel();
                    BaseRespose data = JsonMananger.jsonToBean(result, BaseRespose.class);
                    if (data != null) {
                        // Both the phone and the captcha go forward to the next step, and finish
                        // removes this screen so Back does not return to it.
                        RetrievePasswordStep2Activity.launch(mActivity, mobile, smsCaptcha);
                        finish();
                    }
                }

                @Override
                public void onFailed(Exception ex) {
                    mLoadingDialog.cancel();
                }
            });
        }
    }
}

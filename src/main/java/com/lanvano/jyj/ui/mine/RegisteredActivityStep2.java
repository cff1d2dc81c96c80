/*
 * This is the second registration screen, where the SMS code is entered. It shows the phone number
 * passed from step 1 and starts a countdown on the resend button from the interval it received.
 * The user can request a new code, which restarts the countdown with the server's new interval.
 * Any six-character code can be submitted to the check endpoint. When the check succeeds, it opens
 * step 3 with the phone number and that code. Like step 1, it listens on EventBus for LoginSuc and
 * finishes when the close flag is set.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvano.jyj.BaseActivity;
import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.LoginSuc;
import com.lanvano.jyj.bean.Sms;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseRespose;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;

import de.greenrobot.event.EventBus;

/**
 * 注册
 */
public class RegisteredActivityStep2 extends BaseActivity {
    /**
     * These extra keys are shared by launch, which writes them, and onCreate, which reads them.
     */
    private static final String PHONE = "phone";
    private static final String SMSTIME = "smsTime";
    private TextView tv_phone;
    private EditText etCode;
    private Button btnNext;
    private Button btnGetSmsCaptcha;
    private String mPhone;
    private int mSmsTime;


    /**
     * Step 1 uses this entry point after a captcha has been sent successfully.
     */
    public static void launch(Context context, String phone, int smstime) {
        Intent intent = new Intent(context, RegisteredActivityStep2.class);
        intent.putExtra(PHONE, phone);
        intent.putExtra(SMSTIME, smstime);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registered_view_step2);
        // This pairs with the unregister call in onDestroy so that onEventMainThread can receive
        // LoginSuc.
        EventBus.getDefault().register(this);
        setCommonHeader("验证码");
        etCode = (EditText) findViewById(R.id.etCode);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        btnNext = (Button) findViewById(R.id.btnNext);
        btnGetSmsCaptcha = (Button) findViewById(R.id.btnGetSmsCaptcha);
        mPhone = getIntent().getStringExtra(PHONE);
        // If no interval was passed, the countdown starts from 300.
        mSmsTime = getIntent().getIntExtra(SMSTIME, 300);
        tv_phone.setText(mPhone);
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any text activates Next, and the exact length is checked only when it is
                // clicked.
                if (TextUtils.isEmpty(charSequence.toString())) {
                    btnNext.setActivated(false);
                } else {
                    btnNext.setActivated(true);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The countdown starts at once because step 1 has just sent a code.
        ShopHelper.btnSmsCaptchaCountDown(mActivity, btnGetSmsCaptcha, mSmsTime);

    }

    /**
     * This acts only while the resend button is activated. This class never changes that flag
     * itself and leaves it to ShopHelper.btnSmsCaptchaCountDown.
     */
    public void btnGetSmsCaptchaClick(View v) {
        if (btnGetSmsCaptcha.isActivated()) {
            mLoadingDialog.show("正在发送");
            String url = "https://www.app-host.example/mobile/index.php?act=connect&op=get_sms_captcha&phone=" + mPhone + "&type=1";
            HttpUtil.doPost(url, new JsonCallBack() {
                @Override
                public void onSuccess(String result) {
                    mLoadingDialog.cancel();
                    Sms respose = JsonMananger.jsonToBean(result, Sms.class);
                    if (respose != null) {
                        ShopHelper.showMessage(mActivity, "验证码发送成功");
                        // The countdown restarts from the interval in the new response, not from
                        // mSmsTime.
                        ShopHelper.btnSmsCaptchaCountDown(mActivity, btnGetSmsCaptcha, respose.getDatas().getSms_time());
                    }
                }

                @Override
                public void onFailed(Exception e) {
                    mLoadingDialog.cancel();
                    // A failed send only shows a message, and the button state is left as the
                    // countdown set it.
                    ShopHelper.showMessage(mActivity, "验证码发送失败，请重试");
                }
            });
        }
    }

    public void btnNext(View v) {
        final String code = etCode.getText().toString();

        // The code must be exactly 6 characters. For example, "12345" and "1234567" are both
        // rejected here without a request, and the characters themselves are not checked.
        if (code.length() != 6) {
            ShopHelper.showMessage(mActivity, "请输入正确的验证码");
        } else {
            mLoadingDialog.show("正在验证");
            // The phone number, type=1 and the code are all sent in the query string of the POST.
            String url = "https://www.app-host.example/mobile/index.php?act=connect&op=check_sms_captcha&phone=" + mPhone + "&type=1&captcha=" + code;
            HttpUtil.doPost(url, new JsonCallBack() {
                @Override
                public void onSuccess(String result) {
                    mLoadingDialog.cancel();
                    BaseRespose respose = JsonMananger.jsonToBean(result, BaseRespose.class);
                    if (respose != null) {
                        // The code is passed on because step 3 submits it as sms_captcha.
                        RegisteredActivityStep3.launch(mActivity, mPhone, code);
                    }
                }

                @Override
                public void onFailed(Exception e) {
                    mLoadingDialog.cancel();
                    // A failed check stays on this screen so the user can retry or request a new
                    // code.
                    ShopHelper.showMessage(mActivity, "验证失败，请重试");
                }
            });

        }

    }
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers LoginSuc here on the main thread, and the screen closes only when isClose
     * is true.
     */
    public void onEventMainThread(LoginSuc loginSuc) {
        if (loginSuc.isClose()) {
            finish();
        }

    }
}

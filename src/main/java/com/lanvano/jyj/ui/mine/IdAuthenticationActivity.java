/*
 * Runs a verification step before the user changes the login password, mobile number, payment
 * password or email. The launch extras choose the mode, which sets the title, the address used to
 * request a code and the action behind Next. A captcha key is fetched first and its image shown.
 * The user types that captcha, requests an SMS or email code with it, enters the code, and Next
 * posts the code with the login key. On success it opens the next screen and finishes. codeKey,
 * url, isMobileType and the two edit fields are the state these calls share.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.utils.ToolImage;
import com.lanvano.jyj.custom.InvContextDialog;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IdAuthenticationActivity extends BaseActivity {

    @Bind(R.id.tvCommonTitle)
    TextView mTvCommonTitle;
    @Bind(R.id.tvTitle)
    TextView mTvTitle;
    @Bind(R.id.tvMobile)
    TextView mTvMobile;
    @Bind(R.id.etCode)
    EditText mEtCode;
    @Bind(R.id.ivCode)
    ImageView mIvCode;
    @Bind(R.id.etSmsCaptcha)
    EditText mEtSmsCaptcha;
    @Bind(R.id.btnGetSmsCaptcha)
    Button mBtnGetSmsCaptcha;
    @Bind(R.id.tvMoreId)
    TextView mTvMoreId;
    @Bind(R.id.btnNext)
    Button mBtnNext;
    @Bind(R.id.tvUbindMobile)
    TextView mTvUbindMobile;

    /**
     * Intent extra keys used by both launch and initView, so the values written by one are the
     * ones the other reads.
     */
    private static String TYPE = "type";
    private static String EMAILVALUE = "emailValue";
    private static String MOBILEVALUE = "mobileValue";
    /**
     * Mode values passed as the type extra; initView and the Next button both switch on them. With
     * any other value no case matches, url stays null and Next has no step to run.
     */
    public static final String PASSWORD = "password";
    public static final String MOBILE = "mobile";
    public static final String PAY = "pay";
    public static final String EMAIL = "email";

    /**
     * Key returned by the makecodekey request and sent as codekey together with the typed captcha
     * when a code is requested. It is null until the first load succeeds, and each reload of the
     * image replaces it.
     */
    private String codeKey;
    private String type;
    /**
     * Address used by getSmsCaptcha, chosen by the mode in initView; getEmailCode ignores it.
     */
    private String url;
    private MyShopApplication myApplication;
    /**
     * True when the get-code button calls getSmsCaptcha, false when it calls getEmailCode; set in
     * initView and changed by the method picker.
     */
    private boolean isMobileType;

    /**
     * Holds the mobile label first and the email label second; the picker's handler compares the
     * chosen text against the mobile label.
     */
    private List<String> content_list;//选择认证方式列表

    private String emailValue;
    private String mobileValue;

    /**
     * Starts this screen with the mode and the two values it can display. mobileValue is shown at
     * once, and emailValue is shown only when the user switches to email in the picker.
     */
    public static void launch(Context context, String type, String mobileValue, String emailValue) {
        Intent intent = new Intent(context, IdAuthenticationActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(MOBILEVALUE, mobileValue);
        intent.putExtra(EMAILVALUE, emailValue);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_id_authentication;
    }

    @Override
    public void initView(Bundle bundle) {
        type = getIntent().getStringExtra(TYPE);
        emailValue = getIntent().getStringExtra(EMAILVALUE);
        mobileValue = getIntent().getStringExtra(MOBILEVALUE);

        myApplication = (MyShopApplication) getApplicationContext();
        // Each of the four cases shows the mobile number with the SMS button text and sets
        // isMobileType to true. They differ in the title text and in url.
        switch (type) {
            case PASSWORD:
                mTvCommonTitle.setText("修改登录密码");
                mTvTitle.setText(mActivity.getResources().getString(R.string.yourMobile));
                mTvMobile.setText(mobileValue);
                mBtnGetSmsCaptcha.setText(mActivity.getResources().getString(R.string.getMobileNum));
                isMobileType = true;
                url = "https://www.mall.example/mobile/index.php?act=member_account&op=modify_password_step2";
                break;
            case MOBILE:
                mTvCommonTitle.setText("手机验证");
                mTvTitle.setText(mActivity.getResources().getString(R.string.yourMobile));
                mTvMobile.setText(mobileValue);
                mBtnGetSmsCaptcha.setText(mActivity.getResources().getString(R.string.getMobileNum));
                isMobileType = true;
                url = "https://www.mall.example/mobile/index.php?act=member_account&op=modify_mobile_step2";
                break;
            case PAY:
                mTvCommonTitle.setText("设置支付密码");
                mTvTitle.setText(mActivity.getResources().getString(R.string.yourMobile));
                mTvMobile.setText(mobileValue);
                mBtnGetSmsCaptcha.setText(mActivity.getResources().getString(R.string.getMobileNum));
                isMobileType = true;
                url = "https://www.mall.example/mobile/index.php?act=member_account&op=modify_paypwd_step2";
                break;
            case EMAIL:
                mTvCommonTitle.setText("邮箱验证");
                mTvTitle.setText(mActivity.getResources().getString(R.string.yourMobile));
                mTvMobile.setText(mobileValue);
                mBtnGetSmsCaptcha.setText(mActivity.getResources().getString(R.string.getMobileNum));
                isMobileType = true;
                url = "https://www.mall.example/mobile/index.php?act=member_account&op=modify_mobile_step2";
                break;
        }
        // 当图形验证码和手机验证码都不为空时，按钮显示为可点击
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are read on every edit, whichever one changed, so the state of Next
                // always reflects both. For example, a typed captcha with an empty code box leaves
                // Next inactive. At least one of mobileValue and emailValue must also be
                // non-empty.
                String code = mEtCode.getText().toString();
                String smsCaptchaCode = mEtSmsCaptcha.getText().toString();
                if ((emailValue.length() > 0 || mobileValue.length() > 0) && (code.length() > 0) && (smsCaptchaCode.length() > 0)) {
                    mBtnNext.setActivated(true);
                } else {
                    mBtnNext.setActivated(false);
                }
            }
        };
        // The same watcher is registered on both fields, so an edit to either one runs the same
        // check.
        mEtCode.addTextChangedListener(textWatcher);
        mEtSmsCaptcha.addTextChangedListener(textWatcher);

        // getSmsCaptcha and getEmailCode do nothing while this button is not activated, so it
        // starts activated.
        mBtnGetSmsCaptcha.setActivated(true);

        content_list = new ArrayList<>();
        content_list.add(mActivity.getResources().getString(R.string.validationMobile));
        content_list.add(mActivity.getResources().getString(R.string.validationEmail));
    }

    @Override
    public void initPresenter() {
        // Loads the first captcha image as soon as the screen is set up.
        loadSeccodeCode();
    }

    /**
     * Clears the typed captcha, which belongs to the old image; through the watcher this also
     * deactivates Next. It then requests a new key. On status 200 it stores the key in codeKey and
     * loads the image for that key into mIvCode. If the body can't be parsed or has no codekey,
     * the error is only printed and the previous codeKey stays. Any other status shows the
     * server's error.
     */
    private void loadSeccodeCode() {
        mEtCode.setText("");
        RemoteDataHandler.asyncDataStringGet("http://www.mall.example/mobile/index.php?act=seccode&op=makecodekey", new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData responseData) {
                String json = responseData.getJson();
                if (responseData.getCode() == 200) {
                    try {
                        JSONObject json_data = new JSONObject(json);
                        codeKey = json_data.getString("codekey");
                        ToolImage.loadSmallImage("http://www.mall.example/mobile/index.php?act=seccode&op=makecode&k=" + codeKey, mIvCode);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ShopHelper.showApiError(mActivity, json);
                }
            }
        });
    }

    /**
     * 获取手机验证码
     */
    private void getSmsCaptcha() {
        if (mBtnGetSmsCaptcha.isActivated()) {
            String captcha = mEtCode.getText().toString();
            // An empty captcha is turned away with a prompt before any request is sent.
            if (captcha.equals("")) {
                ShopHelper.showMessage(mActivity, "请输入图形验证码");
            } else {
                HashMap<String, String> paramMap = new HashMap<>();
                paramMap.put("key", myApplication.getLoginKey());
                paramMap.put("captcha", captcha);
                paramMap.put("codekey", codeKey);
                // Posts the login key, the typed captcha and codeKey to the address picked by the
                // mode.
                RemoteDataHandler.asyncLoginPostDataString(url, paramMap, myApplication, new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData responseData) {
                        String json = responseData.getJson();
                        if (responseData.getCode() == 200) {
                            try {
                                JSONObject json_data = new JSONObject(json);
                                // optInt gives 0 when sms_time is missing or not a number, and
                                // that value is what the countdown helper receives.
                                int sms_time = json_data.optInt("sms_time");
                                ShopHelper.showMessage(mActivity, "验证码发送成功");
                                ShopHelper.btnSmsCaptchaCountDown(mActivity, mBtnGetSmsCaptcha, sms_time);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ShopHelper.showApiError(mActivity, json);
                        }
                    }
                });
            }
        }
    }

    /**
     * Same flow and parameters as getSmsCaptcha, but it always posts to the email step-two action
     * instead of url. onClick calls it when isMobileType is false.
     */
    private void getEmailCode() {
        if (mBtnGetSmsCaptcha.isActivated()) {
            String captcha = mEtCode.getText().toString();
            if (captcha.equals("")) {
                ShopHelper.showMessage(mActivity, "请输入图形验证码");
            } else {
                HashMap<String, String> paramMap = new HashMap<>();
                paramMap.put("key", myApplication.getLoginKey());
                paramMap.put("captcha", captcha);
                paramMap.put("codekey", codeKey);
                RemoteDataHandler.asyncLoginPostDataString("https://www.mall.example/mobile/index.php?act=member_email&op=modify_email_step2", paramMap, myApplication, new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData responseData) {
                        String json = responseData.getJson();
                        if (responseData.getCode() == 200) {
                            try {
                                JSONObject json_data = new JSONObject(json);
                                int sms_time = json_data.optInt("sms_time");
                                ShopHelper.showMessage(mActivity, "验证码发送成功");
                                ShopHelper.btnSmsCaptchaCountDown(mActivity, mBtnGetSmsCaptcha, sms_time);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ShopHelper.showApiError(mActivity, json);
                        }
                    }
                });
            }
        }
    }

    /**
     * Acts only while the watcher has activated Next. It shows a loading dialog and posts the
     * entered code with the login key. On 200 it opens the password screen and finishes; otherwise
     * it shows the server error and this screen stays open.
     */
    public void modify_password_step3() {
        if (mBtnNext.isActivated()) {
            mLoadingDialog.show("正在验证");
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("key", myApplication.getLoginKey());
            paramMap.put("auth_code", mEtSmsCaptcha.getText().toString());
            RemoteDataHandler.asyncLoginPostDataString("https://www.mall.example/mobile/index.php?act=member_account&op=modify_password_step3", paramMap, myApplication, new RemoteDataHandler.Callback() {
                @Override
                public void dataLoaded(ResponseData responseData) {
                    // The dialog is cancelled before the status check, so it closes on both
                    // success and failure.
                    mLoadingDialog.cancel();
                    String json = responseData.getJson();
                    if (responseData.getCode() == 200) {
                        startActivity(new Intent(mActivity, ModifyPasswordStep2Activity.class));
                        finish();
                    } else {
                        ShopHelper.showApiError(mActivity, json);
                    }
                }
            });
        }
    }

    /**
     * 绑定手机号码
     */
    public void modifyMobileStep3() {
        // Same guard and parameters as the other step-three calls.
        if (mBtnNext.isActivated()) {
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("key", myApplication.getLoginKey());
            paramMap.put("auth_code", mEtSmsCaptcha.getText().toString());
            RemoteDataHandler.asyncLoginPostDataString("https://www.mall.example/mobile/index.php?act=member_account&op=modify_mobile_step3", paramMap, myApplication, new RemoteDataHandler.Callback() {
                @Override
                public void dataLoaded(ResponseData responseData) {
                    String json = responseData.getJson();
                    if (responseData.getCode() == 200) {
                        // The result is set before finish so the activity that started this one
                        // for a result receives RESULT_FLAG_BIND_MOBILE. Then the bind-mobile
                        // screen opens.
                        setResult(Constants.RESULT_FLAG_BIND_MOBILE, new Intent(mActivity, SettingActivity.class));
                        startActivity(new Intent(mActivity, BindMobileActivity.class));
                        finish();
                    } else {
                        ShopHelper.showApiError(mActivity, json);
                    }
                }
            });
        }
    }

    public void modifyPaypwdStep3() {
        // Same flow as modify_password_step3, posting to the pay-password action. On success it
        // opens the pay-password screen and finishes.
        if (mBtnNext.isActivated()) {
            mLoadingDialog.show("正在验证");
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("key", myApplication.getLoginKey());
            paramMap.put("auth_code", mEtSmsCaptcha.getText().toString());
            RemoteDataHandler.asyncLoginPostDataString("https://www.mall.example/mobile/index.php?act=member_account&op=modify_paypwd_step3", paramMap, myApplication, new RemoteDataHandler.Callback() {
                @Override
                public void dataLoaded(ResponseData responseData) {
                    mLoadingDialog.cancel();
                    String json = responseData.getJson();
                    if (responseData.getCode() == 200) {
                        startActivity(new Intent(mActivity, ModifyPaypwdStep2Activity.class));
                        finish();
                    } else {
                        ShopHelper.showApiError(mActivity, json);
                    }
                }
            });
        }
    }
    /**
     * 绑定邮箱
     */
    private void modifyEmailStep3() {
        // Same flow as the other step-three calls, posting to the email action. On success it
        // opens the bind-email screen and finishes.
        if (mBtnNext.isActivated()) {
            mLoadingDialog.show("正在验证");
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put("key", myApplication.getLoginKey());
            paramMap.put("auth_code", mEtSmsCaptcha.getText().toString());
            RemoteDataHandler.asyncLoginPostDataString("https://www.mall.example/mobile/index.php?act=member_email&op=modify_email_step3", paramMap, myApplication, new RemoteDataHandler.Callback() {
                @Override
                public void dataLoaded(ResponseData responseData) {
                    mLoadingDialog.cancel();
                    String json = responseData.getJson();
                    if (responseData.getCode() == 200) {
                        BindEmailActivity.launch(mActivity);
                        finish();
                    } else {
                        ShopHelper.showApiError(mActivity, json);
                    }
                }
            });
        }
    }

    @OnClick({R.id.btnBack, R.id.ivCode, R.id.tvMoreId, R.id.btnNext, R.id.btnGetSmsCaptcha})
    public void onClick(View view) {
        // All five bound views share this handler, and the view id picks the action. Tapping the
        // captcha image loads a new one.
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.ivCode:
                loadSeccodeCode();
                break;
            case R.id.btnGetSmsCaptcha:
                // isMobileType, not type, picks the channel, so the choice made in the picker
                // decides whether the SMS or the email request is sent.
                if (isMobileType) {
                    getSmsCaptcha();
                } else {
                    getEmailCode();
                }
                break;
            case R.id.btnNext:
                // Next runs the step-three call for the mode given at launch, whatever channel was
                // picked for the code.
                switch (type) {
                    case PASSWORD:
                        modify_password_step3();
                        break;
                    case MOBILE:
                        modifyMobileStep3();
                        break;
                    case PAY:
                        modifyPaypwdStep3();
                        break;
                    case EMAIL:
                        modifyEmailStep3();
                        break;
                }
                break;
            case R.id.tvMoreId:
                // Shows the two labels from content_list; the listener gets the text of the chosen
                // entry.
                InvContextDialog contentDialog = new InvContextDialog();
                contentDialog.show(mActivity, content_list, new InvContextDialog.OnContractListener() {
                    @Override
                    public void onClick(String value) {
                        // Choosing the mobile label restores the mobile display and channel. Any
                        // other label switches to email only when emailValue is non-empty;
                        // otherwise a prompt is shown and the current channel stays.
                        if (value.equals(mActivity.getResources().getString(R.string.validationMobile))) {
                            mTvTitle.setText(mActivity.getResources().getString(R.string.yourMobile));
                            mTvMobile.setText(mobileValue);
                            mBtnGetSmsCaptcha.setText(mActivity.getResources().getString(R.string.getMobileNum));
                            isMobileType = true;
                        } else {
                            if (!TextUtils.isEmpty(emailValue)) {
                                mTvTitle.setText(mActivity.getResources().getString(R.string.yourEmail));
                                mTvMobile.setText(emailValue);
                                mBtnGetSmsCaptcha.setText(mActivity.getResources().getString(R.string.getEmailAddress));
                                isMobileType = false;
                            } else {
                                ShopHelper.showMessage(mActivity, "您还没有绑定邮箱，请到设置的绑定邮箱中绑定");
                            }
                        }
                        // A new captcha loads after every choice, even when no email is bound, so
                        // the captcha the user typed is cleared each time.
                        loadSeccodeCode();
                    }
                });
                break;
        }
    }
}

/*
 * This is the final registration screen, which collects a username, a password typed twice and two
 * optional referrer fields. It validates them locally in a fixed order and shows only the first
 * rule that fails. It then posts everything together with the phone number and SMS code carried
 * over from step 2. On success it stores the returned login data in the application object and
 * starts loading user info. It also connects the application's socket and saves the credentials
 * through ShopHelper. It then posts LoginSuc(true) so steps 1 and 2 close themselves, and finishes
 * itself directly.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanvano.jyj.BaseActivity;
import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.LoginSuc;
import com.lanvano.jyj.bean.RegisterInfo;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.core.utils.ToolValidate;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 注册
 */
public class RegisteredActivityStep3 extends BaseActivity {
    /**
     * These extra keys are shared by launch, which writes them, and onCreate, which reads them.
     */
    private static final String PHONE = "phone";
    private static final String CODE = "code";
    private String mPhone;
    private String mCode;
    private EditText editUserName;
    private EditText editPassword;
    private EditText editPasswordConfirm;
    private EditText et_recomment_member;
    private EditText et_recomment_phone;
    private Button btnRegSubmit;
    private MyShopApplication myApplication;

    public static void launch(Context context, String phone, String code) {
        Intent intent = new Intent(context, RegisteredActivityStep3.class);
        intent.putExtra(PHONE, phone);
        intent.putExtra(CODE, code);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registered_view_step3);
        setCommonHeader("注册信息");
        mPhone = getIntent().getStringExtra(PHONE);
        // mCode is the code already accepted by step 2's check call and is sent again with the
        // registration.
        mCode = getIntent().getStringExtra(CODE);



        editUserName = (EditText) findViewById(R.id.editUserName);
        editPassword = (EditText) findViewById(R.id.editPassword);
        editPasswordConfirm = (EditText) findViewById(R.id.editPasswordConfirm);
        et_recomment_member = (EditText) findViewById(R.id.et_recomment_member);
        et_recomment_phone = (EditText) findViewById(R.id.et_recomment_phone);
        btnRegSubmit = (Button) findViewById(R.id.btnRegSubmit);
        // The submit button is always active, and all checks run on click.
        btnRegSubmit.setActivated(true);
        myApplication = (MyShopApplication) this.getApplicationContext();
    }

    /**
     * 注册
     */
    public void btnRegSubmitClick(View v) {
        // username and password are final because the success callback uses them after the request
        // returns.
        final String username = editUserName.getText().toString();
        final String password = editPassword.getText().toString();
        String password_confirm = editPasswordConfirm.getText().toString();
        // Checks run in this order: username not empty, then at least 6 and at most 20 characters.
        // The same applies to the password, followed by a non-empty confirmation that matches, and
        // finally ToolValidate.isPassword3. For example, username "abc" gets the "shorter than 6"
        // message and the password is never examined.
        String recommentMember = et_recomment_member.getText().toString();
        String recommentPhone = et_recomment_phone.getText().toString();

        /** 非空判断，如果为空则显示对应的提示 */
        if (username.equals("")) {
            ShopHelper.showMessage(this, "用户名不能为空");
        } else if (username.length() < 6) {
            ShopHelper.showMessage(this, "用户名不能小于6位");
        } else if (username.length() > 20) {
            ShopHelper.showMessage(this, "用户名不能大于20位");
        } else if (password.equals("")) {
            ShopHelper.showMessage(this, "密码不能为空");
        } else if (password.length() < 6) {
            ShopHelper.showMessage(this, "密码不能小于6位");
        } else if (password.length() > 20) {
            ShopHelper.showMessage(this, "密码不能大于20位");
        } else if (password_confirm.equals("")) {
            ShopHelper.showMessage(this, "确认密码不能为空");
        } else if (!password.equals(password_confirm)) {
            ShopHelper.showMessage(this, "两次密码不同");
        } else if (!ToolValidate.isPassword3(password)) {
            // The message for the last rule comes from the update_password_prompt string resource.
            ShopHelper.showMessage(this, mActivity.getResources().getString(R.string.update_password_prompt));
        } else {
                mLoadingDialog.show("正在注册");
                String url = "https://www.app-host.example/mobile/index.php?act=login&op=register";
                // The referrer fields are sent even when they are empty strings.
                HashMap<String, String> params = new HashMap<>();
                params.put("username", username);
                params.put("phone", mPhone);
                params.put("password", password);
                params.put("password_confirm", password_confirm);
                params.put("recomment_member", recommentMember);
                params.put("recomment_phone", recommentPhone);
                params.put("sms_captcha", mCode);
                // client=android goes in the same parameter map as the form fields.
                params.put("client", "android");
                HttpUtil.doPost(url, params, new JsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        mLoadingDialog.cancel();
                        RegisterInfo respose = JsonMananger.jsonToBean(result, RegisterInfo.class);
                        // When jsonToBean returns null, only the dialog closes and the user stays
                        // on this screen.
                        if (respose != null) {
                            RegisterInfo.DatasBean login = respose.getDatas();
                            // The session fields are stored on the application object, and the key
                            // and user id are then passed directly to loadingUserInfo.
                            myApplication.setUserName(login.getUsername());
                            myApplication.setLoginKey(login.getKey());
                            myApplication.setMemberID(login.getUserid());
                            myApplication.setChildid(login.getChildid());
                            myApplication.setChildname(login.getChildname());
                            myApplication.setNo_right(login.getNo_right());
                            myApplication.loadingUserInfo(login.getKey(), login.getUserid());
                            myApplication.getmSocket().connect();
                            myApplication.UpDateUser();
                            // The saved password is the one typed into the form, and the username
                            // is the one returned by the server.
                            ShopHelper.saveLoginInfo(login.getUsername(), password);
                            // Steps 1 and 2 are listening for this event with isClose true, so the
                            // whole registration flow closes together with this finish.
                            EventBus.getDefault().post(new LoginSuc(true));
                            finish();


                        }
                    }

                    @Override
                    public void onFailed(Exception e) {
                        mLoadingDialog.cancel();
                        // A request failure shows only this message, and the form keeps its
                        // contents for another try.
                        ShopHelper.showMessage(RegisteredActivityStep3.this, "注册失败，请检查网络");
                    }
                });

            }

        }


}

/*
 * Last step of password recovery. launch carries the mobile number and SMS code from the first
 * step as extras. Once checkLoginPassword passes, submit sends them with the new password through
 * the inherited post, which closes the page on success.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

/**
 * 找回密码第二步：手机号和短信验证码已在第一步验证，输入两次新密码后由服务器重设登录密码，之后用新密码登录。
 */
public class RetrievePasswordStep2Activity extends PasswordStep2Activity {

    /**
     * Extra keys written by launch and read back in submit. The server field for the number is
     * "phone", not this key.
     */
    private static final String MOBILE = "mobile";
    private static final String CAPTCHA = "captcha";

    public static void launch(Context context, String mobile, String captcha) {
        Intent intent = new Intent(context, RetrievePasswordStep2Activity.class);
        intent.putExtra(MOBILE, mobile);
        intent.putExtra(CAPTCHA, captcha);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCommonHeader("设置新密码");
    }

    @Override
    protected void submit(String password, String passwordConfirm) {
        if (checkLoginPassword(password, passwordConfirm)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("phone", getIntent().getStringExtra(MOBILE));
            params.put("captcha", getIntent().getStringExtra(CAPTCHA));
            // Fixed client tag sent with every recovery request, next to the phone and captcha
            // taken from the launching intent.
            params.put("client", "android");
            post("https://www.shop.example/mobile/index.php?act=connect&op=find_password", params, "密码修改成功，请使用新密码登录");
        }
    }
}

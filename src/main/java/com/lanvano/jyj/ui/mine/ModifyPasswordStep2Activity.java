/*
 * Changes the login password: the base class collects the password pair and calls submit, which
 * runs checkLoginPassword and, if it passes, posts the login key to the change-password endpoint.
 * onSaved is a base-class hook that takes the password and writes it to ToolSharedPre under
 * ShopHelper.PASSWORD.
 */
package com.lanvano.jyj.ui.mine;

import android.os.Bundle;

import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.utils.ToolSharedPre;

import java.util.HashMap;

/**
 * 修改登录密码第二步（身份已由 IdAuthenticationActivity 验证）：输入两次新密码并保存；
 * 保存的登录密码随之更新，下次启动时的自动登录用新密码。
 */
public class ModifyPasswordStep2Activity extends PasswordStep2Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCommonHeader("修改登录密码");
    }

    @Override
    protected void submit(String password, String passwordConfirm) {
        // When checkLoginPassword returns false, nothing is posted; no message is shown from this
        // method.
        if (checkLoginPassword(password, passwordConfirm)) {
            HashMap<String, String> params = new HashMap<>();
            // The params map holds only the login key; post is given the URL, this map and the
            // success text.
            params.put("key", ((MyShopApplication) getApplicationContext()).getLoginKey());
            post(Constants.URL_MEMBER_ACCOUNT_MODIFY_PASSWORD_STEP5, params, "登录密码修改成功");
        }
    }

    @Override
    protected void onSaved(String password) {
        ToolSharedPre.putString(ShopHelper.PASSWORD, password);
    }
}

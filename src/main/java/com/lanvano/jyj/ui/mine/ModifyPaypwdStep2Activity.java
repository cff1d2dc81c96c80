/*
 * Sets the payment password: submit checks the password pair and, only when it passes, posts the
 * login key to the payment-password endpoint through the base post. Unlike the login-password
 * screen, it does not override onSaved, so nothing is written to local storage.
 */
package com.lanvano.jyj.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;

import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;

import java.util.HashMap;

/**
 * 设置支付密码第二步（身份已由 IdAuthenticationActivity 验证）：输入两次 6-20 位支付密码并保存，付款时用它。
 */
public class ModifyPaypwdStep2Activity extends PasswordStep2Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCommonHeader("设置支付密码");
    }

    @Override
    protected void submit(String password, String passwordConfirm) {
        // The checks run in order (empty, then length, then match), so each failure shows exactly
        // one message.
        if (TextUtils.isEmpty(password)) {
            ShopHelper.showMessage(mActivity, "请输入支付密码");
        } else if (password.length() < 6 || password.length() > 20) {
            ShopHelper.showMessage(mActivity, "支付密码须为6-20位");
        } else if (!password.equals(passwordConfirm)) {
            ShopHelper.showMessage(mActivity, "两次密码不同");
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("key", ((MyShopApplication) getApplicationContext()).getLoginKey());
            post(Constants.URL_MEMBER_ACCOUNT_MODIFY_PAYPWD_STEP5, params, "支付密码设置成功");
        }
    }
}

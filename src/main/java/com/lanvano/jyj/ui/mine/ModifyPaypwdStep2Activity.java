package com.lanvano.jyj.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanvano.jyj.BaseActivity;
import com.lanvano.jyj.R;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseRespose;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;

import java.util.HashMap;

/**
 * 设置支付密码第二步（身份已由 IdAuthenticationActivity 验证）：输入两次 6-20 位支付密码并保存，付款时用它。
 */
public class ModifyPaypwdStep2Activity extends BaseActivity {

    private EditText etPassword;
    private EditText etPasswordConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        setCommonHeader("设置支付密码");
        etPassword = (EditText) findViewById(R.id.etPassword);
        etPasswordConfirm = (EditText) findViewById(R.id.etPasswordConfirm);
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String password = etPassword.getText().toString();
        String passwordConfirm = etPasswordConfirm.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ShopHelper.showMessage(mActivity, "请输入支付密码");
        } else if (password.length() < 6 || password.length() > 20) {
            ShopHelper.showMessage(mActivity, "支付密码须为6-20位");
        } else if (!password.equals(passwordConfirm)) {
            ShopHelper.showMessage(mActivity, "两次密码不同");
        } else {
            mLoadingDialog.show("正在提交");
            HashMap<String, String> params = new HashMap<>();
            params.put("key", ((MyShopApplication) getApplicationContext()).getLoginKey());
            params.put("password", password);
            params.put("password_confirm", passwordConfirm);
            HttpUtil.doPost(Constants.URL_MEMBER_ACCOUNT_MODIFY_PAYPWD_STEP5, params, new JsonCallBack() {
                @Override
                public void onSuccess(String result) {
                    mLoadingDialog.cancel();
                    if (JsonMananger.jsonToBean(result, BaseRespose.class) != null) {
                        ShopHelper.showMessage(mActivity, "支付密码设置成功");
                        finish();
                    }
                }

                @Override
                public void onFailed(Exception e) {
                    mLoadingDialog.cancel();
                }
            });
        }
    }
}

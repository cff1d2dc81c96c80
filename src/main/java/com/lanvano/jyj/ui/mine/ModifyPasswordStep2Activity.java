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
import com.lanvano.jyj.core.utils.ToolSharedPre;
import com.lanvano.jyj.core.utils.ToolValidate;

import java.util.HashMap;

/**
 * 修改登录密码第二步（身份已由 IdAuthenticationActivity 验证）：输入两次新密码并保存；
 * 保存的登录密码随之更新，下次启动时的自动登录用新密码。
 */
public class ModifyPasswordStep2Activity extends BaseActivity {

    private EditText etPassword;
    private EditText etPasswordConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        setCommonHeader("修改登录密码");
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
        final String password = etPassword.getText().toString();
        String passwordConfirm = etPasswordConfirm.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ShopHelper.showMessage(mActivity, "请输入新密码");
        } else if (!password.equals(passwordConfirm)) {
            ShopHelper.showMessage(mActivity, "两次密码不同");
        } else if (!ToolValidate.isPassword3(password)) {
            ShopHelper.showMessage(mActivity, R.string.update_password_prompt);
        } else {
            mLoadingDialog.show("正在提交");
            HashMap<String, String> params = new HashMap<>();
            params.put("key", ((MyShopApplication) getApplicationContext()).getLoginKey());
            params.put("password", password);
            params.put("password_confirm", passwordConfirm);
            HttpUtil.doPost(Constants.URL_MEMBER_ACCOUNT_MODIFY_PASSWORD_STEP5, params, new JsonCallBack() {
                @Override
                public void onSuccess(String result) {
                    mLoadingDialog.cancel();
                    if (JsonMananger.jsonToBean(result, BaseRespose.class) != null) {
                        ToolSharedPre.putString(ShopHelper.PASSWORD, password);
                        ShopHelper.showMessage(mActivity, "登录密码修改成功");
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

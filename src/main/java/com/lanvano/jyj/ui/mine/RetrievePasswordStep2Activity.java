package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.lanvano.jyj.BaseActivity;
import com.lanvano.jyj.R;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseRespose;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.core.utils.ToolValidate;

import java.util.HashMap;

/**
 * 找回密码第二步：手机号和短信验证码已在第一步验证，输入两次新密码后由服务器重设登录密码，之后用新密码登录。
 */
public class RetrievePasswordStep2Activity extends BaseActivity {

    private static final String MOBILE = "mobile";
    private static final String CAPTCHA = "captcha";
    private EditText etPassword;
    private EditText etPasswordConfirm;

    public static void launch(Context context, String mobile, String captcha) {
        Intent intent = new Intent(context, RetrievePasswordStep2Activity.class);
        intent.putExtra(MOBILE, mobile);
        intent.putExtra(CAPTCHA, captcha);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        setCommonHeader("设置新密码");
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
            ShopHelper.showMessage(mActivity, "请输入新密码");
        } else if (!password.equals(passwordConfirm)) {
            ShopHelper.showMessage(mActivity, "两次密码不同");
        } else if (!ToolValidate.isPassword3(password)) {
            ShopHelper.showMessage(mActivity, R.string.update_password_prompt);
        } else {
            mLoadingDialog.show("正在提交");
            HashMap<String, String> params = new HashMap<>();
            params.put("phone", getIntent().getStringExtra(MOBILE));
            params.put("captcha", getIntent().getStringExtra(CAPTCHA));
            params.put("password", password);
            params.put("password_confirm", passwordConfirm);
            params.put("client", "android");
            HttpUtil.doPost("http://www.shop.example/mobile/index.php?act=connect&op=find_password", params, new JsonCallBack() {
                @Override
                public void onSuccess(String result) {
                    mLoadingDialog.cancel();
                    if (JsonMananger.jsonToBean(result, BaseRespose.class) != null) {
                        ShopHelper.showMessage(mActivity, "密码修改成功，请使用新密码登录");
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

/*
 * Shared base for the second step of setting a password: onCreate inflates a form with two fields
 * and passes both texts to the subclass's submit on each tap. A subclass validates them, usually
 * with checkLoginPassword, and then calls post with its own url and params. post adds both
 * passwords, shows a loading dialog, and when the reply parses it calls onSaved, shows the message
 * and closes the page. Subclasses must call super.onCreate first, because the fields are looked up
 * there and post reads them.
 */
package com.lanvano.jyj.ui.mine;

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
 * 设置密码的第二步各页（布局 activity_modify_password）共用：两次输入密码，"提交"时检查并提交，成功后提示并关闭本页。
 */
abstract class PasswordStep2Activity extends BaseActivity {

    /**
     * Bound in onCreate. post reads these fields again rather than using the values given to
     * submit, so they hold whatever is typed at the moment post runs.
     */
    private EditText etPassword;
    private EditText etPasswordConfirm;

    /** 点"提交"：检查两次所填的密码，合格时 post */
    protected abstract void submit(String password, String passwordConfirm);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        etPassword = (EditText) findViewById(R.id.etPassword);
        etPasswordConfirm = (EditText) findViewById(R.id.etPasswordConfirm);
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(etPassword.getText().toString(), etPasswordConfirm.getText().toString());
            }
        });
    }

    /** 登录密码：不空、两次相同、合乎格式；不合时提示并返回 false */
    protected boolean checkLoginPassword(String password, String passwordConfirm) {
        // The checks run in order and only the first failure is shown. For example, an empty
        // password with a different confirmation shows only the empty-password prompt.
        if (TextUtils.isEmpty(password)) {
            ShopHelper.showMessage(mActivity, "请输入新密码");
        } else if (!password.equals(passwordConfirm)) {
            ShopHelper.showMessage(mActivity, "两次密码不同");
        } else if (!ToolValidate.isPassword3(password)) {
            ShopHelper.showMessage(mActivity, R.string.update_password_prompt);
        } else {
            return true;
        }
        return false;
    }

    /** 把 params 连同两次所填的密码提交到 url；成功时 onSaved，提示 message 并关闭本页 */
    protected void post(String url, HashMap<String, String> params, final String message) {
        // Kept final for the callback, so onSaved gets the value that was actually sent even if
        // the field is edited while the request is pending.
        final String password = etPassword.getText().toString();
        params.put("password", password);
        params.put("password_confirm", etPasswordConfirm.getText().toString());
        mLoadingDialog.show("正在提交");
        HttpUtil.doPost(url, params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                // Success here only means the reply parses as BaseRespose. If the parse gives
                // null, the page stays open and no message is shown.
                if (JsonMananger.jsonToBean(result, BaseRespose.class) != null) {
                    onSaved(password);
                    ShopHelper.showMessage(mActivity, message);
                    finish();
                }
            }

            @Override
            public void onFailed(Exception e) {
                // On failure only the dialog closes. The form keeps its text, so the user can tap
                // submit again.
                mLoadingDialog.cancel();
            }
        });
    }

    /** 服务器已保存新密码 */
    protected void onSaved(String password) {
    }
}

/*
 * Lets a logged-in user submit an email address to bind to the account. initView sets the title
 * and keeps the submit button's activated state in step with whether the email box has text. A
 * submit tap runs bindEmailOne, which rechecks that state, validates the address and posts it with
 * the application's login key. When the response parses, it shows a confirmation and closes the
 * screen. On failure it shows a network error and the screen stays open.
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

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.base.BaseRespose;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.core.utils.ToolValidate;

import java.util.HashMap;

public class BindEmailActivity extends BaseActivity {

    @Bind(R.id.tvCommonTitle)
    TextView mTvCommonTitle;
    @Bind(R.id.tvCommonRight)
    TextView mTvCommonRight;
    @Bind(R.id.etEmail)
    EditText mEtEmail;
    @Bind(R.id.btnSubmit)
    Button mBtnSubmit;

    /**
     * Supplies the login key sent with the bind request.
     */
    private MyShopApplication myApplication;

    public static void launch(Context context) {
        Intent intent = new Intent(context, BindEmailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_bind_email;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The cast assumes the application object is a MyShopApplication; any other class would
        // throw ClassCastException here.
        myApplication = (MyShopApplication) getApplicationContext();
        mTvCommonTitle.setText("绑定邮箱");

        // 输入内容不为空时才激活提交按钮
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                /* do nothing */
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                /* do nothing */
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field rather than s; both hold the same text because this watcher is
                // attached only to mEtEmail. Typing "a" activates the button, and clearing back to
                // empty deactivates it.
                String mEmailNew = mEtEmail.getText().toString();
                if (mEmailNew.length() > 0) {
                    mBtnSubmit.setActivated(true);
                } else {
                    mBtnSubmit.setActivated(false);
                }
            }
        };
        mEtEmail.addTextChangedListener(watcher);
    }

    @Override
    public void initPresenter() {

    }

    private void bindEmailOne() {
        // Activation serves as the submit gate as well as a visual state, so taps on an empty box
        // return here without any message.
        if (!mBtnSubmit.isActivated()) {
            return;
        }
        // Each check returns early, and the request is built only after the text is non-empty and
        // passes ToolValidate.isEmail.
        if (TextUtils.isEmpty(mEtEmail.getText().toString())) {
            ShopHelper.showMessage(mActivity, "请输入邮箱地址");
            return;
        }
        if (!ToolValidate.isEmail(mEtEmail.getText().toString())) {
            ShopHelper.showMessage(mActivity, "请输入正确的邮箱地址");
            return;
        }

        // Shown only after validation passes; both callbacks cancel it, so it closes whether the
        // request succeeds or fails.
        mLoadingDialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("key", myApplication.getLoginKey());
        map.put("email", mEtEmail.getText().toString());
        String url = "https://www.shop.example/mobile/index.php?act=member_email&op=bind_email_step1";
        HttpUtil.doPost(url, map, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                mLoadingDialog.cancel();
                // Any response that parses into BaseRespose is treated as sent, because the
                // message and finish depend only on bean being non-null. If parsing yields null,
                // the dialog closes and the screen stays with no message.
                BaseRespose bean = JsonMananger.jsonToBean(json, BaseRespose.class);
                if (bean != null) {
                    ShopHelper.showMessage(mActivity, "验证邮件已发送您的邮箱，请于24小时内完成验证");
                    finish();
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                ShopHelper.showMessage(mActivity, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * Both ids arrive here through the binder's debouncing listeners and are told apart by view
     * id: back closes the screen and submit starts the bind request.
     */
    @OnClick({R.id.btnBack, R.id.btnSubmit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnSubmit:
                bindEmailOne();
                break;
        }
    }
}

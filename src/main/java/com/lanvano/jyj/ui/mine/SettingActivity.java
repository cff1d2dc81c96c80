/*
 * Settings page. onCreate wires seven views to a single onClick switch. onResume fetches the
 * member profile every time the page comes back and stores the bound mobile and email in fields.
 * The four security rows pass those stored values to IdAuthenticationActivity with a mode
 * constant, so a tap before the first reply arrives passes empty strings. Logout calls
 * ShopHelper.loginOut, broadcasts Constants.SHOW_MINE_URL through the application and closes the
 * page.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanvano.jyj.BaseActivity;
import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.MemberEntity;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;

/**
 * 设置与账户安全：修改登录密码、绑定手机、设置支付密码、绑定邮箱（都先经 IdAuthenticationActivity 验证身份），
 * 关于我们、帮助中心，退出登录（回到“我的”页，未登录状态）。每次回到本页重新读取绑定的手机和邮箱。
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvMobile;
    private TextView tvEmail;
    /**
     * Set in onCreate from getApplicationContext. It supplies the login key and sends the logout
     * broadcast.
     */
    private MyShopApplication myApplication;
    /** 绑定的手机和邮箱，交给身份验证页；未读到时为空串 */
    private String mobile = "";
    private String email = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setCommonHeader("设置");
        myApplication = (MyShopApplication) getApplicationContext();
        tvMobile = (TextView) findViewById(R.id.tvMobile);
        tvEmail = (TextView) findViewById(R.id.tvEmail);
        // Each of these ids is routed to onClick. An id added here also needs a case in the
        // switch, or its tap does nothing.
        int[] ids = {R.id.llPassword, R.id.llMobile, R.id.llPaypwd, R.id.llEmail, R.id.llAboutUs, R.id.llHelp, R.id.btnLoginOut};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The login key is appended to the URL as a query parameter instead of being sent in a
        // parameter map.
        HttpUtil.doPost(Constants.URL_MEMBER + "&key=" + myApplication.getLoginKey(), new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                MemberEntity member = JsonMananger.jsonToBean(result, MemberEntity.class);
                if (member != null) {
                    // TextUtils.isEmpty also treats null as empty, so these fields hold "" rather
                    // than null when passed on.
                    mobile = TextUtils.isEmpty(member.getDatas().getMember_mobile()) ? "" : member.getDatas().getMember_mobile();
                    email = TextUtils.isEmpty(member.getDatas().getMember_email()) ? "" : member.getDatas().getMember_email();
                    tvMobile.setText(mobile);
                    // The mobile is shown as it is, even when empty, while an empty email shows
                    // the unbound label instead.
                    tvEmail.setText(TextUtils.isEmpty(email) ? "未绑定" : email);
                }
            }

            @Override
            public void onFailed(Exception e) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llPassword:
                IdAuthenticationActivity.launch(mActivity, IdAuthenticationActivity.PASSWORD, mobile, email);
                break;
            case R.id.llMobile:
                IdAuthenticationActivity.launch(mActivity, IdAuthenticationActivity.MOBILE, mobile, email);
                break;
            case R.id.llPaypwd:
                IdAuthenticationActivity.launch(mActivity, IdAuthenticationActivity.PAY, mobile, email);
                break;
            case R.id.llEmail:
                IdAuthenticationActivity.launch(mActivity, IdAuthenticationActivity.EMAIL, mobile, email);
                break;
            case R.id.llAboutUs:
                startActivity(new Intent(mActivity, AboutUsActivity.class));
                break;
            case R.id.llHelp:
                startActivity(new Intent(mActivity, HelpActivity.class));
                break;
            case R.id.btnLoginOut:
                ShopHelper.loginOut(mActivity, myApplication);
                // Sent after loginOut through the application context, so a receiver can show the
                // Mine page in its logged-out state.
                myApplication.sendBroadcast(new Intent(Constants.SHOW_MINE_URL));
                finish();
                break;
        }
    }
}

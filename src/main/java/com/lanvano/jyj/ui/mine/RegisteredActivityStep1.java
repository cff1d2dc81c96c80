/*
 * This is the first registration screen, where the user enters a phone number and keeps the
 * agreement checked before requesting an SMS captcha. On success it opens step 2 with the phone
 * number and the resend interval returned by the server. The activated flag on the register button
 * serves as its enabled state. The text watcher and btnAgreeClick together keep it true only when
 * the phone field is non-empty and the agreement is selected. The screen is registered on EventBus
 * so that a LoginSuc event with its close flag set finishes it after a later step has completed.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.lanvano.jyj.BaseActivity;
import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.LoginSuc;
import com.lanvano.jyj.bean.Sms;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.core.utils.ToolValidate;

import de.greenrobot.event.EventBus;

/**
 * 注册
 */

public class RegisteredActivityStep1 extends BaseActivity {

    private EditText etPhone;
    private Button btnReg;
    private ImageButton btnAgree;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registered_view_step1);
        // This pairs with the unregister call in onDestroy and is needed to receive LoginSuc in
        // onEventMainThread.
        EventBus.getDefault().register(this);

        setCommonHeader("注册示例商城账号");
        etPhone = (EditText) findViewById(R.id.etPhone);
        btnReg = (Button) findViewById(R.id.btnReg);
        btnAgree = (ImageButton) findViewById(R.id.btnAgree);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only emptiness is checked here, and the phone format is validated at submit
                // time.
                if (TextUtils.isEmpty(charSequence.toString()) || !btnAgree.isSelected()) {
                    btnReg.setActivated(false);
                } else {
                    btnReg.setActivated(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        btnReg.setActivated(false);
        // Because the agreement starts selected, typing any character activates the register
        // button.
        btnAgree.setSelected(true);

    }


    /**
     * Unchecking the agreement always deactivates the button. Checking it again reactivates the
     * button only if the phone field already has text.
     */
    public void btnAgreeClick(View v) {
        if (btnAgree.isSelected()) {
            btnAgree.setSelected(false);
            btnReg.setActivated(false);

        } else {
            String phone = etPhone.getText().toString();
            btnAgree.setSelected(true);
            if (!TextUtils.isEmpty(phone)) {
                btnReg.setActivated(true);
            }
        }
    }


    /**
     * Nothing happens while the button is inactive. Otherwise the number must pass
     * ToolValidate.isMobilePhone before any request is sent.
     */
    public void btnRegSubmitClick(View v) {
        final String phone = etPhone.getText().toString();
        if (btnReg.isActivated()) {
            /** 判断手机号是否正确 */
            if (!ToolValidate.isMobilePhone(phone)) {
                ShopHelper.showMessage(RegisteredActivityStep1.this, "手机号有误，请重新输入");
            } else {
                mLoadingDialog.show("正在发送");
                // Uses type=1, the same type that step 2 uses when it resends and checks the code.
                String url = "https://www.app-host.example/mobile/index.php?act=connect&op=get_sms_captcha&phone=" + phone + "&type=1";
                HttpUtil.doPost(url, new JsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        mLoadingDialog.cancel();
                        Sms respose = JsonMananger.jsonToBean(result, Sms.class);
                        // When jsonToBean returns null, the dialog closes and the screen stays
                        // where it is.
                        if (respose != null) {
                            ShopHelper.showMessage(mActivity, "验证码发送成功");
                            // The sms_time from the response becomes the starting value of step
                            // 2's resend countdown.
                            RegisteredActivityStep2.launch(mActivity, phone, respose.getDatas().getSms_time());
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



    //注册协议
    public void btnMemberDocumentClick(View v) {
        Intent intent = new Intent(mActivity, LoginWebActivity.class);
        intent.putExtra("data", "http://www.app-host.example/wap/tmpl/member/document.html");
        intent.putExtra("title", "用户协议");
        startActivity(intent);
    }
    
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread for each LoginSuc that is posted, and the screen
     * closes only when isClose is true.
     */
    public void onEventMainThread(LoginSuc loginSuc) {
        if (loginSuc.isClose()) {
            finish();
        }

    }
}

/*
 * Lets a user ask for a new password by email. A captcha image is fetched when the screen starts
 * and again when it is tapped. The reset button becomes active only once username, email and
 * captcha are all filled, and a valid email then triggers a POST whose reply decides whether the
 * screen closes. The captcha key from the key request is kept in mCodeKey and is used both to load
 * the image and in the reset request, so the two stay paired.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.AttrLog;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.core.utils.ToolImage;
import com.lanvano.jyj.core.utils.ToolValidate;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EmailPswStepActivity
        extends BaseActivity{

    @Bind(R.id.tvCommonTitle)
    TextView mTvCommonTitle;
    @Bind(R.id.et_code)
    EditText mEtCode;
    @Bind(R.id.iv_code)
    ImageView mIvCode;
    @Bind(R.id.btn_reset)
    Button mBtnReset;
    @Bind(R.id.et_email)
    EditText mEtEmail;
    @Bind(R.id.et_username)
    EditText mEtUsername;
    /**
     * 验证码key
     */
    private String mCodeKey;

    public static void launch(Context context){
        Intent intent = new Intent(context, EmailPswStepActivity.class);
        context.startActivity(intent);
    }


    @Override
    public int initContentView(){
        return R.layout.activity_email_psw_step;
    }

    @Override
    public void initView(Bundle savedInstanceState){
        mTvCommonTitle.setText("邮箱找回密码");

        // One watcher is shared by all three inputs, so editing any of them re-checks all three.
        // For example, username "a", email "b" and an empty code leave the button inactive.
        TextWatcher textWatcher = new TextWatcher(){
            @Override
            public void beforeTextChanged(CharSequence s,int start,
                                          int count,int after){

            }

            @Override
            public void onTextChanged(CharSequence s,int start,int before,
                                      int count){
            }

            @Override
            public void afterTextChanged(Editable s){
                String username = mEtUsername.getText().toString();
                String email = mEtEmail.getText().toString();
                String code = mEtCode.getText().toString();

                if(username.length()>0 && email.length()>0 && code.length()>0){
                    mBtnReset.setActivated(true);
                }else{
                    mBtnReset.setActivated(false);
                }
            }
        };

        mEtUsername.addTextChangedListener(textWatcher);
        mEtEmail.addTextChangedListener(textWatcher);
        mEtCode.addTextChangedListener(textWatcher);
    }

    @Override
    public void initPresenter(){
        // Fetches the first captcha key and image when the screen is set up.
        loadSeccodeCode();
    }

    /**
     * 重置密码
     */
    private void resetPsw(){
        String username = mEtUsername.getText().toString();
        String email = mEtEmail.getText().toString();
        String code = mEtCode.getText().toString();

        // Only the email format is checked here. Username and captcha reach this point non-empty
        // because onClick calls this only while the button is activated.
        if(!ToolValidate.isEmail(email)){
            ShopHelper.showMessage(mActivity,"请输入正确的邮箱格式");
        }else{
            // The dialog is cancelled in both callbacks, so it stays up for the length of the
            // request.
            mLoadingDialog.show("正在重置密码");
            Map<String,String> params = new HashMap<>();
            params.put("email", email);
            params.put("username", username);
            params.put("captcha", code);
            params.put("codekey", mCodeKey);

            HttpUtil.doPost(
                    "https://www.shop.example/mobile/index.php?act=email_find_pw&op=email_find_password" ,params, new JsonCallBack(){
                @Override
                public void onSuccess(String result){
                    mLoadingDialog.cancel();
                    AttrLog respone = JsonMananger.jsonToBean(result,
                            AttrLog.class);
                    // An unparsable reply just closes the dialog with no message. A datas value of
                    // exactly "1" counts as success; anything else shows the retry message and
                    // keeps the screen open.
                    if(respone != null){
                        if("1".equals(respone.getDatas())){
                            ShopHelper.showMessage(mActivity,"新密码已经发送至您的邮箱，请尽快登录并更改密码");
                            finish();
                        }else{
                            ShopHelper.showMessage(mActivity,"重置密码失败，请重试");
                        }
                    }
                }

                @Override
                public void onFailed(Exception e){
                    // On a network failure only the dialog is closed, and the inputs stay so the
                    // user can tap reset again.
                    mLoadingDialog.cancel();
                }
            });
        }
    }

    /**
     * 获取验证码
     */
    private void loadSeccodeCode(){
        // The old input is cleared because a new key makes the previously typed captcha useless.
        // Through the watcher, this also deactivates the reset button.
        mEtCode.setText("");
        RemoteDataHandler.asyncDataStringGet(
                "http://www.shop.example/mobile/index.php?act=seccode&op=makecodekey" ,
                new RemoteDataHandler.Callback(){
                    @Override
                    public void dataLoaded(ResponseData data){
                        String json = data.getJson();
                        if(data.getCode() == 200){
                            try{
                                JSONObject jsonObject = new JSONObject(json);
                                // The key is stored before the image loads, so a later reset sends
                                // the key that matches the picture shown. On a JSON error, the
                                // previous key and image stay in place.
                                mCodeKey = jsonObject.getString("codekey");
                                ToolImage.loadSmallImage(
                                        "http://www.shop.example/mobile/index.php?act=seccode&op=makecode&k=" + mCodeKey ,
                                        mIvCode);
                            }catch(JSONException e){
                                e.printStackTrace();
                            }
                        }else{
                            // Any status other than 200 is handed to showApiError with the raw
                            // response body.
                            ShopHelper.showApiError(mActivity,json);
                        }
                    }
                });

    }

    @OnClick({R.id.btnBack, R.id.iv_code, R.id.btn_reset})
    public void onClick(View view){
        switch(view.getId()){
            case R.id.btnBack:
                finish();
                break;
            case R.id.iv_code:
                loadSeccodeCode();
                break;
            case R.id.btn_reset:
                // The activated flag set by the watcher is the gate, so tapping an inactive button
                // does nothing.
                if(mBtnReset.isActivated()){
                    resetPsw();
                }
                break;
        }
    }
}

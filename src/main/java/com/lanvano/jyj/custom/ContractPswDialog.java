/*
 * Shows a centered dialog for choosing how a contract's payment password works: type "1" needs no
 * extra input, "2" uses a phone number plus an SMS code, and "3" uses a custom password. A radio
 * listener keeps mPwdType and the visible fields in step, and the constructor presets both from an
 * existing PwdInfoBean before it wires the buttons. The code button calls getSmsCaptcha to request
 * a code. Confirm checks the fields for the chosen type, posts them, and on a parsed reply calls
 * OnClickListener and closes. show and cancel act on the wrapped CustomDialog.
 */
package com.lanvano.jyj.custom;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ContractPsw;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseRespose;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;
import com.lanvano.jyj.core.base.CustomDialog;

import java.util.HashMap;
import java.util.Map;

public class ContractPswDialog {

    private CustomDialog dialog;
    private MyShopApplication myApplication;
    private Context mContext;
    private String url;
    /**
     * Starts as "1" to match the first radio option. A dialog with no preset, or with an unknown
     * pwd_type, submits type "1" unless the user picks another option.
     */
    private String mPwdType = "1";
    /**
     * etMobile and btCode are fields rather than locals because getSmsCaptcha reads the number and
     * passes the button to the countdown outside the constructor.
     */
    final EditText etMobile;
    final Button btCode;
    public ContractPswDialog(final Context context, final String contractId,
                             ContractPsw.DatasBean.PwdInfoBean contractPsw,
                             final OnClickListener onClickListener) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The dialog width is the screen width less 250 pixels, so a 1080-pixel-wide display gives
        // 830.
        int width = wm.getDefaultDisplay().getWidth();
        this.mContext = context;
        myApplication = (MyShopApplication) context.getApplicationContext();
        // Endpoint for sending the SMS code, used only by getSmsCaptcha; the confirm handler
        // declares its own local url.
        url = "https://www.shop.example/mobile/index.php?act=member_contracts&op=send_modify_mobile";

        dialog = new CustomDialog(context, R.style.AlertDialogStyle, R.layout.dialog_contract_psw, width - 250, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        RadioGroup rdoGroup = (RadioGroup) dialog.findViewById(R.id.rdo_group);
        final EditText etPsw = (EditText) dialog.findViewById(R.id.et_psw);
        final RelativeLayout rlMobile = (RelativeLayout) dialog.findViewById(R.id.rl_mobile);
        etMobile = (EditText) dialog.findViewById(R.id.et_mobile);
        final EditText etCode = (EditText) dialog.findViewById(R.id.et_code);
        btCode = (Button) dialog.findViewById(R.id.bt_code);
        // Registered before the preset below, so rdoGroup.check fires it and the visible fields
        // and mPwdType match the stored type. Type "2" shows only the phone row, "3" shows only
        // the password field, and "1" hides both.
        rdoGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rdo_one:
                        etPsw.setVisibility(View.GONE);
                        rlMobile.setVisibility(View.GONE);
                        mPwdType = "1";
                        break;
                    case R.id.rdo_two:
                        etPsw.setVisibility(View.GONE);
                        rlMobile.setVisibility(View.VISIBLE);
                        mPwdType = "2";
                        break;
                    case R.id.rdo_three:
                        etPsw.setVisibility(View.VISIBLE);
                        rlMobile.setVisibility(View.GONE);
                        mPwdType = "3";
                        break;
                }
            }
        });

        // The stored phone or password is copied into its field, but the SMS code field stays
        // empty, so an existing type "2" still needs a fresh code before confirming.
        if (contractPsw != null) {
            switch (contractPsw.getPwd_type()) {
                case "1":
                    rdoGroup.check(R.id.rdo_one);
                    break;
                case "2":
                    rdoGroup.check(R.id.rdo_two);
                    etMobile.setText(contractPsw.getContracts_phone());
                    break;
                case "3":
                    rdoGroup.check(R.id.rdo_three);
                    etPsw.setText(contractPsw.getContracts_pwd());
                    break;
            }
        }

        btCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSmsCaptcha();
            }});

        // The caller's listener runs on cancel as well as after a successful save, while the
        // flBack handler closes without calling it.
        dialog.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onClick();
                dialog.cancel();
            }
        });

        dialog.findViewById(R.id.btnConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each failed check returns before show is called, so the loading dialog appears
                // only once a request is actually sent.
                final LoadingDialog loadingDialog = new LoadingDialog(context);
                String url = "https://www.shop.example/mobile/index.php?act=member_contracts&op=set_contracts_pwd";
                Map<String, String> params = new HashMap<>();
                params.put("key", ((MyShopApplication) context.getApplicationContext()).getLoginKey());
                params.put("contracts_id", contractId);
                params.put("pwd_type", mPwdType);

                // Only types "2" and "3" add fields; type "1" sends just key, contracts_id and
                // pwd_type.
                if (mPwdType.equals("3")) {
                    String psw = etPsw.getText().toString().trim();
                    if (TextUtils.isEmpty(psw)) {
                        ShopHelper.showMessage(context, "请输入自定义支付密码");
                        return;
                    }
                    params.put("contracts_pwd", psw);
                }

                if (mPwdType.equals("2")) {
                    String mobile = etMobile.getText().toString().trim();
                    String code = etCode.getText().toString().trim();
                    if (TextUtils.isEmpty(mobile)) {
                        ShopHelper.showMessage(context, "请输入手机号码");
                        return;
                    }
                    if (TextUtils.isEmpty(code)) {
                        ShopHelper.showMessage(context, "请输入验证码");
                        return;
                    }
                    params.put("mobile", mobile);
                    params.put("vcode", code);
                }

                loadingDialog.show();
                HttpUtil.doPost(url, params, new JsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        // Any reply that parses into BaseRespose is reported as a successful
                        // change. A reply that does not parse leaves the dialog open, and in both
                        // cases the loading dialog is closed.
                        BaseRespose baseRespose = JsonMananger.jsonToBean(result, BaseRespose.class);
                        if (baseRespose != null) {
                            ShopHelper.showMessage(context, "修改成功");
                            onClickListener.onClick();
                            ContractPswDialog.this.cancel();
                        }
                        loadingDialog.cancel();
                    }

                    @Override
                    public void onFailed(Exception e) {
                        loadingDialog.cancel();
                    }
                });
            }
        });

        dialog.findViewById(R.id.flBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

    }

    /**
     * 发送验证码
     */
    private void getSmsCaptcha() {
        // If the button label ends in ")", the click does nothing, so no request is sent while the
        // button shows such text.
        if (!btCode.getText().toString().trim().endsWith(")")) {
            String mobile = etMobile.getText().toString().trim();
            if (mobile.equals("")) {
                ShopHelper.showMessage(mContext, "请输入手机号码");
            } else {
                // Sends the number and login key as query parameters. A 200 code starts the
                // countdown on btCode; any other code passes the raw JSON to showApiError.
                RemoteDataHandler.asyncDataStringGet(
                        url + "&mobile=" + mobile + "&key=" + myApplication.getLoginKey(),
                        new RemoteDataHandler.Callback() {

                            @Override
                            public void dataLoaded(ResponseData data) {
                                String json = data.getJson();
                                if (data.getCode() == 200) {
                                    ShopHelper.showMessage(mContext, "验证码发送成功");
                                    ShopHelper.btnSmsCaptchaCountDown(mContext, btCode);
                                } else {
                                    ShopHelper.showApiError(mContext, json);
                                }
                            }

                        });
            }
        }
    }


    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }
    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    /**
     * A callback with no arguments, fired after a saved change and when the cancel button is
     * pressed.
     */
    public interface OnClickListener {
        public void onClick();
    }
}

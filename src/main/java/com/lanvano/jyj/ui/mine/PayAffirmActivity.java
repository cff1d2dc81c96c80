/*
 * Runs the payment screen for the one pay serial number passed in through launch. initPresenter
 * loads the payment info, then checks the contract, RC balance and pre-deposit boxes and the
 * online boxes based on the returned amounts. The check listeners keep the balance boxes and the
 * online boxes from being checked together, and they keep the if_*_pay flags in step with the
 * boxes. The reserve button either verifies a password or SMS code and pays from balances, or
 * starts Alipay or WeChat Pay. A successful balance payment, or a successful Alipay result
 * delivered through EventBus, ends in getQRCode, which closes the screen.
 */
package com.lanvano.jyj.ui.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.lanvano.jyj.R;
import com.lanvano.jyj.alipayapi.OrderInfoUtil2_0;
import com.lanvano.jyj.alipayapi.PayResult;
import com.lanvano.jyj.bean.AliPay;
import com.lanvano.jyj.bean.BuyStep3;
import com.lanvano.jyj.bean.ContractUpdate;
import com.lanvano.jyj.bean.ErrorInfo;
import com.lanvano.jyj.bean.PayFal;
import com.lanvano.jyj.bean.PaySuc;
import com.lanvano.jyj.bean.QRCode;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.base.BaseRespose;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.core.utils.ToolLog;
import com.lanvano.jyj.custom.NCDialog;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单结算
 */
public class PayAffirmActivity extends BaseActivity {

    @Bind(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @Bind(R.id.btnBack)
    ImageButton btnBack;
    @Bind(R.id.tv_balance)
    TextView tvBalance;
    @Bind(R.id.tv_predeppsit)
    TextView tvPredeppsit;
    @Bind(R.id.tv_money)
    TextView tvMoney;

    private String body = "示例商城";

    private CheckBox cb_wxpay;
    private CheckBox cb_alipay;
    //合同的控件
    @Bind(R.id.ll_contract)
    LinearLayout ll_contract;
    @Bind(R.id.tv_contract)
    TextView tvContract;
    @Bind(R.id.tv_over_credit)
    TextView tvOverCredit;
    @Bind(R.id.tv_over_day)
    TextView tvOverDay;
    /**
     * Set only when initPresenter's request returns code 200 with a parsed body. The contract box
     * listener, getSmsCaptcha, payNew and payCtNew all read it.
     */
    private BuyStep3.DatasBean.PayInfoBean mDate;
    /**
     * These views are looked up with findViewById in initView rather than bound by annotation.
     */
    private CheckBox availablePredepositID;
    private CheckBox availableRCBalanceID;
    private CheckBox availableRCContractID;
    private EditText editPasswordID;
    private TextView tv_info;
    private Button bt_code;

    private String mReserveId;

    // 微信支付信息
    private IWXAPI api;

    // 支付宝支付信息
    private static String PAYSN = "pay_sn";
    /**
     * The message code used to hand the Alipay result from the worker thread in alipay to
     * mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private AliPay.DatasBean mAliPayInfo;

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * handleMessage runs on the main thread and can show messages after payV2 returns on its
     * worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();
                    // The status is compared as text. For "8000" and "6001" the handler only shows
                    // a message, and the screen stays open for another attempt.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ShopHelper.showMessage(mActivity, "支付成功");
                        // onEventMainThread in this activity receives the PaySuc event and runs
                        // getQRCode, which finishes the order flow.
                        EventBus.getDefault().post(new PaySuc(true));
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ShopHelper.showMessage(mActivity, "支付结果确认中");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ShopHelper.showMessage(mActivity, "用户取消支付");
                        } else {
                            // For any other status the handler shows the raw code and memo, and
                            // nothing else happens.
                            ShopHelper.showMessage(mActivity, "状态码：" + payResult.getResultStatus() + "," + payResult.getMemo());
                        }

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private MyShopApplication mApplication;
    private String mPAYSN;
    private String mTotalPrice;
    private String mSpName;
    /**
     * These values are sent to the server as pd_pay, rcb_pay and ct_pay. Each is "1" while its
     * balance box is checked and "0" otherwise, and only the box listeners change them.
     */
    private String if_pd_pay = "0";
    private String if_rcb_pay = "0";
    private String if_ct_pay = "0";
    /**
     * Holds the server's pwd_type. When only the contract box is checked, "1" selects the payment
     * password, "2" an SMS code and "3" the contract password.
     */
    private String mPsdType;
    /**
     * Copied from mDate at the end of a successful load. payNew and payCtNew send it, and the
     * contract-only branches require it to be non-empty.
     */
    private String mContractsId;

    /**
     * The pay serial number is stored under the PAYSN key, and initView reads it back from the
     * intent.
     */
    public static void launch(Context mActivity, String pay_sn) {
        Intent intent = new Intent(mActivity, PayAffirmActivity.class);
        intent.putExtra(PAYSN, pay_sn);
        mActivity.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_pay_affirm;
    }

    @Override
    public void initView(Bundle saveBundle) {

        tvCommonTitle.setText("支付中心");
        mApplication = ((MyShopApplication) getApplicationContext());
        // This can be null when launch was given none; initPresenter then leaves pay_sn out of the
        // request.
        mPAYSN = getIntent().getStringExtra(PAYSN);

        // This instance is only registered here. wxpay creates and registers its own instance
        // before sending the request.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");

        availablePredepositID = (CheckBox) findViewById(R.id.availablePredepositID);
        availableRCBalanceID = (CheckBox) findViewById(R.id.availableRCBalanceID);
        availableRCContractID = (CheckBox) findViewById(R.id.availableRCContractID);
        cb_alipay = (CheckBox) findViewById(R.id.cb_alipay);
        cb_wxpay = (CheckBox) findViewById(R.id.cb_wxpay);
        editPasswordID = (EditText) findViewById(R.id.editPasswordID);
        bt_code = (Button) findViewById(R.id.bt_code);
        tv_info = (TextView) findViewById(R.id.tv_info);

        // Checking any balance box unchecks both online boxes. The online listeners react only to
        // being checked, so this does not loop back into resetBalance. Balance boxes can still be
        // combined with each other.
        availablePredepositID.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    resetOnline();
                    if_pd_pay = "1";
                } else {
                    if_pd_pay = "0";
                }
                // This runs on both check and uncheck, because the password field depends on the
                // combination of all three boxes, not just this one.
                updatePasswordInput();
            }
        });
        availableRCBalanceID.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    resetOnline();
                    if_rcb_pay = "1";
                } else {
                    if_rcb_pay = "0";
                }
                updatePasswordInput();
            }
        });
        availableRCContractID.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    resetOnline();
                    if_ct_pay = "1";
                    // When the server allows going over the credit limit, a note shows while the
                    // contract box is checked and is hidden again when it is unchecked.
                    if (mDate.getCanOverCredit().equals("1")) {
                        tvOverCredit.setText("可超信用额支付。");
                        tvOverCredit.setVisibility(View.VISIBLE);
                    }
                } else {
                    if_ct_pay = "0";
                    if (mDate.getCanOverCredit().equals("1")) {
                        tvOverCredit.setVisibility(View.GONE);
                    }
                }
                updatePasswordInput();
            }
        });

        // Checking Alipay clears every balance box, whose listeners set their flags to "0", and
        // clears WeChat. At most one online method is checked at a time.
        cb_alipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    resetBalance();
                    cb_wxpay.setChecked(false);
                }
            }
        });
        cb_wxpay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    resetBalance();
                    cb_alipay.setChecked(false);
                }
            }
        });
        bt_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSmsCaptcha();
            }
        });
    }

    /**
     * 发送短信验证码
     */
    private void getSmsCaptcha() {
        // A code is requested only when the button label does not end with ")". Otherwise the
        // click does nothing.
        String txt = bt_code.getText().toString().trim();
        if (!txt.endsWith(")")) {
            // The contract id and login key are sent as query parameters, so mDate must already be
            // loaded.
            String url = "https://www.mall.example/mobile/index.php?act=member_buy&op=send_con_phone&contracts_id=" + mDate.getContracts_id() +
                    "&key=" + mApplication.getLoginKey();
            RemoteDataHandler.asyncDataStringGet(url, new RemoteDataHandler.Callback() {
                @Override
                public void dataLoaded(ResponseData data) {
                    String json = data.getJson();
                    if (data.getCode() == 200) {
                        ShopHelper.showMessage(mApplication, "验证码发送成功");
                        // The countdown on bt_code starts only after the server accepts the
                        // request. On failure the API error is shown and the button stays as it
                        // was.
                        ShopHelper.btnSmsCaptchaCountDown(getApplicationContext(), bt_code);
                    } else {
                        ShopHelper.showApiError(mApplication, json);
                    }
                }
            });
        }
    }

    //重置
    private void resetOnline() {
        // Unchecking the online boxes fires their listeners, but those act only on a check, so no
        // balance box is touched.
        cb_wxpay.setChecked(false);
        cb_alipay.setChecked(false);
    }

    /**
     * Each uncheck fires that box's listener, which sets its flag to "0" and calls
     * updatePasswordInput again.
     */
    private void resetBalance() {
        availablePredepositID.setChecked(false);
        availableRCBalanceID.setChecked(false);
        availableRCContractID.setChecked(false);
    }

    /**
     * Resets the field to a generic password input first: code button hidden, text password,
     * 100-character limit. Then it applies the overrides. For example, if only the contract box is
     * checked and mPsdType is "2", the label becomes the SMS code prompt, the text is cleared,
     * input is limited to 6 visible characters and bt_code appears. If pre-deposit is also
     * checked, the contract-only branch is skipped and the field stays a payment password.
     */
    private void updatePasswordInput() {
        bt_code.setVisibility(View.GONE);
        editPasswordID.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        editPasswordID.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        if (availablePredepositID.isChecked() || availableRCContractID.isChecked() || availableRCBalanceID.isChecked()) {
            editPasswordID.setVisibility(View.VISIBLE);
            editPasswordID.setHint("请输入支付密码");
            tv_info.setVisibility(View.VISIBLE);
            tv_info.setText("支付密码：");
        } else {
            editPasswordID.setVisibility(View.GONE);
            tv_info.setVisibility(View.GONE);
        }
        // The contract-specific prompts apply only when the contract box is the single balance
        // choice. This matches the routing in onClick.
        if (!availablePredepositID.isChecked() && availableRCContractID.isChecked() && !availableRCBalanceID.isChecked()) {
            if (!TextUtils.isEmpty(mContractsId) && !TextUtils.isEmpty(mPsdType)) {
                switch (mPsdType) {
                    // Type "1" keeps the generic payment password prompt set above.
                    case "1":
                        break;
                    case "3":
                        editPasswordID.setHint("请输入合同支付密码");
                        tv_info.setText("支付密码：");
                        break;
                    case "2":
                        tv_info.setVisibility(View.VISIBLE);
                        tv_info.setText("短信验证码：");
                        editPasswordID.setVisibility(View.VISIBLE);
                        editPasswordID.setText("");
                        editPasswordID.setHint("请输入验证码");
                        editPasswordID.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                        editPasswordID.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                        bt_code.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }


    }

    /**
     * Reads mApplication, which is assigned only in initView, so initView must have run first.
     */
    @Override
    public void initPresenter() {
        mLoadingDialog.show();
        String url = "https://www.mall.example/mobile/index.php?act=member_buy&op=pay";
        Map<String, String> params = new HashMap<>();
        params.put("key", mApplication.getLoginKey());
        // An empty pay serial number leaves pay_sn out of the request.
        if (!TextUtils.isEmpty(mPAYSN)) {
            params.put("pay_sn", mPAYSN);
        }
        HttpUtil.doPost(url, params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                // The dialog is closed before parsing, so every outcome of the request closes it.
                if (mLoadingDialog != null) mLoadingDialog.cancel();
                BaseRespose baseRespose = JsonMananger.jsonToBeanNor(result, BaseRespose.class);
                // The generic response is parsed first for its code. Only code 200 is parsed again
                // into the full BuyStep3 model.
                if (baseRespose.getCode() == 200) {
                    BuyStep3 respose = JsonMananger.jsonToBean(result, BuyStep3.class);
                    if (respose != null) {
                        mDate = respose.getDatas().getPay_info();
                        //合同参数更改
                        mPsdType = mDate.getPwd_type();
                        if (mDate.getIf_show_contracts() == 1) {
                            ll_contract.setVisibility(View.VISIBLE);
                            // A non-zero Show_money_c masks both amounts with asterisks. Otherwise
                            // the real values appear. For example, with available_show "500.00",
                            // an empty credit_amount and an empty warning, the text reads
                            // 合同余额：500.00元，赊销额度：0元 in full-width brackets.
                            if (mDate.getShow_money_c() != 0) {
                                String text = "（合同余额：****元，赊销额度：****元" +
                                        (TextUtils.isEmpty(mDate.getWarning_am()) ? "" : mDate.getWarning_am()) +
                                        "）";
                                tvContract.setText(text);
                            } else {
                                String text = "（合同余额：" + mDate.getAvailable_show() + "元，赊销额度：" +
                                        (TextUtils.isEmpty(mDate.getCredit_amount()) ? "0" : mDate.getCredit_amount()) +
                                        "元" + (TextUtils.isEmpty(mDate.getWarning_am()) ? "" : mDate.getWarning_am()) +
                                        "）";
                                tvContract.setText(text);
                            }
                            // The contract box is checked first, which fires its listener: it sets
                            // if_ct_pay to "1" and clears the online boxes. It is then unchecked
                            // and made unclickable when the limits below fail.
                            availableRCContractID.setChecked(true);
                            try {
                                if (!mDate.getCanOverCredit().equals("1")) {
                                    // Unless over-credit is allowed, an available amount of zero
                                    // or less blocks the contract box. For example, "-10.00"
                                    // compares below 0.
                                    double available = Double.valueOf(mDate.getAvailable_show());
                                    if (Double.compare(available, 0) <= 0) {
                                        availableRCContractID.setClickable(false);
                                        availableRCContractID.setChecked(false);
                                    }
                                }
                                if (!mDate.getCanOverData().equals("1")) {
                                    // Unless over-date is allowed, the box is blocked when the
                                    // allowed credit days are fewer than the current days. For
                                    // example, credit_day "30" and cur_credit_days "45" give 30 <
                                    // 45, so it is blocked.
                                    int creditDay = Integer.valueOf(mDate.getCredit_day());
                                    int curCreditDays = Integer.valueOf(mDate.getCur_credit_days());
                                    if (creditDay < curCreditDays) {
                                        availableRCContractID.setClickable(false);
                                        availableRCContractID.setChecked(false);
                                    }
                                }
                            } catch (NumberFormatException e) {
                                // A non-numeric value stops the remaining checks and leaves the
                                // box as it was at that point, for example still checked.
                                e.printStackTrace();
                            }
                        }
                        if (!TextUtils.isEmpty(mDate.getMember_available_rcb())) {
                            tvBalance.setText("（可用余额：" + mDate.getMember_available_rcb() + "元）");
                            // The balance is compared as text. Exactly "0.00" only makes the box
                            // unclickable. Any other non-empty value checks it, which sets
                            // if_rcb_pay and clears the online boxes. setClickable blocks taps,
                            // not setChecked calls made in code.
                            if (mDate.getMember_available_rcb().equals("0.00")) {
                                availableRCBalanceID.setClickable(false);
                            } else {
                                availableRCBalanceID.setChecked(true);
                            }
                        }
                        if (!TextUtils.isEmpty(mDate.getMember_available_pd())) {
                            tvPredeppsit.setText("（可用余额：" + mDate.getMember_available_pd() + "元）");
                            if (mDate.getMember_available_pd().equals("0.00")) {
                                availablePredepositID.setClickable(false);
                            } else {
                                availablePredepositID.setChecked(true);
                            }
                        }

                        // This runs after the balance boxes are settled, so an online box is
                        // preselected only when no balance box ended up checked. WeChat is
                        // preselected only if Alipay was not. Entries whose names match neither
                        // stay hidden.
                        List<BuyStep3.DatasBean.PayInfoBean.Payment> payments = mDate.getPayment_list();
                        for (BuyStep3.DatasBean.PayInfoBean.Payment payment : payments) {
                            if (payment.getPayment_name().contains("支付宝")) {
                                cb_alipay.setVisibility(View.VISIBLE);
                                if (!availableRCContractID.isChecked() && !availableRCBalanceID.isChecked() && !availablePredepositID.isChecked()) {
                                    cb_alipay.setChecked(true);
                                }
                            } else if (payment.getPayment_name().contains("微信支付")) {
                                cb_wxpay.setVisibility(View.VISIBLE);
                                if (!availableRCContractID.isChecked() && !availableRCBalanceID.isChecked() && !availablePredepositID.isChecked() && !cb_alipay.isChecked()) {
                                    cb_wxpay.setChecked(true);
                                }
                            }
                        }

                        if (!TextUtils.isEmpty(mDate.getPay_amount())) {
                            tvMoney.setText(mDate.getPay_amount());
                            ShopHelper.hideContractPrice(mDate.getShow_money_c(), tvMoney);
                        }
                        // This is set before the final updatePasswordInput, whose contract-only
                        // branch needs it. The listener calls fired earlier in this method saw the
                        // previous value.
                        mContractsId = mDate.getContracts_id();
                        updatePasswordInput();
                    }
                } else {
                    // The error text is read from datas.error and shown in a dialog with its
                    // cancel button hidden, and confirming it closes the screen. If the body lacks
                    // those keys, a toast asks the user to retry later.
                    try {
                        JSONObject objDatas = new JSONObject(result);
                        String datas = objDatas.getString("datas");
                        JSONObject objError = new JSONObject(datas);
                        String error = objError.getString("error");

                        NCDialog delNCDialog = new NCDialog(mActivity);
                        delNCDialog.setText1("提示");
                        delNCDialog.setText2(error);
                        delNCDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                            @Override
                            public void onDialogConfirm() {
                                finish();
                            }
                        });
                        delNCDialog.btnCancel.setVisibility(View.GONE);
                        delNCDialog.showPopupWindow();

                    } catch (JSONException e) {
                        Toast toast = Toast.makeText(MyShopApplication.getContext(), "返回参数有误，请稍后重试", Toast.LENGTH_SHORT);
                        toast.show();
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailed(Exception e) {
                // A failed request only closes the dialog and leaves the boxes in their initial
                // state.
                if (mLoadingDialog != null) mLoadingDialog.cancel();
            }
        });
    }

    /**
     * 验证支付密码
     *
     * @param password 支付密码
     */
    public void CheckPassword(final String password) {
        // payNew is called only when the server answers code 200 with a body of exactly "1". Any
        // other body with code 200 does nothing.
        String url = "https://www.mall.example/mobile/index.php?act=member_buy&op=check_password";
        HashMap<String, String> params = new HashMap<>();
        params.put("key", mApplication.getLoginKey());
        params.put("password", password);
        RemoteDataHandler.asyncLoginPostDataString(url, params, mApplication, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                if (data.getCode() == 200) {  //密码正确
                    if (json.equals("1")) {
                        payNew(password);
                    }
                } else {
                    PayFal payFal = JsonMananger.jsonToBeanNor(json, PayFal.class);
                    if (payFal != null) {
                        // State 1 means no payment password is set. A user with an empty child id
                        // is offered the settings screen; otherwise a message says the main
                        // account has none. State 2 shows the server message. Other states show
                        // nothing.
                        switch (payFal.getError().getState()) {
                            case 1:
                                if (TextUtils.isEmpty(mApplication.getChildid())) {
                                    String msg = payFal.getError().getMsg();
                                    NCDialog tipDialog = new NCDialog(mActivity);
                                    tipDialog.setText1("操作提示");
                                    if (!TextUtils.isEmpty(msg)) {
                                        tipDialog.setText2(payFal.getError().getMsg());
                                    } else {
                                        tipDialog.setText2("未设置支付密码，请先设置支付密码");
                                    }
                                    tipDialog.btnConfirm.setText("去设置");
                                    tipDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                                        @Override
                                        public void onDialogConfirm() {
                                            startActivity(new Intent(mActivity, SettingActivity.class));
                                        }
                                    });
                                    tipDialog.showPopupWindow();
                                } else {
                                    ShopHelper.showMessage(mActivity, "主账号未设置支付密码，无法支付");
                                }
                                break;
                            case 2:
                                ShopHelper.showMessage(mActivity, payFal.getError().getMsg());
                                break;
                        }
                    }
                }
            }
        });
    }

    //验证合同支付密码
    public void checkCtPwd(final String password) {
        // Used for pwd_type "3". The loading dialog is shown here and closed when the answer
        // arrives. A correct contract password goes on to payCtNew, which sends it as ct_password.
        mLoadingDialog.show("正在支付");
        String url = "https://www.mall.example/mobile/index.php?act=member_buy&op=check_ct_pwd";
        HashMap<String, String> params = new HashMap<>();
        params.put("key", mApplication.getLoginKey());
        params.put("contracts_id", mContractsId);
        params.put("password", password);
        RemoteDataHandler.asyncLoginPostDataString(url, params, mApplication, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                String json = data.getJson();
                if (mLoadingDialog != null) mLoadingDialog.cancel();
                if (data.getCode() == 200) {  //密码正确
                    if (json.equals("1")) {
                        payCtNew(password);
                    }
                } else {
                    if (mLoadingDialog != null) mLoadingDialog.cancel();
                    ShopHelper.showApiError(mActivity, json);
                }
            }
        });
    }

    // 使用余额支付
    private void payNew(String password) {
        // Adds up the selected sources and checks them against pay_amount before any request is
        // sent. For example, with RC balance "20.00", pre-deposit "30.00", contract available
        // "-10", credit "100" and all boxes checked, the total is 20+30+0+100=150. A pay_amount of
        // "120" then proceeds.
        double balance = 0.0;
        if (if_rcb_pay.equals("1")) {
            balance = balance + Double.parseDouble(mDate.getMember_available_rcb());
        }
        if (if_pd_pay.equals("1")) {
            balance = balance + Double.parseDouble(mDate.getMember_available_pd());
        }
        if (if_ct_pay.equals("1")) {
            // A negative contract balance is left out of the total. The credit amount is still
            // added whenever the contract box is checked.
            if (Double.parseDouble(mDate.getAvailable_show()) > 0) {
                balance = balance + Double.parseDouble(mDate.getAvailable_show());
            }
            balance = balance + (TextUtils.isEmpty(mDate.getCredit_amount()) ? 0 : Double.parseDouble(mDate.getCredit_amount()));

        }
        if (balance < Double.parseDouble(mDate.getPay_amount())) {
            ShopHelper.showMessage(mActivity, "余额不足，请选择在线支付或至网页端支付");
        } else {
            if (mLoadingDialog != null) mLoadingDialog.show("正在支付");
            String url = "https://www.mall.example/mobile/index.php?act=member_payment&op=pay_new";
            Map<String, String> params = new HashMap<>();
            params.put("key", mApplication.getLoginKey());
            params.put("pay_sn", String.valueOf(mPAYSN));
            params.put("contracts_id", String.valueOf(mContractsId));
            params.put("password", password);
            params.put("rcb_pay", if_rcb_pay);
            params.put("pd_pay", if_pd_pay);
            params.put("ct_pay", if_ct_pay);
            // An empty payment_code together with the three flags marks a payment made only from
            // balances.
            params.put("payment_code", "");
            HttpUtil.doPost(url, params, new JsonCallBack() {
                @Override
                public void onSuccess(String result) {
                    // payResult runs before the dialog is cancelled and may start getQRCode, which
                    // shows the dialog again.
                    payResult(result);
                    if (mLoadingDialog != null) mLoadingDialog.cancel();
                }

                @Override
                public void onFailed(Exception e) {
                    if (mLoadingDialog != null) mLoadingDialog.cancel();
                }
            });
        }
    }

    /**
     * 验证短信验证码
     */
    private void checkCode() {
        // The trimmed field text is the SMS code. An empty value stops here with a prompt.
        String captcha = editPasswordID.getText().toString().trim();
        if (captcha.equals("")) {
            ShopHelper.showMessage(mApplication, "请输入验证码");
        } else {
            String url = "https://www.mall.example/mobile/index.php?act=member_buy&op=vcode&vcode=" + captcha + "&key=" + mApplication.getLoginKey();
            RemoteDataHandler.asyncDataStringGet(url, new RemoteDataHandler.Callback() {
                @Override
                public void dataLoaded(ResponseData data) {
                    String json = data.getJson();
                    if (data.getCode() == 200) {
                        // After the code passes vcode, payCtNew is called with an empty contract
                        // password, and mPsdType "2" is sent as pwd_type.
                        payCtNew("");
                    } else {
                        ShopHelper.showApiError(mApplication, json);
                    }
                }
            });
        }
    }

    //合同支付
    private void payCtNew(String password) {
        // Uses the same balance check as payNew. The request differs: password is always empty,
        // and the contract password and pwd_type are sent as their own fields.
        double balance = 0.0;
        if (if_rcb_pay.equals("1")) {
            balance = balance + Double.parseDouble(mDate.getMember_available_rcb());
        }
        if (if_pd_pay.equals("1")) {
            balance = balance + Double.parseDouble(mDate.getMember_available_pd());
        }
        if (if_ct_pay.equals("1")) {
            if (Double.parseDouble(mDate.getAvailable_show()) > 0) {
                balance = balance + Double.parseDouble(mDate.getAvailable_show());
            }
            balance = balance + (TextUtils.isEmpty(mDate.getCredit_amount()) ? 0 : Double.parseDouble(mDate.getCredit_amount()));

        }
        if (balance < Double.parseDouble(mDate.getPay_amount())) {
            ShopHelper.showMessage(mActivity, "余额不足，请选择在线支付或至网页端支付");
        } else {
            if (mLoadingDialog != null) mLoadingDialog.show("正在支付");
            String url = "https://www.mall.example/mobile/index.php?act=member_payment&op=pay_new";
            Map<String, String> params = new HashMap<>();
            params.put("key", mApplication.getLoginKey());
            params.put("pay_sn", String.valueOf(mPAYSN));
            // String.valueOf turns a null id or type into the text "null" rather than leaving the
            // parameter out.
            params.put("contracts_id", String.valueOf(mContractsId));
            params.put("password", "");
            params.put("rcb_pay", if_rcb_pay);
            params.put("pd_pay", if_pd_pay);
            params.put("ct_pay", if_ct_pay);
            params.put("ct_password", password);
            params.put("pwd_type", String.valueOf(mPsdType));
            params.put("payment_code", "");
            HttpUtil.doPost(url, params, new JsonCallBack() {
                @Override
                public void onSuccess(String result) {
                    payResult(result);
                    if (mLoadingDialog != null) mLoadingDialog.cancel();
                }

                @Override
                public void onFailed(Exception e) {
                    if (mLoadingDialog != null) mLoadingDialog.cancel();
                }
            });
        }
    }

    //全部为余额支付时处理
    private void payResult(String result) {
        // Handles the answer of both balance payment requests. A null parse shows the generic
        // failure string. A non-200 code shows datas.error, or a retry message when datas is
        // missing.
        BaseRespose respose = JsonMananger.jsonToBeanNor(result, BaseRespose.class);
        if (respose != null) {
            if (respose.getCode() == 200) {
                getQRCode();
                // ContractUpdate is posted after getQRCode is started, for any registered
                // subscriber that refreshes contract data.
                EventBus.getDefault().post(new ContractUpdate(ContractUpdate.REFRESH));
            } else {
                ErrorInfo errorInfo = JsonMananger.jsonToBeanNor(result, ErrorInfo.class);
                if (errorInfo != null) {
                    if (errorInfo.getDatas() != null) {
                        ShopHelper.showMessage(null, errorInfo.getDatas().getError());
                    } else {
                        ShopHelper.showMessage(null, "返回参数有误，请稍后重试");
                    }
                }
            }
        } else {
            ShopHelper.showMessage(mActivity, getString(R.string.txt_pay_fal));
        }
    }

    /**
     * 获取支付宝付款信息
     */
    public void getAlipay() {
        // Fetches the signed Alipay order for the pay serial number. A response that fails to
        // parse closes the dialog and does nothing else.
        mLoadingDialog.show("正在支付");
        Map<String, String> params = new HashMap<>();
        params.put("key", mApplication.getLoginKey());
        params.put("pay_sn", mPAYSN);
        HttpUtil.doPost("https://www.mall.example/mobile/index.php?act=member_payment&op=alipay_app_pay", params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                if (mLoadingDialog != null) mLoadingDialog.cancel();
                AliPay respose = JsonMananger.jsonToBean(result, AliPay.class);
                if (respose != null) {
                    mAliPayInfo = respose.getDatas();
                    alipay();
                }
            }

            @Override
            public void onFailed(Exception e) {
                if (mLoadingDialog != null) mLoadingDialog.cancel();
            }
        });

    }

    /**
     * 启动支付宝
     */
    public void alipay() {
        // orderInfo is built from the response fields and the sign, but it is only written to the
        // log. payV2 is given the server-provided getSend() string.
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(mAliPayInfo);

        String orderParam = OrderInfoUtil2_0.buildOrderParam(params);
        String sign = mAliPayInfo.getSign();

        final String orderInfo = orderParam + "&" + "sign=" + sign;

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayAffirmActivity.this);
                // payV2 blocks until the Alipay flow ends. Its result map is sent to mHandler, so
                // the status check runs on the main thread.
                Map<String, String> result = alipay.payV2(mAliPayInfo.getSend(), true);
                ToolLog.d(orderInfo);
                ToolLog.d(result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Asks the server for WeChat prepay fields, then hands a PayReq to the WeChat SDK. The payment
     * result is not handled in this method.
     */
    private void wxpay() {
        mLoadingDialog.show("正在支付");
        HashMap<String, String> params = new HashMap<>();
        params.put("key", mApplication.getLoginKey());
        params.put("pay_sn", mPAYSN);
        RemoteDataHandler.asyncLoginPostDataString("https://www.mall.example/mobile/index.php?act=member_payment&op=wx_app_pay3", params, mApplication, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                if (mLoadingDialog != null) mLoadingDialog.cancel();
                String json = data.getJson();
                if (data.getCode() == 200) {
                    try {
                        // All seven keys must be present. A missing key throws JSONException,
                        // which is only logged, so no payment starts and no message is shown.
                        JSONObject jsonObject = new JSONObject(json);
                        jsonObject.getString("appid");
                        String noncestr = jsonObject.getString("noncestr");
                        String packageStr = jsonObject.getString("package");
                        String partnerid = jsonObject.getString("partnerid");
                        String prepayid = jsonObject.getString("prepayid");
                        String sign = jsonObject.getString("sign");
                        String timestamp = jsonObject.getString("timestamp");
                        String appid = "YOUR_WECHAT_APP_ID";

                        IWXAPI api = WXAPIFactory.createWXAPI(PayAffirmActivity.this, appid);
                        api.registerApp(appid);
                        PayReq req = new PayReq();
                        req.appId = appid;
                        req.partnerId = partnerid;
                        req.prepayId = prepayid;
                        req.nonceStr = noncestr;
                        req.timeStamp = timestamp;
                        req.packageValue = packageStr;
                        req.sign = sign;
                        req.extData = "app data"; // optional
                        // sendReq returns false when the request cannot be handed to WeChat, which
                        // this code reports as WeChat not being installed.
                        boolean isSuc = api.sendReq(req);
                        if (!isSuc) {
                            ShopHelper.showMessage(mActivity, "抱歉，您未安装微信客户端");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ShopHelper.showApiError(PayAffirmActivity.this, json);
                }
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread receive PaySuc. onDestroy undoes it before the
        // dialog reference is cleared.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        mLoadingDialog.cancel();
        // After this, late network callbacks find mLoadingDialog null, and their null checks skip
        // the cancel.
        mLoadingDialog = null;
        super.onDestroy();
    }

    /**
     * EventBus calls methods with this name on the main thread. Any PaySuc with isSuc true that is
     * posted to the default bus while this screen is registered triggers getQRCode.
     */
    public void onEventMainThread(PaySuc paySuc) {
        if (paySuc.isSuc()) {
            getQRCode();
        }
    }

    /**
     * 支付成功后获取红包信息
     */
    private void getQRCode() {
        // Called after a successful payment from either path. The success branch closes this
        // screen whatever the response holds, and so does the failure branch.
        if (mLoadingDialog != null) mLoadingDialog.show("正在处理");
        final MyShopApplication app = (MyShopApplication) mActivity.getApplicationContext();
        String url = "https://www.mall.example/mobile/index.php?act=member_order&op=getRedPack";
        Map<String, String> params = new HashMap<>();
        params.put("key", app.getLoginKey());
        params.put("pay_sn", String.valueOf(mPAYSN));
        HttpUtil.doPost(url, params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                QRCode respose = JsonMananger.jsonToBean(result, QRCode.class);
                if (respose != null) {
                    // The QR code screen opens only when the server returns a non-empty url.
                    // Either way, the broadcast and success message follow.
                    if (!TextUtils.isEmpty(respose.getDatas().getUrl())) {
                        QRCodeActivity.launch(mActivity, respose.getDatas().getUrl());
                    }
                }
                Intent mIntent = new Intent("7");
                sendBroadcast(mIntent);
                ShopHelper.showMessage(mActivity, "支付成功");
                PayAffirmActivity.this.finish();
            }

            @Override
            public void onFailed(Exception e) {
                // A failed request closes the screen without the success message or the broadcast.
                PayAffirmActivity.this.finish();
            }
        });
    }

    @OnClick({R.id.btnBack, R.id.btn_reserve})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btn_reserve:
                // The balance flags take precedence over the online boxes. The listeners already
                // keep the two groups from being checked at the same time.
                if ((if_pd_pay.equals("1") || if_rcb_pay.equals("1") || if_ct_pay.equals("1"))) {
                    String s = editPasswordID.getText().toString();
                    // For example, with only the contract box checked and pwd_type "3", the field
                    // text goes to checkCtPwd. With pre-deposit also checked, the field text goes
                    // to CheckPassword whatever pwd_type is.
                    if (!availablePredepositID.isChecked() && availableRCContractID.isChecked() && !availableRCBalanceID.isChecked()
                            && !TextUtils.isEmpty(mContractsId) && !TextUtils.isEmpty(mPsdType)) {
                        switch (mPsdType) {
                            case "1":
                                if (!TextUtils.isEmpty(s)) {
                                    CheckPassword(s);
                                } else {
                                    ShopHelper.showMessage(mActivity, "请输入支付密码");
                                }
                                break;
                            case "3":
                                if (!TextUtils.isEmpty(s)) {
                                    checkCtPwd(s);
                                } else {
                                    ShopHelper.showMessage(mActivity, "请输入合同支付密码");
                                }
                                break;
                            case "2":
                                // Type "2" skips the empty check here, because checkCode reads and
                                // checks the field itself.
                                checkCode();
                                break;
                        }
                    } else if (!TextUtils.isEmpty(s)) {
                        CheckPassword(s);
                    } else {
                        ShopHelper.showMessage(mActivity, "请输入支付密码");
                    }
                } else if (cb_alipay.isChecked()) {
                    getAlipay();
                } else if (cb_wxpay.isChecked()) {
                    wxpay();
                } else {
                    // Reached when no balance flag is set and neither online box is checked, for
                    // example after the user unchecks everything.
                    ShopHelper.showMessage(mActivity, "请选择支付方式");
                }
                break;
            default:
                break;
        }
    }
}

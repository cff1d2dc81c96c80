/*
 * Collects an amount and a password to pay toward one contract, capped by a balance fetched from
 * the server. launch passes the contract id, the receivable amount and a show-money flag. initView
 * shows the receivable and caches the application object, and initPresenter then fetches the
 * balance into mMemberPd. Tapping confirm runs rechargeAdd, which checks the entered amount
 * against that balance and the password for emptiness before posting the payment; on success it
 * posts a ContractUpdate refresh event and closes the screen. initView has to run before
 * initPresenter, because accountInfo reads the login key from mApplication.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.AccountInfo;
import com.lanvano.jyj.bean.ContractUpdate;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.base.BaseRespose;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class ContractPayActivity extends BaseActivity {
    private static final String RECIVABLE = "receivable";

    private static final String CONTRACT_ID = "contract_id";
    private static final String SHOW_MONEY_C = "showMoneyC";

    @Bind(R.id.tvCommonTitle)
    TextView tvCommonTitle;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.tv_recivable)
    TextView mTvRecivable;
    @Bind(R.id.et_amount)
    EditText mEtAmount;
    @Bind(R.id.et_passwrod)
    EditText mEtPasswrod;
    private MyShopApplication mApplication;
    private String mContractId;
    private String mMemberPd;
    private String mRecivable;

    /**
     * showMoenyC is read back with a default of 0 when absent; recivable is displayed as given and
     * must also parse as a number for rechargeAdd to proceed.
     */
    public static void launch(Context context, String contractId, String recivable
            ,int showMoenyC) {
        Intent intent = new Intent(context, ContractPayActivity.class);
        intent.putExtra(CONTRACT_ID, contractId);
        intent.putExtra(RECIVABLE, recivable);
        intent.putExtra(SHOW_MONEY_C, showMoenyC);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_mine_contract_pay;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvCommonTitle.setText("合同还款");
        mContractId = getIntent().getStringExtra(CONTRACT_ID);
        mRecivable = getIntent().getStringExtra(RECIVABLE);
        mTvRecivable.setText("¥" + mRecivable);
        ShopHelper.hideContractPrice(getIntent().getIntExtra(SHOW_MONEY_C,0),mTvRecivable);
        mApplication = (MyShopApplication) mActivity.getApplicationContext();
    }

    @Override
    public void initPresenter() {
        accountInfo();
    }

    private void accountInfo() {
        String url = "https://shop.example/mobile/index.php?act=member_contracts&op=getAccountInfo&key="
                + mApplication.getLoginKey();
        HttpUtil.doPost(url, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                AccountInfo respose = JsonMananger.jsonToBean(result, AccountInfo.class);
                if (respose != null) {
                    // mMemberPd stays null until this succeeds, and until then rechargeAdd fails
                    // its parse step and shows the input-error message.
                    mMemberPd = respose.getDatas().getMember_pd();
                    mTvMoney.setText("¥" + mMemberPd);
                }
            }

            @Override
            public void onFailed(Exception e) {
                ShopHelper.showMessage(mActivity, "获取余额失败");
            }
        });
    }

    private void rechargeAdd() {
        String amount = mEtAmount.getText().toString();
        String pwd = mEtPasswrod.getText().toString();
        String maxAmount = mMemberPd;
        if (TextUtils.isEmpty(amount)) {
            ShopHelper.showMessage(mActivity, "请输入付款金额");
            return;
        }
        double money;
        double allmoney;
        // All three strings must parse. A malformed entry throws NumberFormatException and a null
        // balance throws NullPointerException, and both end in the same message with nothing sent.
        try {
            money = Double.valueOf(amount);
            allmoney = Double.valueOf(maxAmount);
            // only checks that the receivable amount is a valid number
            Double.valueOf(mRecivable);
        } catch (NumberFormatException | NullPointerException e) {
            ShopHelper.showMessage(mActivity, "请输入金额有误，请重新输入");
            e.printStackTrace();
            return;
        }
        // Rejects only an amount above the balance. With a balance of 100.00 and input 150,
        // compare(100.0, 150.0) is negative and the message shows; input 100 equals the balance
        // and passes on to the password check.
        if (Double.compare(allmoney, money) < 0) {
            ShopHelper.showMessage(mActivity, "付款金额不能大于可用余额");
        } else if (TextUtils.isEmpty(pwd)) {
            ShopHelper.showMessage(mActivity, "请输入支付密码");
        } else {
            // The loading dialog opens before the request and is cancelled first in both
            // callbacks, so it closes whether the server answers or the call fails.
            mLoadingDialog.show("正在支付");
            String url = "https://shop.example/mobile/index.php?act=member_contracts&op=recharge_add&key="
                    + mApplication.getLoginKey();
            Map<String, String> params = new HashMap<>();
            // The amount goes to the server as the raw typed text, not as the parsed double.
            params.put("ct_amount", amount);
            params.put("password", pwd);
            params.put("contracts_id", mContractId);
            HttpUtil.doPost(url, params, new JsonCallBack() {
                @Override
                public void onSuccess(String json) {
                    mLoadingDialog.cancel();
                    BaseRespose respose = JsonMananger.jsonToBean(json, BaseRespose.class);
                    // Only a parsed response triggers the refresh event, the message and finish; a
                    // null parse leaves the screen open with the dialog already closed.
                    if (respose != null) {
                        EventBus.getDefault().post(new ContractUpdate(ContractUpdate.REFRESH));
                        ShopHelper.showMessage(mActivity, "还款成功");
                        finish();
                    }

                }

                @Override
                public void onFailed(Exception e) {
                    mLoadingDialog.cancel();
                    ShopHelper.showMessage(mActivity, "网络异常，请确认支付结果");
                }
            });
        }

    }

    @OnClick({R.id.btnBack, R.id.btnConfirmPay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnConfirmPay:
                rechargeAdd();
                break;
        }
    }
}

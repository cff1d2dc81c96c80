/*
 * Shows one contract write-off record, parsed from the JSON string passed to launch, and offers
 * the actions its flags allow. Submit and delete first ask for confirmation, then POST the login
 * key and record id. A reply whose datas equals 1 posts ContRechUpdateEvent(1) and closes the
 * screen. Look forwards the original JSON string, and modify re-serializes the parsed bean, each
 * together with the showMoneyC flag. Any String event posted on EventBus also closes the screen.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.BaseSuccess;
import com.lanvano.jyj.bean.ContRechUpdateEvent;
import com.lanvano.jyj.bean.ContractRechEntity;
import com.lanvano.jyj.common.MTextView;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.custom.NCDialog;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

// 合同冲账详情Activity

public class ContractRechDtActivity extends BaseActivity {
    @Bind(R.id.tvCommonTitle)
    TextView mTvCommonTitle;
    @Bind(R.id.tvCommonRight)
    TextView mTvCommonRight;
    @Bind(R.id.tv_contracts_sn)
    MTextView mTvContractsSn;
    @Bind(R.id.tv_contracts_name)
    MTextView mTvContractsName;
    @Bind(R.id.tv_amount)
    TextView mTvAmount;
    @Bind(R.id.tv_admin_name)
    TextView mTvAdminName;
    @Bind(R.id.tv_account_name)
    TextView mTvAccountName;
    @Bind(R.id.tv_state_desc)
    TextView mTvStateDesc;
    @Bind(R.id.tv_add_time)
    TextView mTvAddTime;
    @Bind(R.id.tv_remark)
    MTextView mTvRemark;
    @Bind(R.id.tv_look)
    TextView mTvLook;
    @Bind(R.id.tv_modify)
    TextView mTvModify;
    @Bind(R.id.tv_submit)
    TextView mTvSubmit;
    @Bind(R.id.tv_del)
    TextView mTvDel;
    @Bind(R.id.tv_handle)
    TextView mTvHandle;
    @Bind(R.id.ll_rech_btn)
    LinearLayout mLlRechBtn;
    /**
     * Parsed once in initView; its id is used in the submit and delete requests.
     */
    private ContractRechEntity.DatasBean mBean;
    private MyShopApplication mApplication;
    /**
     * Raw JSON kept so the look action can forward exactly what this screen received.
     */
    private String beanStr;

    private static String BEAN = "bean";
    private static String SHOWMONEYC = "showMoneyC";
    /**
     * Defaults to 1 when the extra is absent; it is passed to hideContractPrice and to the look
     * and modify screens.
     */
    private int mShowMoneyC;
    private String mId;

    public static void launch(Context context, String bean, int showMoneyC) {
        Intent intent = new Intent(context, ContractRechDtActivity.class);
        intent.putExtra(BEAN, bean);
        intent.putExtra(SHOWMONEYC, showMoneyC);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_contract_rech_dt;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registration lets onEventMainThread(String) close this screen; unregister in onDestroy
        // undoes it.
        EventBus.getDefault().register(mActivity);
        mTvCommonTitle.setText("冲账详情");
        mApplication = (MyShopApplication) mActivity.getApplicationContext();
        beanStr = getIntent().getStringExtra(BEAN);
        mBean = JsonMananger.jsonToBeanNor(beanStr, ContractRechEntity.DatasBean.class);
        mShowMoneyC = getIntent().getIntExtra(SHOWMONEYC, 1);
        mId = mBean.getId();
        mTvContractsSn.setText(mBean.getContracts_sn());
        mTvContractsName.setText(mBean.getContracts_name());
        // The amount text is set first, with a "¥" prefix on the output of convertInteger, because
        // hideContractPrice then receives this same view together with the flag.
        mTvAmount.setText("¥" + ShopHelper.convertInteger(mBean.getAmount()));
        ShopHelper.hideContractPrice(mShowMoneyC, mTvAmount);
        mTvAdminName.setText(mBean.getMember_name());
        mTvStateDesc.setText(mBean.getState_desc());
        mTvAddTime.setText(ShopHelper.formatDateTime(mBean.getAdd_time()));
        // The value returned by ShopHelper.isEmpty for the remark is used as the displayed text.
        mTvRemark.setText(ShopHelper.isEmpty(mBean.getRemark()));
        mTvAccountName.setText(mBean.getAdmin_name());
        // Each of the four permission flags maps directly onto one button's visibility.
        if (mBean.isIf_detail()) {
            mTvLook.setVisibility(View.VISIBLE);
        } else {
            mTvLook.setVisibility(View.GONE);
        }

        if (mBean.isIf_del()) {
            mTvDel.setVisibility(View.VISIBLE);
        } else {
            mTvDel.setVisibility(View.GONE);
        }
        if (mBean.isIf_modify()) {
            mTvModify.setVisibility(View.VISIBLE);
        } else {
            mTvModify.setVisibility(View.GONE);
        }
        if (mBean.isIf_sub()) {
            mTvSubmit.setVisibility(View.VISIBLE);
        } else {
            mTvSubmit.setVisibility(View.GONE);
        }

        // The bar is hidden only when all five views are GONE. mTvHandle's visibility is never
        // changed in this class, so the layout decides its state. For example, if if_detail is
        // true and the other flags are false, look is visible and the bar is shown.
        if (mTvLook.getVisibility() == View.GONE && mTvDel.getVisibility() == View.GONE && mTvModify.getVisibility() == View.GONE && mTvSubmit.getVisibility() == View.GONE && mTvHandle.getVisibility() == View.GONE) {
            mLlRechBtn.setVisibility(View.GONE);
        } else {
            mLlRechBtn.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initPresenter() {

    }

    /**
     * Both callbacks cancel mLoadingDialog. Only datas equal to 1 counts as success; any other
     * value, or a reply that fails to parse, closes the dialog with no message and leaves the
     * screen open.
     */
    private void rechargeSub(HashMap<String, String> params) {
        String url = "https://www.shop.example/mobile/index.php?act=member_recharges&op=recharge_sub";
        HttpUtil.doPost(url, params, new JsonCallBack() {
            @Override
            public void onSuccess(String rst) {
                mLoadingDialog.cancel();

                BaseSuccess baseSuccess = JsonMananger.jsonToBean(rst, BaseSuccess.class);
                if (baseSuccess != null) {
                    if (baseSuccess.getDatas() == 1) {
                        ShopHelper.showMessage(mActivity, "提交成功");
                        // The update event is posted before finish so listening screens can
                        // refresh the list.
                        EventBus.getDefault().post(new ContRechUpdateEvent(1));
                        finish();
                    }
                }


            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                ShopHelper.showMessage(mActivity, "提交失败");
            }
        });

    }

    /**
     * Delete follows the same steps as submit: cancel the dialog, treat datas equal to 1 as
     * success, post ContRechUpdateEvent(1) and finish.
     */
    private void rechargeDel(HashMap<String, String> params) {
        String url = "https://www.shop.example/mobile/index.php?act=member_recharges&op=recharge_del";
        HttpUtil.doPost(url, params, new JsonCallBack() {
            @Override
            public void onSuccess(String rst) {
                mLoadingDialog.cancel();

                BaseSuccess baseSuccess = JsonMananger.jsonToBean(rst, BaseSuccess.class);
                if (baseSuccess != null) {
                    if (baseSuccess.getDatas() == 1) {
                        ShopHelper.showMessage(mActivity, "删除成功");
                        EventBus.getDefault().post(new ContRechUpdateEvent(1));
                        finish();
                    }
                }


            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                ShopHelper.showMessage(mActivity, "删除失败");
            }
        });

    }

    @OnClick({R.id.btnBack, R.id.tv_look, R.id.tv_modify, R.id.tv_submit, R.id.tv_del})
    public void onClick(View view) {
        // A dialog is built on every click, but only the submit and delete branches configure and
        // show it.
        final NCDialog backDialog = new NCDialog(mActivity);
        switch (view.getId()) {

            case R.id.btnBack:
                finish();
                break;
            //查看
            case R.id.tv_look:
                // Forwards beanStr unchanged rather than a re-serialized copy.
                ContractRechPassActivity.launch(mActivity, beanStr, mShowMoneyC);

                break;
            //修改
            case R.id.tv_modify:
                // The parsed bean is converted back to JSON here, so the edit screen gets the
                // fields as DatasBean holds them.
                String bean = JsonMananger.beanToJson(mBean);
                ContrAddRepActivity.launchEdit(mActivity, bean, mShowMoneyC);
                break;
            //提交
            case R.id.tv_submit:
                backDialog.setText1("提示");
                backDialog.setText2("是否提交充值");
                // The request is built only after the user confirms; it carries the login key and
                // the record id.
                backDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                    @Override
                    public void onDialogConfirm() {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("key", mApplication.getLoginKey());
                        params.put("id", mBean.getId());
                        rechargeSub(params);

                    }
                });
                backDialog.showPopupWindow();
                break;
            //删除
            case R.id.tv_del:
                backDialog.setText1("提示");
                backDialog.setText2("是否删除充值");
                backDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                    @Override
                    public void onDialogConfirm() {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("key", mApplication.getLoginKey());
                        params.put("id", mBean.getId());
                        rechargeDel(params);
                    }
                });
                backDialog.showPopupWindow();
                break;

        }
    }

    /**
     * Any String posted on EventBus closes this screen, whatever its content.
     */
    public void onEventMainThread(String event) {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

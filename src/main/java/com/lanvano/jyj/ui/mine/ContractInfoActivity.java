/*
 * Shows the figures of one contract from a ContractsDetails object passed in the launching Intent,
 * and prepares a ContractPswDialog behind the settings icon. launch packs the name, id and details
 * as extras, and initView reads them back and fills the text views, passing the show_money_c flag
 * to ShopHelper for each money field. initPresenter then posts the login key and contract id and
 * builds the dialog from the returned pwd_info. onClick closes the screen for the left icon, and
 * for the right icon shows that dialog if one has been built. initPresenter depends on
 * mContractId, so initView must have run first.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ContractPsw;
import com.lanvano.jyj.bean.ContractsDetails;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.custom.ContractPswDialog;

import java.util.HashMap;
import java.util.Map;

public class ContractInfoActivity extends BaseActivity {

    private static final String CONTRACT_NAME = "contract_name";
    private static final String CONTRACT_ID = "contract_id";
    private static final String CONTRACT_SHOP_INFO = "contract_shop_info";

    @Bind(R.id.tvTitle)
    TextView tvCommonTitle;
    @Bind(R.id.ivRight)
    ImageView ivRight;

    @Bind(R.id.tv_yse)
    TextView mTvYse;
    @Bind(R.id.tv_xye)
    TextView mTvXye;
    @Bind(R.id.tv_sxb)
    TextView mTvSxb;
    @Bind(R.id.tv_xyb)
    TextView mTvXyb;
    @Bind(R.id.tv_zhk)
    TextView mTvZhk;
    @Bind(R.id.tv_htye)
    TextView mTvHtye;
    @Bind(R.id.tv_yfye)
    TextView mTvYfye;
    @Bind(R.id.tv_htzt)
    TextView mTvHtzt;
    @Bind(R.id.tv_sqb)
    TextView mTvSqb;
    @Bind(R.id.tv_sxq)
    TextView mTvSxq;
    @Bind(R.id.iv_info)
    ImageView mIvInfo;
    private String mContractId;
    private ContractsDetails mContractShopInfo;
    private ContractPswDialog mContractPswDialog;

    /**
     * initView reads shopinfo back with getParcelableExtra, so it travels as a Parcelable extra
     * and ContractsDetails has to be Parcelable.
     */
    public static void launch(Context context, String name, String id, ContractsDetails shopinfo) {
        Intent intent = new Intent(context, ContractInfoActivity.class);
        intent.putExtra(CONTRACT_NAME, name);
        intent.putExtra(CONTRACT_ID, id);
        intent.putExtra(CONTRACT_SHOP_INFO, shopinfo);
        context.startActivity(intent);
    }


    @Override
    public int initContentView() {
        return R.layout.activity_contract_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvCommonTitle.setText(getIntent().getStringExtra(CONTRACT_NAME));
        // The right icon gets the settings drawable and is made visible because onClick uses it to
        // open the password dialog.
        ivRight.setImageResource(R.drawable.nc_icon_setting);
        ivRight.setVisibility(View.VISIBLE);

        mContractId = getIntent().getStringExtra(CONTRACT_ID);
        mContractShopInfo = getIntent().getParcelableExtra(CONTRACT_SHOP_INFO);
        // Each money field gets its text first and only then goes through hideContractPrice with
        // the same show_money_c flag, so that call acts on the view after the amount is already in
        // it.
        mTvYse.setText("¥" + ShopHelper.format(mContractShopInfo.getReceivable_sum()));
        ShopHelper.hideContractPrice(mContractShopInfo.getShow_money_c(),mTvYse);
        mTvZhk.setText("¥" + ShopHelper.format(mContractShopInfo.getGoods_money_sum()));
        ShopHelper.hideContractPrice(mContractShopInfo.getShow_money_c(),mTvZhk);
        // Unlike the other amounts, this one also carries a unit suffix after the formatted
        // number.
        mTvXye.setText("¥" + ShopHelper.format(mContractShopInfo.getCredit_amount())+"万元");
        ShopHelper.hideContractPrice(mContractShopInfo.getShow_money_c(),mTvXye);
        mTvHtye.setText("¥" + ShopHelper.format(mContractShopInfo.getCredit_available()));
        ShopHelper.hideContractPrice(mContractShopInfo.getShow_money_c(),mTvHtye);
        // The next three values are shown exactly as returned, with no currency sign, formatting
        // or hide check.
        mTvXyb.setText(mContractShopInfo.getCredit_proportion());
        mTvSxb.setText(mContractShopInfo.getOn_credit());
        mTvSqb.setText(mContractShopInfo.getPrepay_available());
        mTvSxq.setText(mContractShopInfo.getDays() + "天");
        mTvHtzt.setText(mContractShopInfo.getState_desc());
        // The contract state drives the image in mIvInfo through ShopHelper.showState, separately
        // from the text description set above.
        ShopHelper.showState(mContractShopInfo.getContracts_state(), mIvInfo);
    }

    @Override
    public void initPresenter() {
        String url = "https://shop.example/mobile/index.php?act=member_contracts&op=contracts_pwd_info";
        Map<String, String> params = new HashMap<>();
        params.put("key", ((MyShopApplication) mActivity
                .getApplicationContext()).getLoginKey());
        params.put("contracts_id", mContractId);
        // The callback replaces mContractPswDialog on each success; on failure the field keeps
        // whatever dialog an earlier call built, or stays null.
        HttpUtil.doPost(url, params, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                ContractPsw respose = JsonMananger.jsonToBean(json, ContractPsw.class);
                if (respose != null) {
                    ContractPsw.DatasBean.PwdInfoBean data = respose.getDatas().getPwd_info();
                    mContractPswDialog = new ContractPswDialog(mActivity, mContractId, data, new ContractPswDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            // After the dialog reports a click, the password info is fetched again
                            // and a new dialog is built, so the next tap on ivRight shows current
                            // data.
                            initPresenter();
                        }
                    });
                }
            }

            @Override
            public void onFailed(Exception e) {

            }
        });
    }

    @OnClick({R.id.ivLeft, R.id.ivRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.ivRight:
                // The dialog exists only after initPresenter has succeeded at least once, since
                // that is the only place it is created.
                if (mContractPswDialog != null) {
                    mContractPswDialog.show();
                }
                break;
        }
    }
}

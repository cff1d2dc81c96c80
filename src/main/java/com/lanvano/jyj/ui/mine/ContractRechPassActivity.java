/*
 * Displays one record's contract, shop, amount, draft and recharge details read-only, from a JSON
 * string carried in the launching Intent. launch packs that JSON and an int display flag into
 * extras. initView parses the JSON into mBean and fills each view from it. onClick either closes
 * the screen or opens the recharge picture in GoodsDetailsImgActivity. mBean is set once in
 * initView and read again in onClick, so clicks depend on initView having run first.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ContractRechEntity;
import com.lanvano.jyj.common.MTextView;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.core.utils.ToolImage;
import com.lanvano.jyj.custom.ClearEditText;
import com.lanvano.jyj.ui.type.GoodsDetailsImgActivity;

import java.util.ArrayList;

/**
 * 合同冲账审核通过
 */

public class ContractRechPassActivity extends BaseActivity {
    /**
     * Extra keys shared by launch and initView; changing one side alone leaves initView reading a
     * missing extra.
     */
    private static final String BEAN = "bean";
    private static final String SHOWMONEYC = "showMoneyC";

    @Bind(R.id.tvCommonTitle)
    TextView mTvCommonTitle;
    @Bind(R.id.tvCommonRight)
    TextView mTvCommonRight;
    @Bind(R.id.tv_contracts_name)
    MTextView mTvContractsName;
    @Bind(R.id.tv_contracts_sn)
    MTextView mTvContractsSn;
    @Bind(R.id.tv_shop_name)
    MTextView mTvShopName;
    @Bind(R.id.tv_amount)
    TextView mTvAmount;
    @Bind(R.id.tv_writeoff_time)
    TextView mTvWriteoffTime;
    @Bind(R.id.tv_drawer)
    MTextView mTvDrawer;
    @Bind(R.id.tv_issuing_bank)
    MTextView mTvIssuingBank;
    @Bind(R.id.tv_draft_no)
    MTextView mTvDraftNo;
    @Bind(R.id.tv_issuing_time)
    TextView mTvIssuingTime;
    @Bind(R.id.tv_acceptance_time)
    TextView mTvAcceptanceTime;
    @Bind(R.id.tv_endorsee)
    MTextView mTvEndorsee;
    @Bind(R.id.tv_endorsement_time)
    TextView mTvEndorsementTime;
    @Bind(R.id.iv_recharge_pic)
    ImageView mIvRechargePic;
    @Bind(R.id.iv_del_recharge)
    ImageView mIvDelRecharge;
    @Bind(R.id.edt_remark)
    ClearEditText mEdtRemark;
    @Bind(R.id.ll_opinion)
    LinearLayout mLlOpinion;
    @Bind(R.id.tv_audit)
    TextView mTvAudit;
    @Bind(R.id.tv_refuse)
    TextView mTvRefuse;
    @Bind(R.id.ll_rech_btn)
    LinearLayout mLlRechBtn;
    @Bind(R.id.tv_recharge_method)
    TextView mTvRechargeMethod;

    private String mId;
    /**
     * Parsed record, set once in initView and read again when the picture is tapped.
     */
    private ContractRechEntity.DatasBean mBean;
    private String beanStr;
    /**
     * Display flag passed unchanged to ShopHelper.hideContractPrice; it is 1 when the caller
     * supplied no extra.
     */
    private int mShowMoneyC;

    /**
     * bean must be JSON that JsonMananger can map to ContractRechEntity.DatasBean, since initView
     * reads from the parsed result with no check.
     */
    public static void launch(Context context, String bean, int showMoneyC) {
        Intent starter = new Intent(context, ContractRechPassActivity.class);
        starter.putExtra(BEAN, bean);
        starter.putExtra(SHOWMONEYC, showMoneyC);
        context.startActivity(starter);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_contract_rech_pass;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTvCommonTitle.setText("合同冲账");
        // The JSON is parsed before anything else is read, because mId and every view's text come
        // from mBean.
        beanStr = getIntent().getStringExtra(BEAN);
        mBean = JsonMananger.jsonToBeanNor(beanStr, ContractRechEntity.DatasBean.class);
        mShowMoneyC = getIntent().getIntExtra(SHOWMONEYC, 1);
        mId = mBean.getId();
        mTvContractsSn.setText(mBean.getContracts_sn());
        mTvContractsName.setText(mBean.getContracts_name());
        mTvShopName.setText(mBean.getStore_name());
        // The amount passes through ShopHelper.convertInteger and gets a "¥" prefix;
        // hideContractPrice runs only after the text is set, so it works on the filled view
        // together with mShowMoneyC.
        mTvAmount.setText("¥" + ShopHelper.convertInteger(mBean.getAmount()));
        ShopHelper.hideContractPrice(mShowMoneyC, mTvAmount);
        // Each optional field is written only when non-empty, so a null or empty value leaves the
        // layout's own text in place; date fields go through ShopHelper.formatDate first.
        if (!TextUtils.isEmpty(mBean.getWriteoff_time())) {
            mTvWriteoffTime.setText(ShopHelper.formatDate(mBean.getWriteoff_time()));
        }
        if (!TextUtils.isEmpty(mBean.getDrawer())) {
            mTvDrawer.setText(mBean.getDrawer());
        }
        if (!TextUtils.isEmpty(mBean.getIssuing_bank())) {
            mTvIssuingBank.setText(mBean.getIssuing_bank());
        }
        if (!TextUtils.isEmpty(mBean.getDraft_no())) {
            mTvDraftNo.setText(mBean.getDraft_no());
        }
        if (!TextUtils.isEmpty(mBean.getIssuing_time())) {
            mTvIssuingTime.setText(ShopHelper.formatDate(mBean.getIssuing_time()));
        }
        if (!TextUtils.isEmpty(mBean.getAcceptance_time())) {
            mTvAcceptanceTime.setText(ShopHelper.formatDate(mBean.getAcceptance_time()));
        }
        if (!TextUtils.isEmpty(mBean.getEndorsee())) {
            mTvEndorsee.setText(mBean.getEndorsee());
        }
        if (!TextUtils.isEmpty(mBean.getEndorsement_time())) {
            mTvEndorsementTime.setText(ShopHelper.formatDate(mBean.getEndorsement_time()));
        }
        if (!TextUtils.isEmpty(mBean.getRecharge_method())) {
            // Maps the four known method codes to labels; any other code matches no case, so the
            // view keeps its layout text.
            switch (mBean.getRecharge_method()) {
                case "agri_bank":  //农行电子银行承兑汇票
                    mTvRechargeMethod.setText("农行电子银行承兑汇票");
                    break;
                case "bussiness": //商业承兑汇票
                    mTvRechargeMethod.setText("商业承兑汇票");
                    break;
                case "bank": //银行承兑汇票
                    mTvRechargeMethod.setText("银行承兑汇票");
                    break;
                case "cash": //现金
                    mTvRechargeMethod.setText("现金");
                    break;
            }
        }

        // The same recharge_pic value is reused by onClick as the only entry in the viewer's list.
        ToolImage.loadBigImage(mBean.getRecharge_pic(), mIvRechargePic);

    }

    @Override
    public void initPresenter() {

    }

    /**
     * Reached through the listeners the ViewBinder sets, which pass the clicked view, so dispatch
     * is on its id.
     */
    @OnClick({R.id.btnBack, R.id.iv_recharge_pic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
            case R.id.iv_recharge_pic:  //充值图片
                // The list has exactly one element, so position 0 passed to
                // GoodsDetailsImgActivity.launch is the recharge picture.
                ArrayList<String> uploadPicList = new ArrayList<>();
                uploadPicList.add(mBean.getRecharge_pic());
                GoodsDetailsImgActivity.launch(mActivity, 0, uploadPicList);
                break;
        }
    }
}

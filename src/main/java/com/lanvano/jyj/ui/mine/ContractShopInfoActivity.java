/*
 * Shows one contract shop's figures, all taken from the Intent that started it, with no loading of
 * its own. launch stores the store id, the shop name and a ContractShopInfo under the three key
 * constants. initView reads them back by the same keys, fills the title and eight value views, and
 * applies a permission key to llKeFu. onClick finishes on ivLeft, or calls ShopHelper.showIm for
 * storeId if the same permission check passes.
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
import com.lanvano.jyj.bean.ContractShopInfo;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseActivity;

/**
 * 合约店铺信息
 */

public class ContractShopInfoActivity extends BaseActivity {
    /**
     * launch and initView share these keys, so renaming one use and not the other makes the read
     * return null.
     */
    private static final String CONTRACT_SHOP_INFO = "contract_shop_info";
    private static final String SHOP_NAME = "shop_name";
    private static final String STOREID = "storeId";
    @Bind(R.id.tvTitle)
    TextView mTvTitle;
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
    @Bind(R.id.tv_ys)
    TextView mTvYs;
    @Bind(R.id.llKeFu)
    LinearLayout llKefu;
    private String storeId;
    private String shopName;
    private MyShopApplication mApplication;

    /**
     * shopInfo must be Parcelable, because initView reads it back with getParcelableExtra.
     */
    public static void launch(Context context, String storeId, String shopName, ContractShopInfo shopInfo) {
        Intent intent = new Intent(context, ContractShopInfoActivity.class);
        intent.putExtra(STOREID, storeId);
        intent.putExtra(SHOP_NAME, shopName);
        intent.putExtra(CONTRACT_SHOP_INFO, shopInfo);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_contract_shop_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // storeId is kept only for the llKeFu click. Every value below is set once here from the
        // extras. The four amount fields are formatted, prefixed with ¥ and passed to
        // hideContractPrice after their text is set. The last four values are shown exactly as
        // ContractShopInfo returns them.
        storeId = getIntent().getStringExtra(STOREID);
        shopName = getIntent().getStringExtra(SHOP_NAME);
        mTvTitle.setText(shopName);
        //客服按钮权限控制
        UPMSUtil.rightControl("custom_service&getServiceList", llKefu);
        //获取全局上下文
        mApplication = (MyShopApplication) mActivity.getApplicationContext();
        //各种合约数据
        ContractShopInfo contractShopInfo = getIntent().getParcelableExtra(CONTRACT_SHOP_INFO);
        //应收额度
        mTvYse.setText("¥" + ShopHelper.format(contractShopInfo.getReceivable_sum()));
        //隐藏合约价格
        ShopHelper.hideContractPrice(contractShopInfo.getShow_money_c(), mTvYse);
        //折后款
        mTvZhk.setText("¥" + ShopHelper.format(contractShopInfo.getGoods_money_sum()));
        //隐藏合约价格
        ShopHelper.hideContractPrice(contractShopInfo.getShow_money_c(), mTvZhk);
        //信用额度
        mTvXye.setText("¥" + ShopHelper.format(contractShopInfo.getCredit_amount_sum()) + "万元");
        //隐藏合约价格
        ShopHelper.hideContractPrice(contractShopInfo.getShow_money_c(), mTvXye);
        //合约可用额度
        mTvHtye.setText("¥" + ShopHelper.format(contractShopInfo.getCredit_available()));
        //隐藏合约价格
        ShopHelper.hideContractPrice(contractShopInfo.getShow_money_c(), mTvHtye);
        //授信比
        mTvSxb.setText(contractShopInfo.getOn_credit());
        //预付余额
        mTvYfye.setText(contractShopInfo.getPrepay_available());
        //信用比
        mTvXyb.setText(contractShopInfo.getCredit_proportion());
        //已用
        mTvYs.setText(contractShopInfo.getIn_use());
    }

    @Override
    public void initPresenter() {

    }

    /**
     * The binder sends both ids to this one method. Any other id matches no case and does nothing.
     */
    @OnClick({R.id.llKeFu, R.id.ivLeft})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            // showIm runs only when isControlTip returns false for the key initView passed to
            // rightControl, so the two key strings must stay identical.
            case R.id.llKeFu:
                //客服，权限控制
                if (!UPMSUtil.isControlTip(mActivity, "custom_service&getServiceList")) {
                    ShopHelper.showIm(mActivity, mApplication, storeId);
                }
                break;
        }
    }
}

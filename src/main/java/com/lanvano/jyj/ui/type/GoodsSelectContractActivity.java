/*
 * Lets the user pick one of the contracts passed in for a goods item. launch packs the current
 * contract id, the store, the contract list and the goods bean into the Intent. initView reads
 * them back and gives the current contract to the adapter. A tap on a contract posts it on the
 * default EventBus and closes the screen; the new-contract button opens the new-contract screen
 * for the store and goods. Nothing is loaded from the network here, so the list shown is exactly
 * the one handed to launch.
 */
package com.lanvano.jyj.ui.type;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.GoodsSelectContractAdapter;
import com.lanvano.jyj.bean.ContractsInfo;
import com.lanvano.jyj.bean.GoodsInfo;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.ui.mine.NewContractActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 为商品选择合同：列出店铺里含这件商品的合同（当前选中的合同高亮），点一份合同把它发给商品详情（EventBus）
 * 并关闭；“新建合同”带着店铺和商品打开新建合同页。
 */
public class GoodsSelectContractActivity extends BaseActivity {

    private static final String CONTRACT_ID = "contract_id";
    private static final String STORE_ID = "store_id";
    private static final String STORE_NAME = "store_name";
    private static final String CONTRACTS = "contracts";
    private static final String GOODS_INFO = "goods_info";

    public static void launch(Context context, String contractId, String storeId, String storeName,
                              List<ContractsInfo.ContractsInfoBean> contracts, GoodsInfo.DatasBean goodsInfo) {
        Intent intent = new Intent(context, GoodsSelectContractActivity.class);
        intent.putExtra(CONTRACT_ID, contractId);
        intent.putExtra(STORE_ID, storeId);
        intent.putExtra(STORE_NAME, storeName);
        // A null list is replaced by an empty one, so initView always gets a list back and can
        // call isEmpty and get on it. The copy gives putParcelableArrayListExtra the ArrayList it
        // requires.
        intent.putParcelableArrayListExtra(CONTRACTS, contracts == null
                ? new ArrayList<ContractsInfo.ContractsInfoBean>() : new ArrayList<ContractsInfo.ContractsInfoBean>(contracts));
        intent.putExtra(GOODS_INFO, goodsInfo);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_goods_select_contract;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCommonHeader("选择合同");
        final ArrayList<ContractsInfo.ContractsInfoBean> contracts = getIntent().getParcelableArrayListExtra(CONTRACTS);
        ListView lvContract = (ListView) findViewById(R.id.lvContract);
        // The contract id passed to launch goes to the adapter, which uses it to tell which row is
        // the current one.
        lvContract.setAdapter(new GoodsSelectContractAdapter(mActivity, contracts, getIntent().getStringExtra(CONTRACT_ID)));
        lvContract.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The subscriber receives the bean itself. position indexes the same list the
                // adapter was given, so a tap on row 0 posts contracts.get(0).
                EventBus.getDefault().post(contracts.get(position));
                finish();
            }
        });
        // The empty hint shows only when the list has no contracts, for example when launch was
        // given a null list.
        findViewById(R.id.tvNoContract).setVisibility(contracts.isEmpty() ? View.VISIBLE : View.GONE);
        findViewById(R.id.tvNewContract).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyShopApplication app = (MyShopApplication) getApplicationContext();
                // The new-contract screen opens only when the user is logged in and the permission
                // check for this key returns false; otherwise the tap starts nothing here.
                if (ShopHelper.isLogin(mActivity, app.getLoginKey())
                        && !UPMSUtil.isControlTip(mActivity, "member_contracts&add_contracts")) {
                    GoodsInfo.DatasBean goodsInfo = getIntent().getParcelableExtra(GOODS_INFO);
                    NewContractActivity.launchStore(mActivity, getIntent().getStringExtra(STORE_ID),
                            getIntent().getStringExtra(STORE_NAME), goodsInfo);
                }
            }
        });
    }

    @Override
    public void initPresenter() {
    }
}

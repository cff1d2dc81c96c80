/*
 * Store picker for new contracts. initPresenter loads the member's contract stores with only the
 * login key that load adds, and onLoaded appends them to the adapter. A row tap turns the
 * ContractList row into a new ShopInfo.DatasBean holding only the store id and name, posts it on
 * the default EventBus and closes the page.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.ContractStoreAdapter;
import com.lanvano.jyj.bean.ContractList;
import com.lanvano.jyj.bean.ShopInfo;
import com.lanvano.jyj.core.parse.JsonMananger;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 新建合同的店铺选择：列出与我签有合同的店铺及其合同汇总，点一行把该店铺（ShopInfo.DatasBean）经
 * EventBus 发出并关闭。
 */
public class SelectShopActivity extends SelectListActivity {

    /**
     * Holds ContractList rows, which are a different type from the ShopInfo.DatasBean that gets
     * posted.
     */
    private ContractStoreAdapter mAdapter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SelectShopActivity.class));
    }

    @Override
    public int initContentView() {
        return R.layout.activity_select_shop;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCommonHeader("选择店铺");
        setListEmpty(R.drawable.nc_icon_order, "您还没有签约的店铺", "可以在商品详情中新建合同");
        mListView = (ListView) findViewById(R.id.lv_shop);
        mAdapter = new ContractStoreAdapter(mActivity, new ArrayList<ContractList.DatasBean>());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ContractList.DatasBean store = mAdapter.getItem(position);
                // A ShopInfo.DatasBean is built because EventBus delivers by event type. Only the
                // id and name are set, so its other fields keep their defaults.
                ShopInfo.DatasBean shop = new ShopInfo.DatasBean();
                shop.setStore_id(store.getStore_id());
                shop.setStore_name(store.getStore_name());
                EventBus.getDefault().post(shop);
                finish();
            }
        });
    }

    @Override
    public void initPresenter() {
        // The map starts empty, and load adds the login key.
        load("https://www.shop.example/mobile/index.php?act=member_contracts&op=getStore_list", new HashMap<String, String>());
    }

    @Override
    protected boolean onLoaded(String result) {
        ContractList contractList = JsonMananger.jsonToBean(result, ContractList.class);
        if (contractList == null) {
            // Returning false makes load skip the empty-state check.
            return false;
        }
        // Returning true lets load show the empty notice when zero stores came back.
        mAdapter.addAll(contractList.getDatas());
        return true;
    }
}

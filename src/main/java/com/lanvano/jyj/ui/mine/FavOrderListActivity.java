/*
 * Favourite-orders tab. It plugs an OrderGroupListViewAdapter into the shared paging base and
 * reads each page from the reply's "order_group_list" field. While the page exists, a broadcast
 * with action "7" makes it reload from page 1.
 */
package com.lanvano.jyj.ui.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.OrderGroupListViewAdapter;
import com.lanvano.jyj.bean.OrderGroupList;
import com.lanvano.jyj.common.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏——订单：收藏的订单分页列表（member_favorites_order/index），行与订单列表相同（订单操作、
 * 取消收藏）；订单有变化（广播 "7"，取消收藏也发出）时重新加载；顶部标签切换到足迹、店铺、商品和合同。
 */
public class FavOrderListActivity extends FavListActivity<OrderGroupList> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTabButton(mActivity, R.id.btn_order);
        setListEmpty(R.drawable.nc_icon_order, "您还没有收藏任何订单", "可以在订单列表中收藏订单");

        OrderGroupListViewAdapter adapter = new OrderGroupListViewAdapter(mActivity, new ArrayList<OrderGroupList>());
        // 收藏页：取消收藏后由广播 "7" 重新加载列表，该订单随之移出
        adapter.setIsFavOrder("1");
        // The adapter must be in mAdapter before loadPage runs, because the load callback fills
        // it.
        mAdapter = adapter;
        listViewID.setAdapter(mAdapter);
        // Registered here and unregistered in onDestroy. The two calls must stay paired, or the
        // receiver outlives the activity.
        registerReceiver(mBroadcastReceiver, new IntentFilter("7"));
        mLoadingDialog.show();
        loadPage();
    }

    @Override
    protected String listUrl() {
        return Constants.URL_ORDER_INDEX;
    }

    @Override
    protected List<OrderGroupList> parseList(String json) {
        // The field is read as a string and handed to OrderGroupList.newInstanceList for parsing.
        return OrderGroupList.newInstanceList(JSON.parseObject(json).getString("order_group_list"));
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onRefresh();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
    }
}

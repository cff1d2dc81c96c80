package com.lanvano.jyj.ui.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.lanvano.jyj.BaseActivity;
import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.OrderGroupListViewAdapter;
import com.lanvano.jyj.bean.OrderGroupList;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.custom.XListView;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;
import com.lanvano.jyj.ui.type.GoodsBrowseActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的收藏——订单：收藏的订单分页列表（member_favorites_order/index），行与订单列表相同（订单操作、
 * 取消收藏）；订单有变化（广播 "7"，取消收藏也发出）时重新加载；顶部标签切换到足迹、店铺、商品和合同。
 */
public class FavOrderListActivity extends BaseActivity implements XListView.IXListViewListener {

    private MyShopApplication mApplication;
    private XListView listViewID;
    private OrderGroupListViewAdapter mAdapter;
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fav_list_view);
        mApplication = (MyShopApplication) getApplicationContext();
        setTabButton();
        setCommonHeader("我的收藏");
        setListEmpty(R.drawable.nc_icon_order, "您还没有收藏任何订单", "可以在订单列表中收藏订单");

        listViewID = (XListView) findViewById(R.id.listViewID);
        mAdapter = new OrderGroupListViewAdapter(mActivity, new ArrayList<OrderGroupList>());
        // 收藏页：取消收藏后由广播 "7" 重新加载列表，该订单随之移出
        mAdapter.setIsFavOrder("1");
        listViewID.setAdapter(mAdapter);
        listViewID.setXListViewListener(this);
        listViewID.setPullLoadEnable(false);
        registerReceiver(mBroadcastReceiver, new IntentFilter("7"));
        mLoadingDialog.show();
        loadOrders();
    }

    /** 标签：当前为订单；其他标签打开对应页面并关闭本页，无权限的标签变灰不可点 */
    private void setTabButton() {
        Button btnOrder = (Button) findViewById(R.id.btn_order);
        Button btnRecder = (Button) findViewById(R.id.btn_recder);
        Button btnShop = (Button) findViewById(R.id.btn_shop);
        Button btnGoods = (Button) findViewById(R.id.btn_goods);
        Button btnContract = (Button) findViewById(R.id.btn_contract);
        btnOrder.setActivated(true);
        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Class<?> target = v.getId() == R.id.btn_recder ? GoodsBrowseActivity.class
                        : v.getId() == R.id.btn_shop ? FavStoreListActivity.class
                        : v.getId() == R.id.btn_goods ? FavGoodsListActivity.class : FavContractListActivity.class;
                startActivity(new Intent(mActivity, target));
                //去除切换动画
                overridePendingTransition(0, 0);
                finish();
            }
        };
        btnRecder.setOnClickListener(open);
        btnShop.setOnClickListener(open);
        btnGoods.setOnClickListener(open);
        btnContract.setOnClickListener(open);
        UPMSUtil.rightFavBtn(mActivity, btnOrder, btnContract, btnGoods, btnShop, btnRecder);
    }

    private void loadOrders() {
        String url = Constants.URL_ORDER_INDEX + "&curpage=" + currentPage + "&page=" + Constants.PAGESIZE;
        RemoteDataHandler.asyncLoginPostDataString(url, new HashMap<String, String>(), mApplication, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                mLoadingDialog.cancel();
                listViewID.stopRefresh();
                listViewID.stopLoadMore();
                if (data.getCode() == 200) {
                    listViewID.setPullLoadEnable(data.isHasMore());
                    if (currentPage == 1) {
                        mAdapter.removeAll();
                    }
                    mAdapter.addAll(OrderGroupList.newInstanceList(JSON.parseObject(data.getJson()).getString("order_group_list")));
                    findViewById(R.id.myListEmpty).setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    ShopHelper.showApiError(mActivity, data.getJson());
                }
            }
        });
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onRefresh();
        }
    };

    @Override
    public void onRefresh() {
        currentPage = 1;
        loadOrders();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        loadOrders();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mBroadcastReceiver);
    }
}

/*
 * Shows the stores that serve a goods item, page by page, and sends a tapped store either to the
 * store detail screen or to the self-pickup dialog, depending on the flag given to launch.
 * loadChains posts goods_id, the current page and the page size. Each reply is appended to the
 * adapter, and load-more is enabled only while the server reports more. mCurPage is stepped back
 * when a later page brings nothing. onLoadMore is the only path that advances the page, because
 * pull-to-refresh stays off.
 */
package com.lanvano.jyj.ui.type;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.GoodsStoreServiceAdapter;
import com.lanvano.jyj.bean.ShowChainEntity;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.custom.GoodsStoreServiceDialog;
import com.lanvano.jyj.custom.XListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 门店服务：提供该商品（goods/show_chain）的门店列表。从商品详情进入（flag "0"）时点门店看门店详情；
 * 从确认订单的收货地址进入（flag "1"）时点门店填写自提人，确认后门店经 EventBus 回到订单。
 */
public class GoodsStoreServiceActivity extends BaseActivity implements XListView.IXListViewListener {

    private static final String GOODS_ID = "goods_id";
    private static final String FLAG = "flag";
    /** 选择自提门店 */
    private static final String FLAG_PICKUP = "1";

    private String mGoodsId;
    private String mFlag;
    /**
     * One-based page number sent as curpage. onLoadMore raises it before each extra request, and
     * it is lowered again if that request brings nothing.
     */
    private int mCurPage = 1;
    private XListView mListView;
    private GoodsStoreServiceAdapter mAdapter;
    /**
     * One dialog instance is reused for every tapped store; show hands it the chain before
     * showDialog displays it.
     */
    private final GoodsStoreServiceDialog mStoreServiceDialog = new GoodsStoreServiceDialog();

    public static void launch(Context context, String goodsId, String flag) {
        Intent intent = new Intent(context, GoodsStoreServiceActivity.class);
        intent.putExtra(GOODS_ID, goodsId);
        intent.putExtra(FLAG, flag);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_goods_store_service;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mGoodsId = getIntent().getStringExtra(GOODS_ID);
        mFlag = getIntent().getStringExtra(FLAG);
        setCommonHeader(FLAG_PICKUP.equals(mFlag) ? "选择自提门店" : "门店服务");
        setListEmpty(R.drawable.nc_icon_order, "暂无门店", "该商品暂时没有提供服务的门店");
        mListView = (XListView) findViewById(R.id.listView);
        mListView.setPullRefreshEnable(false);
        // Load-more starts off and is switched on only after a reply says hasmore, so an empty or
        // single-page result never offers a second page.
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
        mAdapter = new GoodsStoreServiceAdapter(mActivity, new ArrayList<ShowChainEntity.DatasBean.ChainListBean>());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ShowChainEntity.DatasBean.ChainListBean chain = (ShowChainEntity.DatasBean.ChainListBean) parent.getItemAtPosition(position);
                if (FLAG_PICKUP.equals(mFlag)) {
                    mStoreServiceDialog.show(mActivity, chain);
                    mStoreServiceDialog.showDialog();
                } else {
                    // The store reaches the detail screen as a JSON string rather than as an
                    // object.
                    GoodsStoreDtActivity.launch(mActivity, JsonMananger.beanToJson(chain));
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        loadChains();
    }

    private void loadChains() {
        HashMap<String, String> params = new HashMap<>();
        params.put("goods_id", mGoodsId);
        params.put("curpage", String.valueOf(mCurPage));
        params.put("page", String.valueOf(Constants.PAGESIZE));
        mLoadingDialog.show();
        HttpUtil.doPost(Constants.URL_SHOW_CHAIN, params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                mListView.stopLoadMore();
                ShowChainEntity showChain = JsonMananger.jsonToBean(result, ShowChainEntity.class);
                // A missing level anywhere in the reply counts as no data: nothing is appended and
                // the page step is undone. A failed page 3 leaves mCurPage at 2, so the next
                // load-more asks for page 3 again.
                if (showChain != null && showChain.getDatas() != null && showChain.getDatas().getChain_list() != null) {
                    mAdapter.addAll(showChain.getDatas().getChain_list());
                    mListView.setPullLoadEnable(showChain.isHasmore());
                } else if (mCurPage > 1) {
                    mCurPage--;
                }
                // The empty view follows the adapter's total count, so a later empty page does not
                // hide stores already shown.
                if (mAdapter.getCount() == 0) {
                    showListEmpty();
                } else {
                    hideListEmpty();
                }
            }

            @Override
            public void onFailed(Exception ex) {
                mLoadingDialog.cancel();
                // Page 1 is never lowered, and the list keeps what it already shows.
                if (mCurPage > 1) {
                    mCurPage--;
                }
                mListView.stopLoadMore();
            }
        });
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        mCurPage++;
        loadChains();
    }
}

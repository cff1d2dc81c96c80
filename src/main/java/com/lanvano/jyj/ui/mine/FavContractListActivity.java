/*
 * Shows the user's favourite contracts as an expandable list, grouped by the entries of the
 * server's datas, with tab buttons that switch to the other favourite lists. The list is loaded by
 * one POST at creation and again on a REFRESH event. DELETE and FAV_CAL events instead edit the
 * loaded data in place and lower the count shown in mTvContractQuan. mData and mAdapter are shared
 * between the loader and the event handler, and the EventBus registration made in onCreate is
 * undone in onDestroy.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvano.jyj.BaseActivity;
import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.ContractExpAdapter;
import com.lanvano.jyj.bean.ContractList;
import com.lanvano.jyj.bean.ContractUpdate;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.ui.type.GoodsBrowseActivity;

import de.greenrobot.event.EventBus;

import java.util.List;

public class FavContractListActivity
        extends BaseActivity{
    @Bind(R.id.tvContractQuan)
    TextView mTvContractQuan;
    @Bind(R.id.expList)
    ExpandableListView expList;

    private List<ContractList.DatasBean> mData;
    private ContractExpAdapter mAdapter;
    private MyShopApplication mApplication;

    @Override
    protected void onCreate(final Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.favcontract_list_view);
        // Views must be bound after setContentView and before the listener setup and loading below
        // touch them.
        ButterKnife.bind(this);

        // Registering here lets onEventMainThread receive ContractUpdate events on the main thread
        // until onDestroy unregisters.
        EventBus.getDefault().register(this);
        mApplication = (MyShopApplication) mActivity.getApplicationContext();
        setTabButton();
        setCommonHeader("我的收藏");
        setListEmpty(R.drawable.nc_icon_fav_goods,"您还没有收藏任何合同",
                "可以去合同看看");

        // Keeps one group open at a time: expanding group 2 of 4 collapses groups 0, 1 and 3, then
        // scrolls to group 2. It reads mAdapter, which the load callback sets just before
        // expanding the first group.
        expList.setOnGroupExpandListener(
                new ExpandableListView.OnGroupExpandListener(){
                    @Override
                    public void onGroupExpand(int groupPosition){
                        for(int i = 0;i < mAdapter.getGroupCount();i++){
                            if(groupPosition != i){
                                expList.collapseGroup(i);
                            }
                        }
                        expList.setSelection(groupPosition);
                    }
                });

        // The count label is filled before the list loads, and the event handler later decrements
        // whatever number it shows.
        ShopHelper.loadCorner(mApplication,mTvContractQuan);
        loadContracts();
    }

    /**
     * Marks the contract tab as the current one. Each other tab opens its own list and finishes
     * this screen with the transition animation turned off, so switching tabs replaces this screen
     * instead of stacking a new one on top.
     */
    private void setTabButton(){
        Button btnShop = (Button) findViewById(R.id.btn_shop);
        Button btnGoods = (Button) findViewById(R.id.btn_goods);
        Button btnContract = (Button) findViewById(R.id.btn_contract);
        Button btn_order = (Button) findViewById(R.id.btn_order);
        btnGoods.setActivated(false);
        btnShop.setActivated(false);
        btnContract.setActivated(true);
        btn_order.setActivated(false);
        Button btn_recder = (Button) findViewById(R.id.btn_recder);
        btn_recder.setActivated(false);
        btn_recder.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                startActivity(
                        new Intent(mActivity,GoodsBrowseActivity.class));
                //去除切换动画
                overridePendingTransition(0,0);
                finish();
            }
        });
        btnShop.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                startActivity(
                        new Intent(FavContractListActivity.this,
                                FavStoreListActivity.class));
                //去除切换动画
                overridePendingTransition(0,0);
                finish();
            }
        });
        btnGoods.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                startActivity(
                        new Intent(FavContractListActivity.this,
                                FavGoodsListActivity.class));
                //去除切换动画
                overridePendingTransition(0,0);
                finish();
            }
        });
        btn_order.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                startActivity(
                        new Intent(mActivity,FavOrderListActivity.class));
                //去除切换动画
                overridePendingTransition(0,0);
                finish();
            }
        });
        UPMSUtil.rightFavBtn(mActivity,btn_order,btnContract,btnGoods,btnShop,
                btn_recder);
    }

    private void loadContracts(){
        mLoadingDialog.show();
        // Requests curpage 1 with page 100 in a single call, and no further pages are fetched. The
        // login key from the application is sent as key.
        String url = "https://www.shop.example/mobile/index.php?act=member_favorites_contracts&op=favorites_list&curpage="
                + 1 + "&page=" + 100 + "&" + "&key=" +
                mApplication.getLoginKey() + "&state_type=";
        HttpUtil.doPost(url,new JsonCallBack(){
            @Override
            public void onSuccess(String result){
                mLoadingDialog.cancel();
                ContractList contractList = JsonMananger.jsonToBean(
                        result,ContractList.class);
                if(contractList != null){
                    mData = contractList.getDatas();
                    // A null or empty datas list shows the empty placeholder and hides the list.
                    if(mData == null || mData.size() == 0){
                        showListEmpty();
                        expList.setVisibility(View.GONE);
                    }else{
                        // Hides the placeholder in case a previous load showed it, then builds a
                        // fresh adapter over the new data.
                        findViewById(R.id.myListEmpty).setVisibility(View.GONE);
                        expList.setVisibility(View.VISIBLE);
                        mAdapter = new ContractExpAdapter(mActivity,mData,
                                true);
                        expList.setAdapter(mAdapter);
                        // Opening the first group also runs the expand listener, which collapses
                        // every other group.
                        expList.expandGroup(0);
                    }
                }else{
                    // When the reply cannot be parsed, the list is hidden without showing the
                    // empty placeholder.
                    expList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(Exception e){
                mLoadingDialog.cancel();
                expList.setVisibility(View.GONE);
            }
        });
    }

    /**
     * REFRESH reloads everything, while DELETE and FAV_CAL remove one contract locally instead of
     * reloading.
     */
    public void onEventMainThread(ContractUpdate update){
        int type = update.getType();

        if(type == ContractUpdate.REFRESH){
            loadContracts();
        }else if(type == ContractUpdate.DELETE ||
                type == ContractUpdate.FAV_CAL){
            // The label's text is read back as a number, lowered by one and floored at zero: "3"
            // becomes 2, and "0" stays 0.
            int qNum = Integer.parseInt(
                    mTvContractQuan.getText().toString()) - 1;
            if(qNum < 0){
                qNum = 0;
            }
            // The label is hidden once its text reads "0" and shown otherwise.
            mTvContractQuan.setText(ShopHelper.showQaun("" + qNum));
            // 跟刷新数量
            if(mTvContractQuan.getText().toString().equals("0")){
                mTvContractQuan.setVisibility(View.GONE);
            }else{
                mTvContractQuan.setVisibility(View.VISIBLE);
            }
            // Searches each non-null group for the contract whose id matches the event. The match
            // is removed, a group left with no contracts is removed as well, and an empty data
            // list switches to the placeholder before the adapter is told to redraw.
            for(int i = 0;mData != null && i < mData.size();i++){
                if(mData.get(i) != null){
                    for(int j = 0;j <
                            mData.get(i).getExtend_contracts().size();
                            j++){
                        if(mData.get(i).getExtend_contracts().get(
                                        j).getContracts_id().equals(
                                update.getContractsId())){
                            mData.get(i).getExtend_contracts().remove(j);
                            if(mData.get(i).getExtend_contracts().size() == 0){
                                mData.remove(i);
                            }
                            if(mData.size() == 0){
                                showListEmpty();
                                expList.setVisibility(View.GONE);
                            }
                            mAdapter.notifyDataSetChanged();
                            // the group may have been removed, stop scanning it
                            break;
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Unregistering once the activity is destroyed stops further events from reaching this
        // screen and lets the bus release its reference to it.
        EventBus.getDefault().unregister(this);
    }

}

/*
 * Shows the member's contracts, or their favourite contracts, as an expandable list of groups
 * fetched from the shop server. newInstance stores a state and a type in the arguments, initView
 * reads them, and initPresenter starts the first loadContracts. The loaded groups are kept in
 * mData and shared with the adapter. EventBus events then either refetch the list, for new filters
 * or a refresh, or edit mData in place and notify the adapter. Filters set by a sort event stay in
 * effect for every later reload.
 */
package com.lanvano.jyj.ui.mine;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.ContractExpAdapter;
import com.lanvano.jyj.bean.ContractList;
import com.lanvano.jyj.bean.ContractSortEvent;
import com.lanvano.jyj.bean.ContractUpdate;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.core.base.BaseFragment;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.custom.MyListEmpty;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ContractStoreFragment extends BaseFragment {


    @Bind(R.id.expList)
    ExpandableListView expList;
    @Bind(R.id.myListEmpty)
    MyListEmpty mMyListEmpty;

    private MyShopApplication mApplication;
    private String state;
    private String type;
    private ContractExpAdapter mAdapter;
    private List<ContractList.DatasBean> mData;
    private String mKey;
    private String mSelectState;
    private String mOrder;
    private String mGjz;


    /**
     * Create the fragment through this factory, because loadContracts calls type.equals and a
     * missing "type" argument would fail on the first load.
     */
    public static ContractStoreFragment newInstance(String state, String type) {
        ContractStoreFragment fragment = new ContractStoreFragment();
        Bundle bundle = new Bundle();
        bundle.putString("state",state);
        bundle.putString("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentView() {
        return R.layout.activity_mine_contract_all;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mApplication = (MyShopApplication) mActivity.getApplicationContext();

        Bundle mBundle = getArguments();
        if (mBundle != null) {
            state = mBundle.getString("state");
            type = mBundle.getString("type");
        }

        // Expanding a group collapses every other group, so at most one stays open, and then
        // scrolls the list to the group that was opened.
        expList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                for (int i = 0; i < mAdapter.getGroupCount(); i++) {
                    if (groupPosition != i) {
                        expList.collapseGroup(i);
                    }
                }
                expList.setSelection(groupPosition);
            }
        });

        mMyListEmpty.setListEmpty(R.drawable.nc_icon_order,"您还没有相关合同","可以去试试签订合同");
    }

    @Override
    public void initPresenter() {
        loadContracts();
    }

    /**
     * The endpoint depends on type: the contract list takes the optional filters, while the
     * favourites list sends only the login key and state.
     */
    private void loadContracts() {
        mLoadingDialog.show();
        String url;
        if (type.equals(MineFragment.CONTRACT)) {
            url = "https://www.contract-shop.example/mobile/index.php?act=member_contracts&op=getStore_list&key=" + mApplication.getLoginKey() + "&state_type=" + state;
            // The filter is sent as a parameter named by mSelectState, with the encoded key as its
            // value; for example, mSelectState "field" and mKey "a b" append "&field=a%20b". Each
            // filter is skipped while it is null or empty.
            if (!TextUtils.isEmpty(mKey)) {
                url = url + "&" + mSelectState + "=" + Uri.encode(mKey);
            }
            if (!TextUtils.isEmpty(mOrder)) {
                url = url + "&order=" + Uri.encode(mOrder);
            }
            if (!TextUtils.isEmpty(mGjz)) {
                url = url + "&gjz=" + Uri.encode(mGjz);
            }
        } else {
            url = "https://www.contract-shop.example/mobile/index.php?act=member_favorites_contracts&op=favorites_list&key=" + mApplication.getLoginKey() + "&state_type=" + state;
        }

        HttpUtil.doPost(url, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                // The list is made visible first and hidden again below if the response cannot be
                // parsed or holds no groups.
                expList.setVisibility(View.VISIBLE);
                ContractList contractList = JsonMananger.jsonToBean(result, ContractList.class);
                if (contractList != null) {
                    mData = contractList.getDatas();
                    if (mData == null || mData.size() == 0) {
                        expList.setVisibility(View.GONE);
                    } else {
                        // The new adapter is built over the same list held in mData, so later
                        // in-place edits to mData appear after notifyDataSetChanged.
                        mAdapter = new ContractExpAdapter(mActivity, mData);
                        mAdapter.setStateType(state);
                        expList.setAdapter(mAdapter);
                        // Opens the first group; the expand listener then collapses all the
                        // others.
                        expList.expandGroup(0);
                    }
                } else {
                    expList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                expList.setVisibility(View.GONE);
            }
        });


    }

    //EventBus 变更合同筛选条件
    public void onEventMainThread(ContractSortEvent event) {

        // The new filters replace the old ones, even with null, and a full reload follows on the
        // main thread.
        mKey = event.getKey();

        mSelectState = event.getSelect_state();
        mOrder = event.getOrder();
        mGjz = event.getGjz();
        loadContracts();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy lets both onEventMainThread handlers
        // receive events for the fragment's whole life.
        EventBus.getDefault().register(this);
    }

    //EventBus 合同状态变更
    public void onEventMainThread(ContractUpdate contractUpdate) {
        int type = contractUpdate.getType();
        // A refresh works even before anything has loaded, while every other update edits mData
        // and is dropped until data exists.
        if (type != ContractUpdate.REFRESH && mData == null) {
            return;
        }
        if (type ==  ContractUpdate.REFRESH) {
            loadContracts();
        } else if (type ==  ContractUpdate.DELETE){
            // Finds the first contract with the given id in any group and removes it. If its group
            // becomes empty, the group is dropped too, and the empty view is shown when no groups
            // remain. The method then returns, so only one match is removed.
            for (int i = 0; i < mData.size(); i++) {

                for (int j = 0; j < mData.get(i).getExtend_contracts().size(); j++) {
                    if (mData.get(i).getExtend_contracts().get(j).getContracts_id().equals(contractUpdate.getContractsId())) {
                        //删除点击项
                        mData.get(i).getExtend_contracts().remove(j);
                        if (mData.get(i).getExtend_contracts().size() == 0) {
                            //是否删除整个组
                            mData.remove(i);
                        }
                        if (mData.size() == 0) {
                            expList.setVisibility(View.GONE);
                            mMyListEmpty.setVisibility(View.VISIBLE);
                        }
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                }
            }
        } else if (type ==  ContractUpdate.FAV_ADD) {
            // Sets the favourite mark to "1" on each matching contract; unlike delete, the search
            // continues through all groups.
            for (int i = 0; i < mData.size(); i++) {

                for (int j = 0; j < mData.get(i).getExtend_contracts().size(); j++) {
                    if (mData.get(i).getExtend_contracts().get(j).getContracts_id().equals(contractUpdate.getContractsId())) {
                        //添加收藏
                        mData.get(i).getExtend_contracts().get(j).setIs_fav("1");
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        } else if (type ==  ContractUpdate.FAV_CAL) {
            // Sets the favourite mark to "0" on each matching contract across all groups.
            for (int i = 0; i < mData.size(); i++) {

                for (int j = 0; j < mData.get(i).getExtend_contracts().size(); j++) {
                    if (mData.get(i).getExtend_contracts().get(j).getContracts_id().equals(contractUpdate.getContractsId())) {
                        //删除收藏
                        mData.get(i).getExtend_contracts().get(j).setIs_fav("0");
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
}

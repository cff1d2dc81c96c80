/*
 * Shows one store's contracts, filtered by the state type passed in, as a paged XListView with
 * pull-to-refresh and load-more. Every load goes through loadContracts, which posts the member
 * key, store, state, mCurpage and page size. Page 1 replaces the adapter contents and later pages
 * append. mCurpage is the shared paging state: refresh and REFRESH events reset it to 1, load-more
 * raises it, and a failed load-more steps it back. ContractUpdate events arrive between initView
 * and onDestroy and either reload the list or flip favourite flags in place.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.ContractListAdapter;
import com.lanvano.jyj.bean.ContractUpdate;
import com.lanvano.jyj.bean.ContractsList;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.custom.XListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 一个店铺的全部合同（合同管理中店铺分组的“全部”）：按合同管理当前标签的状态分页列出，
 * 点击一行打开合同详情，行内可看合同统计、下单、收藏。
 */
public class ContractListActivity extends BaseActivity implements XListView.IXListViewListener {

    /**
     * Intent extra keys, used only by launch and initView.
     */
    private static final String STORE_ID = "store_id";
    private static final String STORE_NAME = "store_name";
    private static final String STATE_TYPE = "state_type";

    private XListView mListView;
    private ContractListAdapter mAdapter;
    private MyShopApplication mApplication;
    private String mStoreId;
    private String mStateType;
    /**
     * 1-based page number of the latest request; 1 also means the adapter is cleared before rows
     * are added.
     */
    private int mCurpage = 1;

    public static void launch(Context context, String storeId, String storeName, String stateType) {
        Intent intent = new Intent(context, ContractListActivity.class);
        intent.putExtra(STORE_ID, storeId);
        intent.putExtra(STORE_NAME, storeName);
        intent.putExtra(STATE_TYPE, stateType);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_contract_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mApplication = (MyShopApplication) getApplicationContext();
        mStoreId = getIntent().getStringExtra(STORE_ID);
        mStateType = getIntent().getStringExtra(STATE_TYPE);
        setCommonHeader(getIntent().getStringExtra(STORE_NAME));
        setListEmpty(R.drawable.nc_icon_order, "您还没有相关合同", "可以去试试签订合同");

        mListView = (XListView) findViewById(R.id.listViewID);
        mAdapter = new ContractListAdapter(mActivity, new ArrayList<ContractsList.DatasBean>());
        mListView.setAdapter(mAdapter);
        mListView.setPullRefreshEnable(true);
        // Load-more stays off until a response reports hasmore.
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 列表头是下拉刷新头，数据从位置 1 开始
                int index = position - mListView.getHeaderViewsCount();
                // Taps whose index falls outside the adapter, such as on a header or footer row,
                // are dropped.
                if (index >= 0 && index < mAdapter.getCount()) {
                    ContractsList.DatasBean data = mAdapter.getItem(index);
                    ShopHelper.launchContactDetail(mActivity, data.getContracts_name(), data.getContracts_id());
                }
            }
        });
        // Unregistered in onDestroy, which stops the bus delivering to a destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initPresenter() {
        // The loading dialog appears only for the first load; refresh and load-more rely on the
        // list's own indicators.
        mLoadingDialog.show();
        loadContracts();
    }

    private void loadContracts() {
        HashMap<String, String> params = new HashMap<>();
        params.put("key", mApplication.getLoginKey());
        params.put("store_id", mStoreId);
        params.put("state_type", mStateType);
        params.put("curpage", mCurpage + "");
        // The page-size constant is sent under the name "page", while the page number goes in
        // "curpage".
        params.put("page", Constants.PAGESIZE + "");
        HttpUtil.doPost("https://www.contract-shop.example/mobile/index.php?act=member_contracts&op=getContracts_list",
                params, new JsonCallBack() {
                    @Override
                    public void onSuccess(String result) {
                        // The dialog and both list indicators are stopped on every response,
                        // whichever kind of load started it.
                        mLoadingDialog.cancel();
                        mListView.stopRefresh();
                        mListView.stopLoadMore();
                        ContractsList contractsList = JsonMananger.jsonToBean(result, ContractsList.class);
                        // An unparsable response changes nothing, including the empty view.
                        if (contractsList != null) {
                            // Example: with three pages loaded, a refresh sets mCurpage to 1, so
                            // the old rows are removed before the first page is added again.
                            if (mCurpage == 1) {
                                mAdapter.removeAll();
                            }
                            mAdapter.addAll(contractsList.getDatas());
                            mListView.setPullLoadEnable(contractsList.isHasmore());
                            // The empty view replaces the list only when no rows remain after the
                            // merge.
                            if (mAdapter.getCount() == 0) {
                                showListEmpty();
                                mListView.setVisibility(View.GONE);
                            } else {
                                hideListEmpty();
                                mListView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onFailed(Exception e) {
                        // Rolls back the page a failed load-more asked for: if page 3 fails,
                        // mCurpage returns to 2, so the next load-more asks for 3 again. Page 1 is
                        // never lowered.
                        if (mCurpage > 1) {
                            mCurpage--;
                        }
                        mLoadingDialog.cancel();
                        mListView.stopRefresh();
                        mListView.stopLoadMore();
                    }
                });
    }

    @Override
    public void onRefresh() {
        mCurpage = 1;
        loadContracts();
    }

    @Override
    public void onLoadMore() {
        mCurpage++;
        loadContracts();
    }

    /** 合同变化：REFRESH 重新加载；收藏与取消收藏只改对应行的收藏标记 */
    public void onEventMainThread(ContractUpdate contractUpdate) {
        // EventBus calls onEventMainThread on the main thread, so the adapter can be changed here
        // directly.
        int type = contractUpdate.getType();
        if (type == ContractUpdate.REFRESH) {
            mCurpage = 1;
            loadContracts();
        } else if (type == ContractUpdate.FAV_ADD || type == ContractUpdate.FAV_CAL) {
            // Only already-loaded rows with a matching contract id are updated, with no request:
            // FAV_ADD sets is_fav to "1" and FAV_CAL sets it to "0".
            for (ContractsList.DatasBean data : mAdapter.getList()) {
                if (data.getContracts_id().equals(contractUpdate.getContractsId())) {
                    data.setIs_fav(type == ContractUpdate.FAV_ADD ? "1" : "0");
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}

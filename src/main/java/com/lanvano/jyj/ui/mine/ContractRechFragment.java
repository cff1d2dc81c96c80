/*
 * Shows a paged list of recharge records for one contract in one state, loaded from the shop API
 * with the login key, the state type, an optional contract id, a search type and a search key.
 * Loading waits until the fragment is both built and visible. The first load from initPresenter
 * fetches summary info and then the list, while other loads call initData directly. Row buttons
 * open detail, review or edit screens, or, after a confirmation dialog, submit or delete a record.
 * EventBus events change the search or trigger reloads, and a successful submit or delete posts a
 * reload event.
 */
package com.lanvano.jyj.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.ContractRechAdapter;
import com.lanvano.jyj.bean.BaseSuccess;
import com.lanvano.jyj.bean.ContRechUpdateEvent;
import com.lanvano.jyj.bean.ContractGoodsInfo;
import com.lanvano.jyj.bean.ContractRechEntity;
import com.lanvano.jyj.bean.ContractRechEvent;
import com.lanvano.jyj.bean.RechargeListInfoEntity;
import com.lanvano.jyj.bean.RechargeListInfoEvnet;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseFragment;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.custom.ContractRechPopWin;
import com.lanvano.jyj.custom.MyListEmpty;
import com.lanvano.jyj.custom.NCDialog;
import com.lanvano.jyj.custom.XListView;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class ContractRechFragment extends BaseFragment {
    @Bind(R.id.myListEmpty)
    MyListEmpty mMyListEmpty;
    @Bind(R.id.listViewID)
    XListView mListViewID;
    private ContractRechAdapter mAdapter;
    /**
     * A 1-based page index sent as curpage. It is incremented before a load-more request and
     * decremented again if that request fails or returns nothing parseable, so a retry asks for
     * the same page.
     */
    private int currentPage = 1;
    private ContractRechEntity respose;
    /**
     * Parsed from the bean argument. When it has a non-empty contract id, that id is added to both
     * requests; otherwise the requests go out without it.
     */
    private ContractGoodsInfo.DatasBean mData;
    /**
     * Sent unchanged as state_type on every list request; it comes from the newInstance arguments.
     */
    private String stateType;
    private static String BEAN = "bean";
    private static String STATETYPE = "stateType";

    /**
     * The search type and key sent with every list request. Each ContractRechEvent replaces them,
     * and the key starts empty.
     */
    private String mType = ContractRechPopWin.CONTRACTS_SN;
    private String mKey = "";
    /**
     * Becomes true on the first list request and stays true. The event handlers refresh only once
     * it is set, so a fragment that has never loaded does not fetch in response to a search or
     * update.
     */
    private boolean isLoading;
    /**
     * Set by initPresenter once the views exist, and cleared by whichever path starts the first
     * load, so that load runs once.
     */
    private boolean isPrepared;
    protected boolean isVisible;//当前Fragment是否可见
    private MyShopApplication mApplication;
    /**
     * Passed to every launched detail, review and edit screen and sent in RechargeListInfoEvnet;
     * it is only ever assigned zero here.
     */
    private int showMoneyC = 0;

    /**
     * Packs the state type and the JSON of a contract bean into the arguments, which initView
     * reads back, so create instances through here rather than the constructor.
     */
    public static ContractRechFragment newInstance(String stateType, String bean) {
        ContractRechFragment fragment = new ContractRechFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BEAN, bean);
        bundle.putString(STATETYPE, stateType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentView() {
        return R.layout.fragment_contract_rech;
    }

    @Override
    public void initView(Bundle bundle) {
        // The fragment registers here and unregisters in onDestroy, so events arriving between
        // those points reach the handlers below even while it is hidden.
        EventBus.getDefault().register(this);
        Bundle mBundle=getArguments();
        if(mBundle!=null){
            stateType =mBundle.getString(STATETYPE);
            mData= JsonMananger.jsonToBeanNor(mBundle.getString(BEAN), ContractGoodsInfo.DatasBean.class);
        }
        // The application object supplies the login key added to every request.
        mApplication = (MyShopApplication) mActivity.getApplicationContext();

        mMyListEmpty.tvBrows.setVisibility(View.VISIBLE);
        mMyListEmpty.tvBrows.setText("刷新");
        mMyListEmpty.tvBrows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty view's refresh button restarts from page 1 with the loading dialog
                // shown.
                mLoadingDialog.show();
                currentPage = 1;
                initData();
            }
        });
        mMyListEmpty.tvListEmptySubTitle.setVisibility(View.GONE);
        mMyListEmpty.setListEmpty(R.drawable.nc_icon_order, "暂无数据", "");

        mAdapter=new ContractRechAdapter(mActivity,new ArrayList<ContractRechEntity.DatasBean>());
        mListViewID.setAdapter(mAdapter);
        // Pull-up loading stays off until a response shows that more pages remain.
        mListViewID.setPullLoadEnable(false);
        mListViewID.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is reduced by one before indexing the adapter, while the
                // in-row button listeners below use the position as given.
                String bean= JsonMananger.beanToJson(mAdapter.getItem(position - 1));
                ContractRechDtActivity.launch(mActivity,bean,showMoneyC);
            }
        });

        mAdapter.setOnInViewClickListener(R.id.tv_look, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, Object values) {
                String bean= JsonMananger.beanToJson(mAdapter.getItem(position));
                ContractRechPassActivity.launch(mActivity,bean,showMoneyC);
            }
        });
        mAdapter.setOnInViewClickListener(R.id.tv_modify, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, Object values) {
                String bean= JsonMananger.beanToJson(mAdapter.getItem(position));
                ContrAddRepActivity.launchEdit(mActivity,bean,showMoneyC);
            }
        });
        mAdapter.setOnInViewClickListener(R.id.tv_submit, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, Object values) {
                NCDialog backDialog = new NCDialog(mActivity);
                backDialog.setText1("提示");
                backDialog.setText2("是否提交充值");
                backDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                    @Override
                    public void onDialogConfirm() {
                        // The record id is read from the adapter list when the user confirms, not
                        // when the button is tapped.
                        HashMap<String, String> params = new HashMap();
                        params.put("key", mApplication.getLoginKey());
                        params.put("id", mAdapter.getList().get(position).getId());
                        rechargeSub(params);
                    }
                });
                backDialog.showPopupWindow();
            }
        });
        mAdapter.setOnInViewClickListener(R.id.tv_del, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, Object values) {
                NCDialog backDialog = new NCDialog(mActivity);
                backDialog.setText1("提示");
                backDialog.setText2("是否删除充值");
                backDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                    @Override
                    public void onDialogConfirm() {
                        HashMap<String, String> params = new HashMap();
                        params.put("key", mApplication.getLoginKey());
                        params.put("id", mAdapter.getList().get(position).getId());
                        rechargeDel(params);
                    }
                });
                backDialog.showPopupWindow();
            }
        });

        // Pull-down refresh returns to page 1 and turns load-more off until the response turns it
        // back on; load-more advances the page first, and the response is appended to the list.
        mListViewID.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                initData();
                mListViewID.setPullLoadEnable(false);
            }

            @Override
            public void onLoadMore() {
                currentPage++;
                initData();
            }
        });
    }

    @Override
    public void initPresenter() {
        // Lazy-load guard. If setUserVisibleHint already reported the fragment visible before the
        // views were ready, the first load happens here; otherwise setUserVisibleHint starts it
        // later. Only this path fetches the summary info before the list.
        isPrepared = true;//准备完毕
        if (isVisible && isPrepared) {
            isPrepared = false;
            mLoadingDialog.show();
            rechargeListInfo();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        //判断Fragment是否可见，如果可见则设置 isVisibale = true;
        if (getUserVisibleHint()) {
            isVisible = true;
            if (isPrepared && isVisible) {
                isPrepared = false;
                mLoadingDialog.show();
                initData();
            }
        } else {
            isVisible = false;
        }
    }

    /**
     * Stores the new search type and key in every case, so a fragment that has not loaded yet uses
     * them for its first load; a fragment that has loaded reloads page 1 and scrolls to the top.
     */
    public void onEventMainThread(ContractRechEvent event) {
        mType = event.getType();
        mKey = event.getKey();
        if (isLoading) {
            mLoadingDialog.show();
            isPrepared = false;
            currentPage = 1;
            mListViewID.smoothScrollToPosition(0);
            initData();
        }
    }

    public void onEventMainThread(ContRechUpdateEvent event) {
        // Value 0 reruns the summary request without the dialog or the scroll, and that request
        // then reloads the list. Value 1 reloads only the list from page 1, showing the dialog and
        // scrolling to the top. Other values are ignored.
        switch (event.getIsUpdate()) {
            case 0:
                if (isLoading) {
                    currentPage=1;
                    rechargeListInfo();
                }
                break;
            case 1:
                if (isLoading) {
                    mLoadingDialog.show();
                    isPrepared = false;
                    currentPage = 1;
                    mListViewID.smoothScrollToPosition(0);
                    initData();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fetches summary info for the contract. On a parsed reply it broadcasts showMoneyC and the
     * is_lyzgs flag, then loads the list, so the dialog stays up until the list request finishes.
     * An unparsable reply just closes the dialog and the refresh header.
     */
    private void rechargeListInfo() {
        HashMap<String, String> params = new HashMap();
        params.put("key", mApplication.getLoginKey());
        if (mData != null && !TextUtils.isEmpty(mData.getContracts_id())) {
            params.put("contracts_id", mData.getContracts_id());
        }

        HttpUtil.doPost("https://www.shop-api.example/mobile/index.php?act=seller_contracts&op=recharge_list_info", params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                RechargeListInfoEntity data = JsonMananger.jsonToBean(result, RechargeListInfoEntity.class);
                if (data != null) {
                    showMoneyC=0;
                    int is_lyzgs=data.getDatas().getIs_lyzgs();
                    EventBus.getDefault().post(new RechargeListInfoEvnet(showMoneyC,is_lyzgs));
                    initData();
                } else {
                    mLoadingDialog.cancel();
                    mListViewID.stopRefresh();
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                // On failure the empty view replaces the list, and any refresh or load-more
                // indicator is stopped.
                mMyListEmpty.setVisibility(View.VISIBLE);
                mListViewID.setVisibility(View.GONE);
                mListViewID.stopLoadMore();
                mListViewID.stopRefresh();
            }
        });
    }

    private void initData() {
        // Clearing isPrepared here means a later visibility change will not start a second initial
        // load.
        isPrepared = false;
        isLoading = true;
        HashMap<String, String> params = new HashMap();
        params.put("key", mApplication.getLoginKey());
        params.put("state_type", stateType);
        if (mData != null && !TextUtils.isEmpty(mData.getContracts_id())) {
            params.put("contracts_id", mData.getContracts_id());
        }
        params.put("type", mType);
        params.put("search_key", mKey);
        // curpage is the 1-based page number, and page carries the page size from Constants.
        params.put("curpage", currentPage + "");
        params.put("page", Constants.PAGESIZE + "");

        // The time shown in the pull-down header is the moment the request is sent, formatted as
        // year-month-day hour:minute:second.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String updataTime = sdf.format(new Date(System.currentTimeMillis()));
        mListViewID.setRefreshTime(updataTime);

        HttpUtil.doPost("https://www.shop-api.example/mobile/index.php?act=member_recharges&op=recharge_list", params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                mListViewID.stopLoadMore();
                mListViewID.stopRefresh();
                respose = JsonMananger.jsonToBean(result, ContractRechEntity.class);
                if (respose != null) {
                    int pageTotal = respose.getPage_total();
                    if (respose.getDatas().size() > 0) {
                        // Load-more is offered only while pages remain: with page_total 3, pages 1
                        // and 2 enable it and page 3 disables it.
                        if (currentPage < pageTotal) {
                            mListViewID.setPullLoadEnable(true);
                        } else {
                            mListViewID.setPullLoadEnable(false);
                        }

                        // Page 1 replaces the list contents, and later pages append to them.
                        if (currentPage == 1) {
                            mAdapter.removeAll();
                            mAdapter.notifyDataSetChanged();
                        }
                        mAdapter.addAll(respose.getDatas());
                        mAdapter.notifyDataSetChanged();
                        mMyListEmpty.setVisibility(View.GONE);
                        mListViewID.setVisibility(View.VISIBLE);
                    } else {
                        // A reply with no rows shows the empty view and hides the list, whichever
                        // page was requested.
                        mMyListEmpty.setVisibility(View.VISIBLE);
                        mListViewID.setVisibility(View.GONE);
                    }
                } else if (currentPage > 1) {
                    currentPage--;
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                // A failed load-more rolls the page back so the next pull retries it, while a
                // failed first page shows the empty view instead.
                if (currentPage > 1) {
                    currentPage--;
                } else {
                    mMyListEmpty.setVisibility(View.VISIBLE);
                    mListViewID.setVisibility(View.GONE);
                }
                mListViewID.stopLoadMore();
                mListViewID.stopRefresh();
            }
        });
    }

    /**
     * Submits one record. Only a datas value of 1 counts as success: it shows a message and posts
     * update event 0, so every registered fragment, this one included, refreshes its summary and
     * list. Any other parsed reply shows nothing.
     */
    private void rechargeSub(HashMap<String, String> params) {
        HttpUtil.doPost("https://www.shop-api.example/mobile/index.php?act=member_recharges&op=recharge_sub", params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                BaseSuccess data = JsonMananger.jsonToBean(result, BaseSuccess.class);
                if (data != null) {
                    if (data.getDatas() == 1) {
                        ShopHelper.showMessage(mActivity,"提交成功");
                        //0刷新主;1刷新本
                        EventBus.getDefault().post(new ContRechUpdateEvent(0));
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                ShopHelper.showMessage(mActivity, "提交失败");
            }
        });
    }
    /**
     * Deletes one record with the same reply handling as rechargeSub: datas 1 shows a message and
     * posts update event 0, and any other reply changes nothing.
     */
    private void rechargeDel(HashMap<String, String> params) {
        HttpUtil.doPost("https://www.shop-api.example/mobile/index.php?act=member_recharges&op=recharge_del", params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                BaseSuccess data = JsonMananger.jsonToBean(result, BaseSuccess.class);
                if (data != null) {
                    if (data.getDatas() == 1) {
                        ShopHelper.showMessage(mActivity,"删除成功");
                        //0刷新主;1刷新本
                        EventBus.getDefault().post(new ContRechUpdateEvent(0));
                    }
                }
            }

            @Override
            public void onFailed(Exception e) {
                mLoadingDialog.cancel();
                ShopHelper.showMessage(mActivity, "删除失败");
            }
        });
    }
}

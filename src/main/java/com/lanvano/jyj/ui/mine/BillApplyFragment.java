/*
 * Shows a paged list of invoice applications filtered by one status value, and lets the user open,
 * edit, delete, apply for or contact the store about each row. newInstance stores the status and
 * start page as arguments, initView reads them back, builds the adapter and wires the click and
 * pull listeners, and initPresenter sends the first request. Every reload goes through loadKpList,
 * which posts the status and currentPage and then fills or replaces the adapter rows. Deleting,
 * applying and posted BillApplyEvent messages all reset currentPage to 1 before reloading, and
 * EventBus registration runs from initView to onDestroy.
 */
package com.lanvano.jyj.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.BillApplyAdapter;
import com.lanvano.jyj.bean.BillApplyEvent;
import com.lanvano.jyj.bean.KpListEntity;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseFragment;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.base.BaseRespose;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.custom.MyListEmpty;
import com.lanvano.jyj.custom.NCDialog;
import com.lanvano.jyj.custom.XListView;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class BillApplyFragment extends BaseFragment  {

    @Bind(R.id.myListEmpty)
    MyListEmpty mMyListEmpty;
    @Bind(R.id.listViewID)
    XListView mListViewID;

    /**
     * Status filter sent as kp_status on every list request; it is null when the fragment was
     * created without arguments.
     */
    private String state;
    private static String  STATE = "state";

    /**
     * One-based page index sent as curpage; refresh and events reset it to 1, load more increments
     * it, and a failed later page steps it back.
     */
    private int currentPage = 1;
    private static String CURRENTPAGE ="currentPage";
    private MyShopApplication mApplication;
    /**
     * Last parsed list response, overwritten by each successful loadKpList call.
     */
    private KpListEntity respose;
    private BillApplyAdapter adapter;


    /**
     * Carries the status and first page in the argument bundle, which Android keeps when it
     * recreates the fragment; initView reads both values back.
     */
    public static BillApplyFragment newInstance(String state, int currentPage) {

        BillApplyFragment fragment = new BillApplyFragment();
        Bundle bundle = new Bundle();
        bundle.putString(STATE, state);
        bundle.putInt(CURRENTPAGE, currentPage);
        fragment.setArguments(bundle);
        return fragment;

    }


    @Override
    public int initContentView() {
        return R.layout.fragment_bill_apply;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered here so onEventMainThread receives BillApplyEvent posts; the matching
        // unregister is in onDestroy.
        EventBus.getDefault().register(this);
        Bundle mBundle = getArguments();
        // Without arguments, state stays null and currentPage keeps its default of 1.
        if (mBundle != null) {
            state = mBundle.getString(STATE);
            currentPage = mBundle.getInt(CURRENTPAGE);
        }


        mApplication = (MyShopApplication) mActivity.getApplicationContext();

        // Passes the add button to UPMSUtil.rightControl with the add permission key; the button
        // opens BillApplyAddActivity with "0" and an empty id, while edit below passes "1" and the
        // row's id.
        UPMSUtil.rightControl("member_kp&kp_add_save",mMyListEmpty.tvBrows);
        mMyListEmpty.tvBrows.setText("添加新开票");
        mMyListEmpty.tvBrows.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BillApplyAddActivity.launch(mActivity,"0","");
            }
        });

        mMyListEmpty.setListEmpty(R.drawable.nc_icon_order, "您还没有相关开票申请", "可以点击添加开票申请");


        // The adapter starts empty and is filled only by loadKpList; load more stays off until a
        // response shows that more pages remain.
        adapter = new BillApplyAdapter(mActivity, new ArrayList<KpListEntity.DatasBean.KpListBean>());
        mListViewID.setAdapter(adapter);
        mListViewID.setPullLoadEnable(false);

        mListViewID.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each row action first checks its own permission key and stops when isControlTip
                // returns true.
                if (UPMSUtil.isControlTip(mActivity, "member_kp&order_list")) {
                    return;
                }
                // The adapter row is read at position - 1, so a click at list position 1 opens
                // adapter row 0; the in-row button listeners below index the list with position
                // unchanged.
                BillApplyDetailsActivity.launch(mActivity,adapter.getList().get(position - 1).getKp_id(),adapter.getList().get(position - 1),false);
            }
        });

        //编辑申请
        adapter.setOnInViewClickListener(R.id.tvEdit, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, Object values) {
                if (UPMSUtil.isControlTip(mActivity, "member_kp&kp_edit_save")) {
                    return;
                }

                BillApplyAddActivity.launch(mActivity,"1",adapter.getList().get(position).getKp_id());

            }
        });

        //删除申请
        adapter.setOnInViewClickListener(R.id.tvDel, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, Object values) {
                if (UPMSUtil.isControlTip(mActivity, "member_kp&kp_del")) {
                    return;
                }

                NCDialog ncDialog = new NCDialog(mActivity);
                ncDialog.setText1("操作提示");
                ncDialog.setText2("确认要删除该申请吗？");
                ncDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                    @Override
                    public void onDialogConfirm() {
                        // The position is captured when the button is clicked. loadKpDel later
                        // removes that same index locally and reloads page 1.
                        loadKpDel(adapter.getList().get(position).getKp_id(),position);
                    }
                });
                ncDialog.showPopupWindow();
            }
        });

        //申请开票
        adapter.setOnInViewClickListener(R.id.tvApply, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, Object values) {
                if (UPMSUtil.isControlTip(mActivity, "member_kp&apply")) {
                    return;
                }
                NCDialog ncDialog = new NCDialog(mActivity);
                ncDialog.setText1("操作提示");
                ncDialog.setText2("确认该开票申请吗？");
                ncDialog.setOnDialogConfirm(new INCOnDialogConfirm() {
                    @Override
                    public void onDialogConfirm() {
                        // Confirming applies for this row; on success loadApply reloads from page
                        // 1.
                        loadApply(adapter.getList().get(position).getKp_id(),position);
                    }
                });
                ncDialog.showPopupWindow();
            }
        });

        //及时联系
        adapter.setOnInViewClickListener(R.id.llKeFu, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, Object values) {
                if (UPMSUtil.isControlTip(mActivity, "custom_service&getServiceList")) {
                    return;
                }
                // Opens a chat with the row's store through ShopHelper.showIm, guarded by the
                // customer-service permission key.
                ShopHelper.showIm(mActivity, mApplication, adapter.getList().get(position).getStore_id());
            }
        });

        mListViewID.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh starts again at page 1 and turns load more off until the
                // response turns it back on.
                currentPage = 1;
                loadKpList(state);
                mListViewID.setPullLoadEnable(false);
            }

            @Override
            public void onLoadMore() {
                // Advances before requesting; loadKpList's onFailed undoes the step if that page
                // fails to load.
                currentPage++;
                loadKpList(state);
            }
        });

    }

    @Override
    public void initPresenter() {
        // Shows the loading dialog for the first request, and loadKpList's callbacks cancel it;
        // this needs mApplication and adapter to be set already in initView.
        mLoadingDialog.show();
        loadKpList(state);
    }


    /**
     * EventBus calls this on the main thread for each posted BillApplyEvent; a delete or apply
     * flag reloads page 1 and scrolls to the top, and if both flags are set the list is requested
     * twice.
     */
    public void onEventMainThread(BillApplyEvent mBillApplyEvent) {

        if (mBillApplyEvent.isDel()) {

            currentPage = 1;
            loadKpList(state);
            mListViewID.setSelectionFromTop(0, 0);

        }

        if (mBillApplyEvent.isApply()) {

            currentPage = 1;
            loadKpList(state);
            mListViewID.setSelectionFromTop(0, 0);

        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * Posts the login key, status, current page and Constants.PAGESIZE, stamping the list's
     * refresh time first. On success, load more stays on only while currentPage is below
     * page_total, so page 2 of 3 turns it on and page 3 of 3 turns it off. Page 1 clears the
     * adapter before appending, and later pages append. An empty kp_list shows the empty view
     * instead of the list, and a null parse leaves the rows as they were.
     */
    private void loadKpList(String state) {


        HashMap<String, String> params = new HashMap<>();
        params.put("key", mApplication.getLoginKey());
        params.put("kp_status", state);
        params.put("curpage", "" + currentPage);
        params.put("page", "" + Constants.PAGESIZE);

        // The refresh label shows when the request was sent, formatted as year-month-day
        // hour:minute:second.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String updataTime = sdf.format(new Date(System.currentTimeMillis()));
        mListViewID.setRefreshTime(updataTime);

        HttpUtil.doPost("https://www.shop.example/mobile/index.php?act=member_kp&op=kp_list", params, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {

                // Closes the dialog and both pull indicators before parsing, so they stop even
                // when parsing yields null.
                mLoadingDialog.cancel();
                mListViewID.stopLoadMore();
                mListViewID.stopRefresh();
                respose = JsonMananger.jsonToBeanNor(json, KpListEntity.class);
                if (respose != null) {
                    int pageTotal = respose.getPage_total();
                    if (respose.getDatas().getKp_list().size() > 0) {
                        if (currentPage < pageTotal) {
                            mListViewID.setPullLoadEnable(true);
                        } else {
                            mListViewID.setPullLoadEnable(false);
                        }

                        // Page 1 replaces the rows; without this a refresh would append the new
                        // rows after the old ones.
                        if (currentPage == 1) {
                            adapter.removeAll();
                            adapter.notifyDataSetChanged();
                        }

                        adapter.addAll(respose.getDatas().getKp_list());
                        adapter.notifyDataSetChanged();

                        mMyListEmpty.setVisibility(View.GONE);
                        mListViewID.setVisibility(View.VISIBLE);
                    } else {
                        mMyListEmpty.setVisibility(View.VISIBLE);
                        mListViewID.setVisibility(View.GONE);
                    }

                }

            }

            @Override
            public void onFailed(Exception exp) {

                mLoadingDialog.cancel();



                // A failed first page shows the empty view; a failed later page keeps the rows
                // already loaded and steps the page counter back.
                if (currentPage > 1) {
                    currentPage--;
                } else {
                    mMyListEmpty.setVisibility(View.VISIBLE);
                    mListViewID.setVisibility(View.GONE);
                }

                // Both pull indicators stop whichever branch ran above.
                mListViewID.stopLoadMore();
                mListViewID.stopRefresh();
            }
        });

    }

    /**
     * Posts the login key and kp_id to the apply endpoint; any non-null parsed response counts as
     * success, which reloads page 1, scrolls up and shows a message, while a failure only closes
     * the dialog.
     */
    private void loadApply(String kp_id,final int position) {

        mLoadingDialog.show();

        HashMap<String, String> params = new HashMap<>();
        params.put("key", mApplication.getLoginKey());
        params.put("kp_id", kp_id);

        HttpUtil.doPost("https://www.shop.example/mobile/index.php?act=member_kp&op=apply", params, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                mLoadingDialog.cancel();

                BaseRespose respose = JsonMananger.jsonToBean(json, BaseRespose.class);
                if (respose != null) {

                    currentPage = 1;
                    loadKpList(state);
                    mListViewID.setSelectionFromTop(0, 0);
                    ShopHelper.showMessage(mActivity, "申请开票成功");

                    if (adapter.getList().size() == 0) {
                        mMyListEmpty.setVisibility(View.VISIBLE);
                        mListViewID.setVisibility(View.GONE);
                    } else {
                        mMyListEmpty.setVisibility(View.GONE);
                        mListViewID.setVisibility(View.VISIBLE);

                    }
                }

            }

            @Override
            public void onFailed(Exception exp) {

                mLoadingDialog.cancel();


            }
        });
    }

    /**
     * Posts the login key and kp_id to the delete endpoint, and any non-null parsed response
     * counts as success. Because the row is removed by index, position must still point to the
     * same row when the response arrives.
     */
    private void loadKpDel(String kp_id, final int position) {

        mLoadingDialog.show();

        HashMap<String, String> params = new HashMap<>();
        params.put("key", mApplication.getLoginKey());
        params.put("kp_id", kp_id);

        HttpUtil.doPost("https://www.shop.example/mobile/index.php?act=member_kp&op=kp_del", params, new JsonCallBack() {
            @Override
            public void onSuccess(String json) {
                mLoadingDialog.cancel();

                BaseRespose respose = JsonMananger.jsonToBean(json, BaseRespose.class);
                if (respose != null) {
                    // Removes the row locally by its clicked index, then fetches page 1 again.
                    adapter.remove(position);
                    adapter.notifyDataSetChanged();
                    currentPage = 1;
                    loadKpList(state);
                    mListViewID.setSelectionFromTop(0, 0);
                    ShopHelper.showMessage(mActivity, "删除开票成功");

                    // Chooses the empty view or the list from the adapter size after the local
                    // removal, so deleting the only row shows the empty view.
                    if (adapter.getList().size() == 0) {
                        mMyListEmpty.setVisibility(View.VISIBLE);
                        mListViewID.setVisibility(View.GONE);
                    } else {
                        mMyListEmpty.setVisibility(View.GONE);
                        mListViewID.setVisibility(View.VISIBLE);
                    }

                }

            }

            @Override
            public void onFailed(Exception exp) {

                // On failure the row stays in place and nothing is reloaded.
                mLoadingDialog.cancel();
            }
        });

    }

}

/*
 * Lists one category of the member's consumption records, loaded page by page. newInstance stores
 * the category in the arguments, and onCreateView reads it and requests page 1. The XListView's
 * refresh and load-more callbacks change currentPage before calling loadIndex again. The response
 * handler clears the adapter only for page 1, appends otherwise, and turns load-more on or off by
 * the page's size; a failure rolls currentPage back.
 */
package com.lanvano.jyj.ui.mine;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.ConsumptiontAdapter;
import com.lanvano.jyj.bean.ConsumeEntity;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;
import com.lanvano.jyj.custom.LoadingDialog;
import com.lanvano.jyj.custom.MyListEmpty;
import com.lanvano.jyj.custom.XListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 消费记录切换fragment
 */
public class ConsumptionFragment extends Fragment implements XListView.IXListViewListener {
    private MyShopApplication mApplication;
    private XListView listViewID;
    private MyListEmpty myListEmpty;
    private ConsumptiontAdapter adapter;
    private LoadingDialog mLoadingDialog;
    /**
     * Category sent as state_type; it stays null if the fragment has no arguments.
     */
    private String state;
    /**
     * One-based page number shared by loadIndex and both list callbacks; it is advanced before a
     * request and lowered only on failure.
     */
    private int currentPage = 1;
    private Handler mXLHandler;

    public static ConsumptionFragment newInstance(String dateType) {
        ConsumptionFragment fragment = new ConsumptionFragment();
        Bundle args = new Bundle();
        args.putString("state",dateType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplication= (MyShopApplication) getActivity().getApplicationContext();
        mLoadingDialog = new LoadingDialog(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View layout = inflater.inflate(R.layout.fragment_consumption_record, container, false);
        myListEmpty = (MyListEmpty) layout.findViewById(R.id.myListEmpty);
        myListEmpty.tvBrows.setVisibility(View.VISIBLE);
        myListEmpty.tvBrows.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                getActivity().sendBroadcast(new Intent("133"));
                getActivity().finish();
            }
        });
        myListEmpty.setListEmpty(R.drawable.nc_icon_predeposit_white, "您还没有相关消费记录", "可以去逛逛购买一单");
        listViewID = (XListView) layout.findViewById(R.id.listViewID);
        adapter = new ConsumptiontAdapter(getActivity(), new ArrayList<ConsumeEntity.DatasBean>());
        mXLHandler = new Handler();
        listViewID.setAdapter(adapter);
        listViewID.setXListViewListener(this);
        // Load-more starts off and is turned on only once a page's size shows that more may
        // follow.
        listViewID.setPullLoadEnable(false);

        Bundle bundle = getArguments();
        if (bundle != null) {
            state = bundle.getString("state");
        }
        // Shown only for the first load; refresh and load-more don't show it, though both
        // callbacks still cancel it.
        mLoadingDialog.show();
        loadIndex(state);
        return layout;
    }

    private void loadIndex(String state) {
        // Member id, category, page number, page size and login key all travel in the query
        // string.
        String url = "https://www.shop.example/mobile/index.php?act=consume&op=index&member_id=" + mApplication.getMemberID()+"&state_type="+state + "&curpage=" + currentPage + "&page=" + Constants.PAGESIZE + "&key=" + mApplication.getLoginKey();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String updataTime = sdf.format(new Date(System.currentTimeMillis()));
        // The pull header's time is stamped when the request is sent, not when it returns.
        listViewID.setRefreshTime(updataTime);

        HttpUtil.doPost(url, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                mLoadingDialog.cancel();
                listViewID.stopLoadMore();
                listViewID.stopRefresh();
                ConsumeEntity respone = JsonMananger.jsonToBean(result, ConsumeEntity.class);
                // A page beyond 1 with no rows changes nothing, leaving currentPage advanced and
                // load-more still on.
                if (respone != null) {
                    if (respone.getDatas() != null&&respone.getDatas().size()>0) {
                        myListEmpty.setVisibility(View.GONE);
                        // For page size N, a page of N-1 or more items turns load-more on and
                        // fewer turn it off; with N = 10, nine items keep it on and eight turn it
                        // off.
                        if (respone.getDatas().size() < Constants.PAGESIZE - 1){
                            listViewID.setPullLoadEnable(false);
                        }else{
                            listViewID.setPullLoadEnable(true);
                        }
                        //如果是第一页，先清空
                        if (currentPage == 1) {
                            adapter.removeAll();
                            adapter.notifyDataSetChanged();
                        }

                        adapter.addAll(respone.getDatas());
                        adapter.notifyDataSetChanged();
                    } else if (currentPage == 1) {
                        //第一页没有数据
                        adapter.removeAll();
                        adapter.notifyDataSetChanged();
                        myListEmpty.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void onFailed(Exception e) {
                // Undoes onLoadMore's increment so the next load-more retries the same page; a
                // failed request for page 3 leaves currentPage at 2.
                if (currentPage > 1) {
                    currentPage--;
                }
                mLoadingDialog.cancel();
                listViewID.stopLoadMore();
                listViewID.stopRefresh();
            }
        });
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 so the response replaces the list. Load-more is turned on at once, and
        // the response may turn it off again.
        currentPage = 1;
        loadIndex(state);
        listViewID.setPullLoadEnable(true);
    }

    @Override
    public void onLoadMore() {
        // Advances first, so loadIndex requests the next page and its rows are appended.
        currentPage++;
        loadIndex(state);
    }

}

/*
 * Shows the member's red packets for one state string, loaded page by page from a remote list
 * endpoint into a pull-to-refresh XListView. newInstance stores the state in the arguments, and
 * onCreateView reads it back, builds the adapter, shows the loading dialog and requests page 1.
 * onRefresh and onLoadMore wait one second on the main-thread handler, then reset or advance
 * currentPage and call loadingListData. That method's callback either replaces or extends
 * redpacketInfoList, and it also switches the empty view and the load-more footer. currentPage is
 * the state shared by all of these methods, and a failed later page steps it back.
 */
package com.lanvano.jyj.ui.mine;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.RedpacketListViewAdapter;
import com.lanvano.jyj.bean.RedpacketInfo;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.custom.LoadingDialog;
import com.lanvano.jyj.custom.MyListEmpty;
import com.lanvano.jyj.custom.XListView;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 红包
 */
public class RedpacketUseFragment extends Fragment implements XListView.IXListViewListener {
    /**
     * One-based page number sent as curpage; onRefresh resets it to 1, onLoadMore increments it,
     * and a failed response for a page above 1 steps it back by one.
     */
    private int currentPage = 1;
    private RedpacketListViewAdapter adapter;
    private Handler mXLHandler;
    private XListView listViewID;
    private MyListEmpty myListEmpty;
    private MyShopApplication myApplication;
    private LoadingDialog mLoadingDialog;
    private String state;
    /**
     * Rows collected across all loaded pages; it is handed to the adapter after each successful
     * response and cleared whenever page 1 arrives.
     */
    ArrayList<RedpacketInfo> redpacketInfoList = new ArrayList<>();

    /**
     * The state goes into the fragment arguments under "state", which onCreateView reads when
     * building the adapter and the first request.
     */
    public static RedpacketUseFragment newInstance(String state) {
        RedpacketUseFragment fragment = new RedpacketUseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("state", state);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object supplies the login key placed in every list request.
        myApplication = (MyShopApplication) this.getActivity().getApplicationContext();
        mLoadingDialog = new LoadingDialog(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_redpacket_use, container, false);

        this.myListEmpty = (MyListEmpty) layout.findViewById(R.id.myListEmpty);
        this.myListEmpty.setListEmpty(R.drawable.nc_icon_predeposit_white, "您尚未有红包信息", "使用红包能抵扣账单金额");

        this.listViewID = (XListView) layout.findViewById(R.id.listViewID);
        // Without arguments, state stays null and is passed that way to both the adapter and
        // loadingListData.
        Bundle bundle = getArguments();
        if (bundle != null) {
            state = bundle.getString("state");
        }
        adapter = new RedpacketListViewAdapter(getActivity(), state);
        mXLHandler = new Handler();

        this.listViewID.setAdapter(adapter);
        this.listViewID.setXListViewListener(this);
        // Load-more stays off until a response shows a full page and reports more data.
        this.listViewID.setPullLoadEnable(false);

        // The dialog is cancelled in the request callback whether the call succeeds or fails.
        mLoadingDialog.show();
        loadingListData(state);
        return layout;
    }


    /**
     * The request is built from the current currentPage, Constants.PAGESIZE, the login key and the
     * given state. The callback runs later and reads currentPage again at that time, so it decides
     * between replace and append based on the page value at that moment.
     */
    public void loadingListData(String states) {
        String url = "https://www.app-host.example/mobile/index.php?act=member_redpacket&op=redpacket_list&curpage=" + currentPage
                + "&page=" + Constants.PAGESIZE + "&key=" + myApplication.getLoginKey() + "&rp_state=" + states;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // The refresh label shows today's date taken when the request starts.
        String updataTime = sdf.format(new Date(System.currentTimeMillis()));
        listViewID.setRefreshTime(updataTime);
        RemoteDataHandler.asyncDataStringGet(url, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                // The dialog is closed and the header and footer are reset before the status
                // check, so they also stop spinning on error responses.
                mLoadingDialog.cancel();
                listViewID.stopRefresh();
                listViewID.stopLoadMore();
                String json = data.getJson();
                if (data.getCode() == 200) {
                    try {
                        JSONObject jObject = new JSONObject(json);
                        String objJson = jObject.getString("redpacket_list");
                        ArrayList<RedpacketInfo> redpacketInfoArrayList = RedpacketInfo.newInstanceList(objJson);

                        // An empty page 1 means the member has no red packets of this state, so
                        // the list is cleared and the empty view is shown. An empty later page
                        // goes to the else branch, which appends nothing and keeps the rows
                        // already loaded.
                        if (redpacketInfoArrayList.isEmpty() && currentPage == 1) {
                            redpacketInfoList.clear();
                            adapter.setList(redpacketInfoList);
                            adapter.notifyDataSetChanged();
                            myListEmpty.setVisibility(View.VISIBLE);
                            listViewID.setPullLoadEnable(false);
                        } else {
                            // Load-more is enabled only for a full page that the server also marks
                            // as having more. For example, if PAGESIZE were 10, a page of 10 rows
                            // with hasMore true enables it, while 7 rows disable it whatever
                            // hasMore says.
                            if (redpacketInfoArrayList.size() >= Constants.PAGESIZE) {
                                if (data.isHasMore()) {
                                    listViewID.setPullLoadEnable(true);
                                } else {
                                    listViewID.setPullLoadEnable(false);
                                }
                            } else {
                                listViewID.setPullLoadEnable(false);
                            }
                            myListEmpty.setVisibility(View.GONE);
                            // Page 1 replaces the accumulated rows and later pages append to them.
                            if (currentPage == 1) {
                                redpacketInfoList.clear();
                                redpacketInfoList.addAll(redpacketInfoArrayList);
                            } else {
                                redpacketInfoList.addAll(redpacketInfoArrayList);
                            }
                            adapter.setList(redpacketInfoList);
                            adapter.notifyDataSetChanged();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse failure steps the page back so that the next load-more asks for
                        // the same page again. For example, page 3 fails, currentPage becomes 2,
                        // and the next onLoadMore requests 3 again.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                    }

                } else {
                    // A non-200 status gets the same page rollback, and the raw body is handed to
                    // ShopHelper.showApiError.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    ShopHelper.showApiError(getActivity(), json);
                }
            }
        });

    }


    //下拉刷新
    @Override
    public void onRefresh() {
        // The page is reset inside the delayed runnable, so a load-more that is still pending can
        // still change currentPage before then.
        mXLHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = 1;
                loadingListData(state);
            }
        }, 1000);

    }

    //加载更多
    @Override
    public void onLoadMore() {
        // The increment happens only when the delayed runnable fires, right before the request is
        // sent.
        mXLHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage++;
                loadingListData(state);
            }
        }, 1000);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, page 1 is reloaded.
        if (!hidden) {
            onRefresh();
        }
    }
}

/*
 * Shows a paged list of the member's vouchers filtered by a state string, fetched asynchronously
 * from a remote endpoint. The state comes in through the argument bundle. onCreateView builds the
 * list and starts page 1. Pull-to-refresh resets the page counter and load-more advances it, and
 * both go through loadingListData. Each request remembers its page, so a reply that arrives after
 * the counter has moved is dropped. A failed page rolls the counter back so the same page is asked
 * for again.
 */
package com.lanvano.jyj.ui.mine;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.VoucherListViewAdapter;
import com.lanvano.jyj.bean.VoucherList;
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
 * fragment 代金卷列表
 */
public class VoucherUseFragment extends Fragment implements XListView.IXListViewListener {

    private boolean isPrepared;
    private boolean isVisible;

    private XListView listViewID;
    /**
     * Created in onCreateView on the UI thread; used only to delay refresh by one second.
     */
    private Handler mXLHandler;
    private VoucherListViewAdapter adapter;

    private MyShopApplication myApplication;

    private MyListEmpty myListEmpty;
    private LoadingDialog mLoadingDialog;

    /**
     * Sent as voucher_state and handed to the adapter; stays null when the fragment has no
     * arguments.
     */
    private String state;

    /**
     * One-based page sent as curpage: reset to 1 by refresh, raised by load-more, lowered again
     * when a page fails (the rollbacks never go below 1).
     */
    int currentPage = 1;
    boolean isHasMore = true;

    boolean isLastRow = false;

    /**
     * 初始化
     */
    public static VoucherUseFragment newInstance(String s) {
        VoucherUseFragment fragmentUse = new VoucherUseFragment();
        Bundle bundle = new Bundle();
        // Read back under the same "state" key in onCreateView.
        bundle.putString("state", s);
        fragmentUse.setArguments(bundle);
        return fragmentUse;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast needs the application context to be a MyShopApplication; it supplies the login
        // key for each request.
        myApplication = (MyShopApplication) getActivity().getApplicationContext();
        mLoadingDialog = new LoadingDialog(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //加载布局
        View view = inflater.inflate(R.layout.fragment_voucher_use, container, false);
        myListEmpty = (MyListEmpty) view.findViewById(R.id.myListEmpty);
        // The placeholder is made visible only when page 1 comes back empty.
        myListEmpty.setListEmpty(R.drawable.nc_icon_predeposit_white, "您尚未有代金券信息","使用代金券能抵扣账单金额");

        listViewID = (XListView) view.findViewById(R.id.listViewID);

        Bundle args = getArguments();
        if (args != null) {
            state = args.getString("state");
        }

        adapter = new VoucherListViewAdapter(getActivity(), new ArrayList<VoucherList>(), state);

        mXLHandler = new Handler();
        listViewID.setAdapter(adapter);
        listViewID.setXListViewListener(this);
        // Load-more stays off until a reply reports that more data exists.
        listViewID.setPullLoadEnable(false);

        //获取网络数据
        loadingListData(state);

        return view;
    }

    public void loadingListData(final String s) {
        // With currentPage 2 this gives "&curpage=2&page=" followed by Constants.PAGESIZE.
        String paramCur = "&curpage=" + currentPage + "&page=" + Constants.PAGESIZE;
        String paramKey = "&key=" + myApplication.getLoginKey();
        String paramSts = "&voucher_state=" + s;
        String url = "https://www.shop.example/mobile/index.php?act=member_voucher&op=voucher_list" + paramCur + paramKey + paramSts;

        //获取刷新时间
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The refresh label shows only today's date, with no time.
        String updataTime = format.format(new Date(System.currentTimeMillis()));
        listViewID.setRefreshTime(updataTime);

        // Fixes the page this request asked for, so the callback can compare it with currentPage
        // once the reply arrives.
        final int requestPage = currentPage;
        RemoteDataHandler.asyncDataStringGet(url, new RemoteDataHandler.Callback() {

            @Override
            public void dataLoaded(ResponseData responseData) {
                // A response for a page other than the current one belongs to an older request.
                if (requestPage != currentPage) {
                    return;
                }
                //释放loading
                mLoadingDialog.cancel();
                //stop  refresh
                listViewID.stopRefresh();
                // Both are stopped because either gesture may have started the request.
                listViewID.stopLoadMore();

                if (responseData.getCode() == 200) {
                    String json = responseData.getJson();
                    try {
                        JSONObject object = new JSONObject(json);
                        String objJson = object.getString("voucher_list");

                        //记录数是否加载完毕
                        if (responseData.isHasMore()) {
                            //ture:there is more data
                            listViewID.setPullLoadEnable(true);
                        } else {
                            // Load-more follows the server's has-more flag, not the number of
                            // items returned.
                            listViewID.setPullLoadEnable(false);
                        }

                        //如果是刷新
                        if (requestPage == 1) {
                            // Page 1 replaces the list, so a refresh does not append duplicates.
                            adapter.removeAll();
                            adapter.notifyDataSetChanged();
                        }

                        // An empty later page leaves the existing rows and the placeholder
                        // unchanged; only an empty first page shows the placeholder.
                        if (VoucherList.newInstanceList(objJson).isEmpty() || VoucherList.newInstanceList(objJson).size() == 0) {
                            if (requestPage == 1) {
                                myListEmpty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            myListEmpty.setVisibility(View.GONE);
                            adapter.addAll(VoucherList.newInstanceList(objJson));
                            adapter.notifyDataSetChanged();
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                        // Rollback example: load-more moves from 2 to 3, the parse fails, the
                        // counter returns to 2, and the next load-more asks for page 3 again.
                        if (currentPage > 1) {
                            currentPage = currentPage - 1;
                        }
                    }

                } else {
                    //status != 200
                    if (currentPage > 1) {
                        currentPage = currentPage - 1;
                    }
                    // The raw response body is passed along for showing the error.
                    ShopHelper.showApiError(getActivity(), responseData.getJson());
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // The reset happens inside the delayed task, so a load-more reply still in flight then
        // mismatches page 1 and is ignored.
        mXLHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                currentPage = 1;
                loadingListData(state);
                // Load-more stays disabled until the new page 1 reply turns it back on.
                listViewID.setPullLoadEnable(false);
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        // The counter is raised before the request; the callback lowers it again if this page
        // fails.
        currentPage = currentPage + 1;
        loadingListData(state);

    }


}

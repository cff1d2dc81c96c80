/*
 * Lists the user's browsing history page by page and lets them clear it. onCreate wires the list,
 * the clear button and the first load. onRefresh and onLoadMore move pageno and call loadBrowse.
 * Its callback replaces the rows when pageno is 1, appends them otherwise, and enables pull-up
 * loading only while the server reports more pages. clearBrowse empties the adapter and resets
 * paging only after the server accepts the request, and showBrowse runs after each successful load
 * or clear to swap the list and the empty view.
 */
package com.lanvano.jyj.ui.type;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lanvano.jyj.BaseActivity;
import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.GoodsListViewAdapter;
import com.lanvano.jyj.bean.GoodsListItem;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.custom.XListView;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;
import com.lanvano.jyj.ncinterface.INCOnDialogConfirm;
import com.lanvano.jyj.ui.mine.FavListActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的浏览记录（“我的收藏”中的一页，与收藏的订单、合同、商品、店铺并列）：分页列出我看过的商品，最近看的在前；
 * 点商品打开商品详情；“清空浏览记录”确认后全部删除。
 */
public class GoodsBrowseActivity extends BaseActivity implements XListView.IXListViewListener {

    private MyShopApplication myApplication;
    private XListView lvBrowse;
    private GoodsListViewAdapter mAdapter;
    /**
     * Page to request next; starts at 1, is reset to 1 by refresh and clear, and is stepped back
     * after a failed later page so the next pull-up asks for that page again.
     */
    private int pageno = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_browse_view);
        myApplication = (MyShopApplication) getApplicationContext();
        FavListActivity.setTabButton(mActivity, R.id.btn_recder);
        setCommonHeader("我的收藏");
        setListEmpty(R.drawable.nc_icon_fav_goods, "您还没有浏览过任何商品", "可以去首页看看");

        lvBrowse = (XListView) findViewById(R.id.lvBrowse);
        // The adapter starts empty; the false flag matches what GoodsListFragment passes, while
        // GoodsGridFragment passes true.
        mAdapter = new GoodsListViewAdapter(mActivity, new ArrayList<GoodsListItem>(), false);
        lvBrowse.setAdapter(mAdapter);
        lvBrowse.setXListViewListener(this);
        // Pull-up loading stays off until a response reports more pages.
        lvBrowse.setPullLoadEnable(false);
        lvBrowse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 第 0 行是下拉刷新的头部
                GoodsListFragment.showGoodsDetails(mActivity, mAdapter.getItem(position - 1).getGoods_id());
            }
        });

        findViewById(R.id.btnClearBrowse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing runs only after the user confirms the dialog.
                ShopHelper.delDialog(mActivity, "确定清空浏览记录吗？", new INCOnDialogConfirm() {
                    @Override
                    public void onDialogConfirm() {
                        clearBrowse();
                    }
                });
            }
        });
        // The first page is fetched as soon as the screen is built.
        loadBrowse();
    }

    @Override
    public void onRefresh() {
        // Pull-down restarts from page 1, and the callback then drops the old rows before adding
        // the new ones.
        pageno = 1;
        loadBrowse();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before loading; on failure the callback steps it back.
        pageno++;
        loadBrowse();
    }

    private void loadBrowse() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("curpage", String.valueOf(pageno));
        // curpage carries the page number and page carries the page size.
        params.put("page", String.valueOf(Constants.PAGESIZE));
        RemoteDataHandler.asyncLoginPostDataString(Constants.URL_GOODS_BROWSE, params, myApplication,
                new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        // Both indicators are stopped whatever the result.
                        lvBrowse.stopRefresh();
                        lvBrowse.stopLoadMore();
                        if (data.getCode() == 200) {
                            // Page 1 replaces the list and later pages append, so two loaded pages
                            // followed by a refresh leave only the fresh first page.
                            if (pageno == 1) {
                                mAdapter.removeAll();
                            }
                            mAdapter.addAll(GoodsListFragment.parseGoods(data.getJson(), "goodsbrowse_list"));
                            // The server's has-more flag decides whether the next pull-up is
                            // allowed.
                            lvBrowse.setPullLoadEnable(data.isHasMore());
                            showBrowse();
                        } else {
                            // Example: a failed page 3 puts pageno back to 2, so the next pull-up
                            // requests 3 again; page 1 never goes below 1.
                            if (pageno > 1) {
                                pageno--;
                            }
                            ShopHelper.showApiError(mActivity, data.getJson());
                        }
                    }
                });
    }

    private void clearBrowse() {
        RemoteDataHandler.asyncLoginPostDataString(Constants.URL_GOODS_BROWSE_CLEAR, new HashMap<String, String>(),
                myApplication, new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        if (data.getCode() == 200) {
                            ShopHelper.showMessage(mActivity, "浏览记录已清空");
                            // Paging is reset locally so a later refresh or load starts from the
                            // first page.
                            pageno = 1;
                            mAdapter.removeAll();
                            lvBrowse.setPullLoadEnable(false);
                            showBrowse();
                        } else {
                            ShopHelper.showApiError(mActivity, data.getJson());
                        }
                    }
                });
    }

    /** 没有记录时显示空提示 */
    private void showBrowse() {
        // The empty view replaces the list whenever the adapter holds no rows, including right
        // after a clear.
        boolean empty = mAdapter.getCount() == 0;
        findViewById(R.id.myListEmpty).setVisibility(empty ? View.VISIBLE : View.GONE);
        lvBrowse.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}

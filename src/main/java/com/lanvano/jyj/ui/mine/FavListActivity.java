/*
 * Shared base for the favourites list pages. A subclass supplies the list address and a parser for
 * one page of the reply, sets mAdapter and starts the first load; this class handles paging,
 * pull-to-refresh, cancelling a favourite and the tab row. currentPage is the only paging state:
 * onRefresh resets it to 1, onLoadMore advances it, and both go through loadPage. Its callback
 * replaces or appends rows, and steps the page back on failure. Subclasses must assign mAdapter
 * before any load, since the callback writes into it.
 */
package com.lanvano.jyj.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lanvano.jyj.BaseActivity;
import com.lanvano.jyj.R;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.custom.XListView;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;
import com.lanvano.jyj.ui.type.GoodsBrowseActivity;

import java.util.HashMap;
import java.util.List;

/**
 * 我的收藏中的订单、商品、店铺页（布局 fav_list_view）共用：顶部标签，listViewID 的分页加载，取消收藏。
 */
public abstract class FavListActivity<T> extends BaseActivity implements XListView.IXListViewListener {

    protected MyShopApplication mApplication;
    protected XListView listViewID;
    protected BaseListAdapter<T> mAdapter;
    /**
     * Page number of the request in flight or last loaded, starting at 1. loadPage reads it when
     * it builds the request and again in its callback.
     */
    private int currentPage = 1;

    /** 列表地址（分页参数另加） */
    protected abstract String listUrl();

    /** 从一页的回答中取出该页的行 */
    protected abstract List<T> parseList(String json);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fav_list_view);
        mApplication = (MyShopApplication) getApplicationContext();
        setCommonHeader("我的收藏");
        listViewID = (XListView) findViewById(R.id.listViewID);
        listViewID.setXListViewListener(this);
        // Load-more stays off until a reply's hasMore flag turns it on, so the page cannot ask for
        // more before the first reply arrives.
        listViewID.setPullLoadEnable(false);
    }

    /** 收藏各页的标签：tabId 为当前页；其他标签打开对应页面并关闭本页，无权限的标签变灰不可点 */
    public static void setTabButton(final Activity activity, int tabId) {
        Button btnOrder = (Button) activity.findViewById(R.id.btn_order);
        Button btnContract = (Button) activity.findViewById(R.id.btn_contract);
        Button btnGoods = (Button) activity.findViewById(R.id.btn_goods);
        Button btnShop = (Button) activity.findViewById(R.id.btn_shop);
        Button btnRecder = (Button) activity.findViewById(R.id.btn_recder);
        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clicked button's id picks the page. Any id not matched falls through to
                // FavContractListActivity, which is the btn_contract case.
                Class<?> target = v.getId() == R.id.btn_order ? FavOrderListActivity.class
                        : v.getId() == R.id.btn_recder ? GoodsBrowseActivity.class
                        : v.getId() == R.id.btn_shop ? FavStoreListActivity.class
                        : v.getId() == R.id.btn_goods ? FavGoodsListActivity.class : FavContractListActivity.class;
                activity.startActivity(new Intent(activity, target));
                //去除切换动画
                activity.overridePendingTransition(0, 0);
                // Finishing the current page means a tab switch replaces it rather than stacking
                // favourites pages on the back stack.
                activity.finish();
            }
        };
        for (Button button : new Button[]{btnOrder, btnContract, btnGoods, btnShop, btnRecder}) {
            // Only the current tab is activated. It also gets no listener, so tapping it does
            // nothing.
            button.setActivated(button.getId() == tabId);
            if (button.getId() != tabId) {
                button.setOnClickListener(open);
            }
        }
        // Runs after the listeners are set and hands all five buttons to UPMSUtil, which greys the
        // ones the member's rights do not allow.
        UPMSUtil.rightFavBtn(activity, btnOrder, btnContract, btnGoods, btnShop, btnRecder);
    }

    /** 加载第 currentPage 页：第一页替换列表，列表为空时显示空提示 */
    protected void loadPage() {
        // listUrl must already carry a query string, since the paging parameters are appended with
        // "&". For page 2 the request ends "&curpage=2&page=" followed by Constants.PAGESIZE.
        String url = listUrl() + "&curpage=" + currentPage + "&page=" + Constants.PAGESIZE;
        RemoteDataHandler.asyncLoginPostDataString(url, new HashMap<String, String>(), mApplication, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                mLoadingDialog.cancel();
                listViewID.stopRefresh();
                listViewID.stopLoadMore();
                if (data.getCode() == 200) {
                    listViewID.setPullLoadEnable(data.isHasMore());
                    // A first page, from onRefresh or the initial load, clears the rows so a
                    // reload does not duplicate them.
                    if (currentPage == 1) {
                        mAdapter.removeAll();
                    }
                    mAdapter.addAll(parseList(data.getJson()));
                    // The empty hint depends on the total row count after appending, not on the
                    // size of this page.
                    findViewById(R.id.myListEmpty).setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    // Undoing the increment from onLoadMore lets the next pull retry the same
                    // page. A failure on page 3 leaves currentPage at 2, and the next load-more
                    // asks for 3 again.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    ShopHelper.showApiError(mActivity, data.getJson());
                }
            }
        });
    }

    /** 取消收藏（参数 key=id 发往 url），成功后重新加载第一页 */
    protected void delFav(String url, String key, String id) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put(key, id);
        RemoteDataHandler.asyncLoginPostDataString(url, params, mApplication, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                if (data.getCode() == 200) {
                    ShopHelper.showMessage(mActivity, R.string.collection_no);
                    // Reloading from page 1 drops the removed row and resets paging.
                    onRefresh();
                } else {
                    ShopHelper.showApiError(mActivity, data.getJson());
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        loadPage();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        loadPage();
    }
}

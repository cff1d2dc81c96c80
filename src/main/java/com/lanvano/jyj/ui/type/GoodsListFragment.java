/*
 * Shows goods in a list loaded page by page from a query address held in url. It also offers two
 * static helpers that other screens in this package reuse: parseGoods binds a named JSON array to
 * GoodsListItem objects, and showGoodsDetails opens GoodsDetailsActivity after a permission check.
 * onRefresh resets pageno to 1 and onLoadMore advances it, and both go through loadGoods. Its
 * callback replaces rows on page 1, appends them otherwise and enables pull-up loading while the
 * server reports more pages. Between onCreateView and onDestroyView the fragment takes
 * GoodsTopEvent and scrolls to the top when the event's flag is true.
 */
package com.lanvano.jyj.ui.type;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.GoodsListViewAdapter;
import com.lanvano.jyj.bean.GoodsListItem;
import com.lanvano.jyj.bean.GoodsTopEvent;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.custom.MyListEmpty;
import com.lanvano.jyj.custom.XListView;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表（列表样式），由 GoodsListFragmentManager 放入页面：url 为查询地址（排序与筛选已在其中），从第 pageno 页起
 * 分页加载 goods_list；下拉刷新，上拉或点“查看更多”加载下一页；点商品打开商品详情；收到 GoodsTopEvent(true) 回到顶部。
 */
public class GoodsListFragment extends Fragment implements XListView.IXListViewListener {

    /**
     * Must already hold a query string, since curpage and page are appended with '&'.
     */
    public String url;
    /**
     * Start page, which the creator may set; pull-down refresh resets it to 1.
     */
    public int pageno = 1;

    private XListView mListView;
    private MyListEmpty mListEmpty;
    private GoodsListViewAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_list, container, false);
        mListView = (XListView) view.findViewById(R.id.lvGoods);
        mListEmpty = (MyListEmpty) view.findViewById(R.id.myListEmpty);
        mListEmpty.setListEmpty(R.drawable.nc_icon_order, "没有找到符合条件的商品", "建议换个条件，试试看");
        mAdapter = new GoodsListViewAdapter(getActivity(), new ArrayList<GoodsListItem>(), false);
        mListView.setAdapter(mAdapter);
        mListView.setXListViewListener(this);
        // Pull-up loading is off until a reply reports more pages.
        mListView.setPullLoadEnable(false);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // 第 0 行是下拉刷新的头部
                showGoodsDetails(getActivity(), mAdapter.getItem(position - 1).getGoods_id());
            }
        });
        // Registered only while the view exists; unregistered in onDestroyView.
        EventBus.getDefault().register(this);
        loadGoods();
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /** 回到顶部（列表样式显示时） */
    public void onEventMainThread(GoodsTopEvent event) {
        // True marks the list layout; GoodsGridFragment handles false.
        if (event.isTop()) {
            mListView.setSelection(0);
        }
    }

    @Override
    public void onRefresh() {
        // Pull-down restarts at page 1, and the callback then replaces the rows.
        pageno = 1;
        loadGoods();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; the failure branch may undo it.
        pageno++;
        loadGoods();
    }

    private void loadGoods() {
        RemoteDataHandler.asyncDataStringGet(url + "&curpage=" + pageno + "&page=" + Constants.PAGESIZE,
                new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        // The view was destroyed before the reply arrived, so the result is
                        // dropped.
                        if (getView() == null) {
                            return;
                        }
                        mListView.stopRefresh();
                        mListView.stopLoadMore();
                        if (data.getCode() == 200) {
                            // Page 1 replaces the rows, so a refresh after three pages leaves only
                            // the fresh first page.
                            if (pageno == 1) {
                                mAdapter.removeAll();
                            }
                            mAdapter.addAll(parseGoods(data.getJson(), "goods_list"));
                            // The server's has-more flag decides whether pull-up can load again.
                            mListView.setPullLoadEnable(data.isHasMore());
                            mListEmpty.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            // Example: page 4 failing while rows are shown puts pageno back to 3,
                            // so the next pull-up asks for 4 again; with no rows shown, pageno is
                            // kept as it is.
                            if (pageno > 1 && mAdapter.getCount() > 0) {
                                pageno--;
                            }
                            ShopHelper.showApiError(getActivity(), data.getJson());
                        }
                    }
                });
    }

    /** datas 中名为 name 的商品数组 */
    static List<GoodsListItem> parseGoods(String json, String name) {
        // The JSON is parsed as an object, and the array under name is bound to GoodsListItem;
        // this file and the grid fragment use goods_list, and the history screen uses
        // goodsbrowse_list.
        JSONObject datas = JSON.parseObject(json);
        return JSON.parseArray(datas.getString(name), GoodsListItem.class);
    }

    /** 打开商品详情（没有查看商品详情的权限时提示） */
    public static void showGoodsDetails(Context context, String goodsId) {
        // isControl returning true means the action is restricted, so the tip is shown instead of
        // the detail screen.
        if (!UPMSUtil.isControl("goods&goods_detail")) {
            // Only goods_id is passed, so GoodsDetailsActivity uses its plain factory.
            Intent intent = new Intent(context, GoodsDetailsActivity.class);
            intent.putExtra("goods_id", goodsId);
            context.startActivity(intent);
        } else {
            UPMSUtil.showTip(context);
        }
    }
}

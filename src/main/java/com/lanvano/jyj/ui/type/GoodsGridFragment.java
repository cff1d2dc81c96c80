/*
 * Shows goods in a grid loaded page by page from a query address that the creator sets in url,
 * fetching the next page automatically when the grid is scrolled to its end. loadGoods sets the
 * loading flag and requests url plus curpage and page. Its callback appends the rows, records
 * hasMore and toggles the empty view. onScroll starts a request only when hasMore is set and none
 * is pending. Between onCreateView and onDestroyView the fragment listens for GoodsTopEvent and
 * scrolls to the first cell when the event's flag is false.
 */
package com.lanvano.jyj.ui.type;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.GoodsListViewAdapter;
import com.lanvano.jyj.bean.GoodsListItem;
import com.lanvano.jyj.bean.GoodsTopEvent;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.custom.MyListEmpty;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 商品列表（表格样式），由 GoodsListFragmentManager 和店铺首页放入页面：url 为查询地址，从第 pageno 页起分页加载
 * goods_list，滚动到底时加载下一页；点商品打开商品详情；收到 GoodsTopEvent(false) 回到顶部。
 */
public class GoodsGridFragment extends Fragment {

    /**
     * Must already hold a query string, since the paging parameters are appended with '&'; set it
     * before the view is created.
     */
    public String url;
    /**
     * First page to load; creators may start above 1, and scrolling increments it.
     */
    public int pageno = 1;

    private GridView mGridView;
    private MyListEmpty mListEmpty;
    private GoodsListViewAdapter mAdapter;
    /**
     * Taken from the last reply; false until the first page arrives, so scrolling cannot trigger a
     * load before that.
     */
    private boolean hasMore;
    /**
     * True while a request is in flight, so the stream of scroll events cannot request the same
     * page repeatedly.
     */
    private boolean loading;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_grid, container, false);
        mGridView = (GridView) view.findViewById(R.id.gvGoods);
        mListEmpty = (MyListEmpty) view.findViewById(R.id.myListEmpty);
        mListEmpty.setListEmpty(R.drawable.nc_icon_order, "没有找到符合条件的商品", "建议换个条件，试试看");
        mAdapter = new GoodsListViewAdapter(getActivity(), new ArrayList<GoodsListItem>(), true);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The grid has no header row, so the position maps straight to the adapter.
                GoodsListFragment.showGoodsDetails(getActivity(), mAdapter.getItem(position).getGoods_id());
            }
        });
        mGridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 滚到最后一格时加载下一页
                if (hasMore && !loading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    // Example: with 20 cells, first visible 14 and 6 visible, 14 + 6 >= 20, so the
                    // page moves on and the loading flag blocks repeats until the reply arrives.
                    pageno++;
                    loadGoods();
                }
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

    /** 回到顶部（表格样式显示时） */
    public void onEventMainThread(GoodsTopEvent event) {
        // False marks the grid layout; GoodsListFragment handles true.
        if (!event.isTop()) {
            mGridView.setSelection(0);
        }
    }

    private void loadGoods() {
        // Set before the request; the callback clears it first, even when the view is already
        // gone.
        loading = true;
        RemoteDataHandler.asyncDataStringGet(url + "&curpage=" + pageno + "&page=" + Constants.PAGESIZE,
                new RemoteDataHandler.Callback() {
                    @Override
                    public void dataLoaded(ResponseData data) {
                        loading = false;
                        // The view was destroyed before the reply arrived, so the result is
                        // dropped.
                        if (getView() == null) {
                            return;
                        }
                        if (data.getCode() == 200) {
                            // Rows are appended on every page; this fragment has no refresh path
                            // that clears them.
                            mAdapter.addAll(GoodsListFragment.parseGoods(data.getJson(), "goods_list"));
                            hasMore = data.isHasMore();
                            mListEmpty.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                        } else {
                            // An error stops further scroll-triggered loads.
                            hasMore = false;
                            ShopHelper.showApiError(getActivity(), data.getJson());
                        }
                    }
                });
    }
}

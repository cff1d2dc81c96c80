/*
 * Lists a goods item's reviews page by page, together with its good-review percentage and review
 * count. newInstance stores the goods id, and onCreateView binds the summary, the empty text and
 * the list, then loads page 1. onRefresh resets pageno and onLoadMore advances it before calling
 * loadEvaluate. Its callback rewrites the summary on every successful page, replaces rows on page
 * 1, appends them on later pages, and turns pull-up loading on only while the server says more
 * pages exist.
 */
package com.lanvano.jyj.ui.type;

import android.app.Fragment;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.GoodsEvaluateListViewAdapter;
import com.lanvano.jyj.bean.EvaluateInfo;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.custom.XListView;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;

/**
 * 商品的全部评价：好评率与评价人数，评价列表按页取 goods/goods_evaluate，下拉刷新、上拉加载更多。
 */
public class GoodsDetailEvaluateFragment extends Fragment implements XListView.IXListViewListener {

    private static final String ARG_GOODS_ID = "goods_id";

    private String goodsId;
    /**
     * Page of reviews to request next; starts at 1.
     */
    private int pageno = 1;
    private XListView lvEvaluate;
    private TextView tvEvaluateSummary;
    private TextView tvEvaluateEmpty;
    private GoodsEvaluateListViewAdapter adapter;

    public static GoodsDetailEvaluateFragment newInstance(String goodsId) {
        GoodsDetailEvaluateFragment fragment = new GoodsDetailEvaluateFragment();
        Bundle args = new Bundle();
        args.putString(ARG_GOODS_ID, goodsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_goods_detail_evaluate, container, false);
        goodsId = getArguments().getString(ARG_GOODS_ID);
        tvEvaluateSummary = (TextView) layout.findViewById(R.id.tvEvaluateSummary);
        tvEvaluateEmpty = (TextView) layout.findViewById(R.id.tvEvaluateEmpty);
        lvEvaluate = (XListView) layout.findViewById(R.id.lvEvaluate);
        adapter = new GoodsEvaluateListViewAdapter(getActivity());
        lvEvaluate.setAdapter(adapter);
        lvEvaluate.setXListViewListener(this);
        // Stays disabled until the first response reports another page.
        lvEvaluate.setPullLoadEnable(false);
        loadEvaluate();
        return layout;
    }

    private void loadEvaluate() {
        // curpage is the page number and page is the page size, so curpage=2 asks for the second
        // block of PAGESIZE reviews.
        String url = "http://www.shop.example/mobile/index.php?act=goods&op=goods_evaluate&goods_id=" + goodsId
                + "&curpage=" + pageno + "&page=" + Constants.PAGESIZE;
        RemoteDataHandler.asyncDataStringGet(url, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                // Drops a reply that arrives after the fragment has left its activity.
                if (getActivity() == null) {
                    return;
                }
                // Both indicators stop whichever way the request ends.
                lvEvaluate.stopRefresh();
                lvEvaluate.stopLoadMore();
                if (data.getCode() == 200) {
                    JSONObject obj = JSON.parseObject(data.getJson());
                    JSONObject info = obj.getJSONObject("goods_evaluate_info");
                    // The summary is rebuilt from goods_evaluate_info on every successful page;
                    // for example, good_percent 98 and all 120 give 好评率 98%  (120人评价).
                    tvEvaluateSummary.setText("好评率 " + info.getString("good_percent") + "%  (" + info.getString("all") + "人评价)");
                    // Page 1 replaces the reviews and later pages append to them.
                    if (pageno == 1) {
                        adapter.removeAll();
                    }
                    adapter.addAll(JSON.parseArray(obj.getString("goods_eval_list"), EvaluateInfo.class));
                    lvEvaluate.setPullLoadEnable(data.isHasMore());
                    // The empty notice shows only when no reviews are loaded at all; the list
                    // itself stays visible.
                    tvEvaluateEmpty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    // Example: a failed page 3 sets pageno back to 2, so the next pull-up asks for
                    // 3 again.
                    if (pageno > 1) {
                        pageno--;
                    }
                    ShopHelper.showApiError(getActivity(), data.getJson());
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Pull-down restarts paging from the first page.
        pageno = 1;
        loadEvaluate();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; the failure branch undoes it.
        pageno++;
        loadEvaluate();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}

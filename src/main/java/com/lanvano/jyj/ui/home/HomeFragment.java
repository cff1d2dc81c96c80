/*
 * Builds the home screen: a search bar whose hint comes from the application's hot-search name,
 * buttons for search, scan and more brands, a member count strip, a horizontal brand list and two
 * goods views. onCreateView wires the views and creates every adapter with an empty list, then
 * starts two independent requests. loadHomeData fills the brand list and both goods adapters from
 * one home response. loadCount fills the count strip, and only when a member is logged in.
 */
package com.lanvano.jyj.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.GridView;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.adapter.HomeGridViewAdapter;
import com.lanvano.jyj.adapter.HomeScrollAdapter;
import com.lanvano.jyj.adapter.HomeShopsAdapter;
import com.lanvano.jyj.bean.HomeCountEntity;
import com.lanvano.jyj.bean.NewHomeData;
import com.lanvano.jyj.bracode.ui.CaptureActivity;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.http.HttpUtil;
import com.lanvano.jyj.core.http.JsonCallBack;
import com.lanvano.jyj.core.parse.JsonMananger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页：搜索栏与扫一扫、会员的订单/合同/待确认合同/收藏数量、推荐品牌、推荐商品。
 */
public class HomeFragment extends Fragment {

    private MyShopApplication myApplication;
    private LinearLayout llCount;
    private TextView tvOrderCount, tvContractCount, tvAssureCount, tvFavCount;
    /**
     * Final and shared with shopsAdapter, so it is cleared and refilled in place before the
     * adapter is told to redraw; a new list object would not reach the adapter.
     */
    private final List<NewHomeData.DatasBean.BrandListBean> brandList = new ArrayList<>();
    private HomeShopsAdapter shopsAdapter;
    private HomeGridViewAdapter gridViewAdapter;
    private HomeScrollAdapter scrollAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_home, container, false);
        myApplication = (MyShopApplication) getActivity().getApplicationContext();

        TextView tvSearch = (TextView) layout.findViewById(R.id.tvSearch);
        String searchHotName = myApplication.getSearchHotName();
        // An empty hot-search name falls back to the default search text resource.
        if (TextUtils.isEmpty(searchHotName)) {
            tvSearch.setHint(R.string.default_search_text);
        } else {
            tvSearch.setHint(searchHotName);
        }
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }
        });
        layout.findViewById(R.id.btnCamera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CaptureActivity.class));
            }
        });
        layout.findViewById(R.id.tvMoreBrand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreBrandActivity.launch(getActivity());
            }
        });

        llCount = (LinearLayout) layout.findViewById(R.id.llCount);
        tvOrderCount = (TextView) layout.findViewById(R.id.tvOrderCount);
        tvContractCount = (TextView) layout.findViewById(R.id.tvContractCount);
        tvAssureCount = (TextView) layout.findViewById(R.id.tvAssureCount);
        tvFavCount = (TextView) layout.findViewById(R.id.tvFavCount);

        RecyclerView rvBrand = (RecyclerView) layout.findViewById(R.id.rvBrand);
        rvBrand.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        shopsAdapter = new HomeShopsAdapter(getActivity(), brandList);
        rvBrand.setAdapter(shopsAdapter);
        // Both goods adapters start empty and receive their data later through setList.
        gridViewAdapter = new HomeGridViewAdapter(getActivity(), new ArrayList<NewHomeData.DatasBean.GoodsListBean.GoodsBean>());
        ((GridView) layout.findViewById(R.id.gvGoods)).setAdapter(gridViewAdapter);
        scrollAdapter = new HomeScrollAdapter(getActivity(), new ArrayList<NewHomeData.DatasBean.GoodsListBean>());
        ((ListView) layout.findViewById(R.id.lvHomeScroll)).setAdapter(scrollAdapter);

        // The two requests may finish in either order; each callback touches only its own views.
        loadHomeData();
        loadCount();
        return layout;
    }

    /** 首页数据：推荐品牌与各组推荐商品 */
    private void loadHomeData() {
        HttpUtil.doPost(Constants.URL_HOME, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                NewHomeData homeData = JsonMananger.jsonToBean(result, NewHomeData.class);
                // An unparsable response, or one without datas, is ignored without a message,
                // leaving what is shown.
                if (homeData == null || homeData.getDatas() == null) {
                    return;
                }
                brandList.clear();
                // A missing brand list still clears the old brands.
                if (homeData.getDatas().getBrand_list() != null) {
                    brandList.addAll(homeData.getDatas().getBrand_list());
                }
                shopsAdapter.notifyDataSetChanged();
                // The grid gets every goods item of every group in one flat list, while the
                // scrolling list gets the groups themselves; groups holding 3 and 2 goods give the
                // grid 5 items and the scroll list 2 rows.
                List<NewHomeData.DatasBean.GoodsListBean.GoodsBean> goods = new ArrayList<>();
                List<NewHomeData.DatasBean.GoodsListBean> goodsList = homeData.getDatas().getGoods_list();
                // A missing goods list counts as empty, so both goods views are cleared rather
                // than kept.
                if (goodsList == null) {
                    goodsList = new ArrayList<>();
                }
                for (NewHomeData.DatasBean.GoodsListBean group : goodsList) {
                    if (group.getGoods() != null) {
                        goods.addAll(group.getGoods());
                    }
                }
                gridViewAdapter.setList(goods);
                scrollAdapter.setList(goodsList);
            }

            @Override
            public void onFailed(Exception e) {
                // Only the home request shows a failure message; a failed count request stays
                // silent.
                ShopHelper.showMessage(getActivity(), "网络连接失败，请稍后重试");
            }
        });
    }

    /** 会员的订单、合同、待确认合同与收藏数量；未登录时不显示 */
    public void loadCount() {
        // Public, and each call reads the current login key, so calling it again reflects a login
        // or logout.
        String loginKey = myApplication.getLoginKey();
        // Without a login key the strip is hidden and no request is made.
        if (TextUtils.isEmpty(loginKey)) {
            llCount.setVisibility(View.GONE);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("key", loginKey);
        HttpUtil.doPost(Constants.URL_CORNER, params, new JsonCallBack() {
            @Override
            public void onSuccess(String result) {
                HomeCountEntity count = JsonMananger.jsonToBean(result, HomeCountEntity.class);
                if (count == null || count.getDatas() == null) {
                    return;
                }
                HomeCountEntity.DatasBean datas = count.getDatas();
                // Orders and contracts show two numbers joined by a slash, the first from
                // order_count or contracts_count and the second from the matching _all total; the
                // assure and favourite counts are single numbers.
                tvOrderCount.setText(ShopHelper.showQaun(datas.getOrder_count()) + "/" + ShopHelper.showQaun(datas.getOrder_count_all()));
                tvContractCount.setText(ShopHelper.showQaun(datas.getContracts_count()) + "/" + ShopHelper.showQaun(datas.getContracts_count_all()));
                tvAssureCount.setText(ShopHelper.showQaun(datas.getHt_assure_count()));
                tvFavCount.setText(ShopHelper.showQaun(datas.getFav_count_sum()));
                // The strip becomes visible only after a successful parse, so a failed or empty
                // response leaves its previous visibility.
                llCount.setVisibility(View.VISIBLE);
            }

            // Failures are ignored, leaving the strip as it was.
            @Override
            public void onFailed(Exception e) {
            }
        });
    }
}

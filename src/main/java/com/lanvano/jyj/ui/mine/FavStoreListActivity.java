package com.lanvano.jyj.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.BaseActivity;
import com.lanvano.jyj.R;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.MyShopApplication;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.utils.ToolImage;
import com.lanvano.jyj.custom.XListView;
import com.lanvano.jyj.http.RemoteDataHandler;
import com.lanvano.jyj.http.ResponseData;
import com.lanvano.jyj.ui.store.StoreInFoActivity;
import com.lanvano.jyj.ui.type.GoodsBrowseActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 我的收藏——店铺：收藏的店铺分页列表（member_favorites_store/favorites_list），点一行打开店铺，
 * "取消收藏"将其移出收藏；顶部标签切换到收藏的订单、足迹、商品和合同。
 */
public class FavStoreListActivity extends BaseActivity implements XListView.IXListViewListener {

    private MyShopApplication mApplication;
    private XListView listViewID;
    private BaseListAdapter<JSONObject> mAdapter;
    private int currentPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fav_list_view);
        mApplication = (MyShopApplication) getApplicationContext();
        setTabButton();
        setCommonHeader("我的收藏");
        setListEmpty(R.drawable.nc_icon_fav_goods, "您还没有收藏任何店铺", "可以去看看哪些店铺");

        listViewID = (XListView) findViewById(R.id.listViewID);
        mAdapter = new BaseListAdapter<JSONObject>(mActivity, new ArrayList<JSONObject>()) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_fav_item, null);
                }
                JSONObject store = list.get(position);
                ToolImage.loadSmallImage(store.getString("store_avatar_url"), (ImageView) convertView.findViewById(R.id.ivFavImage));
                ((TextView) convertView.findViewById(R.id.tvFavName)).setText(store.getString("store_name"));
                ((TextView) convertView.findViewById(R.id.tvFavDesc)).setText(store.getString("area_info"));
                return convertView;
            }
        };
        mAdapter.setOnInViewClickListener(R.id.btnFavDel, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, Object values) {
                if (!UPMSUtil.isControlTip(mActivity, UPMSUtil.FUNCTION_PART_56)) {
                    delFav(((JSONObject) values).getString("store_id"));
                }
            }
        });
        listViewID.setAdapter(mAdapter);
        listViewID.setXListViewListener(this);
        listViewID.setPullLoadEnable(false);
        listViewID.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object store = parent.getItemAtPosition(position);
                if (store instanceof JSONObject && !UPMSUtil.isControlTip(mActivity, UPMSUtil.FUNCTION_PART_54)) {
                    Intent intent = new Intent(mActivity, StoreInFoActivity.class);
                    intent.putExtra("store_id", ((JSONObject) store).getString("store_id"));
                    startActivity(intent);
                }
            }
        });
        mLoadingDialog.show();
        loadFavorites();
    }

    /** 标签：当前为店铺；其他标签打开对应页面并关闭本页，无权限的标签变灰不可点 */
    private void setTabButton() {
        Button btnOrder = (Button) findViewById(R.id.btn_order);
        Button btnRecder = (Button) findViewById(R.id.btn_recder);
        Button btnShop = (Button) findViewById(R.id.btn_shop);
        Button btnGoods = (Button) findViewById(R.id.btn_goods);
        Button btnContract = (Button) findViewById(R.id.btn_contract);
        btnShop.setActivated(true);
        View.OnClickListener open = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Class<?> target = v.getId() == R.id.btn_order ? FavOrderListActivity.class
                        : v.getId() == R.id.btn_recder ? GoodsBrowseActivity.class
                        : v.getId() == R.id.btn_goods ? FavGoodsListActivity.class : FavContractListActivity.class;
                startActivity(new Intent(mActivity, target));
                //去除切换动画
                overridePendingTransition(0, 0);
                finish();
            }
        };
        btnOrder.setOnClickListener(open);
        btnRecder.setOnClickListener(open);
        btnGoods.setOnClickListener(open);
        btnContract.setOnClickListener(open);
        UPMSUtil.rightFavBtn(mActivity, btnOrder, btnContract, btnGoods, btnShop, btnRecder);
    }

    private void loadFavorites() {
        String url = Constants.URL_STORE_FAV_LIST + "&curpage=" + currentPage + "&page=" + Constants.PAGESIZE;
        RemoteDataHandler.asyncLoginPostDataString(url, new HashMap<String, String>(), mApplication, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                mLoadingDialog.cancel();
                listViewID.stopRefresh();
                listViewID.stopLoadMore();
                if (data.getCode() == 200) {
                    listViewID.setPullLoadEnable(data.isHasMore());
                    if (currentPage == 1) {
                        mAdapter.removeAll();
                    }
                    mAdapter.addAll(JSON.parseObject(data.getJson()).getJSONArray("favorites_list").toJavaList(JSONObject.class));
                    findViewById(R.id.myListEmpty).setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    ShopHelper.showApiError(mActivity, data.getJson());
                }
            }
        });
    }

    /** 取消收藏该店铺，成功后重新加载第一页 */
    private void delFav(String storeId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("store_id", storeId);
        RemoteDataHandler.asyncLoginPostDataString(Constants.URL_STORE_DELETE, params, mApplication, new RemoteDataHandler.Callback() {
            @Override
            public void dataLoaded(ResponseData data) {
                if (data.getCode() == 200) {
                    ShopHelper.showMessage(mActivity, R.string.collection_no);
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
        loadFavorites();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        loadFavorites();
    }
}

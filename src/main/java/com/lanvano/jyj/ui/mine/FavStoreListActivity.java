/*
 * Favourite-stores tab. Each row is a fastjson JSONObject from the reply's "favorites_list", shown
 * with its avatar, name and area. Tapping a row opens StoreInFoActivity with its store_id. The
 * row's delete button cancels the favourite through the base delFav, which reloads page 1 on
 * success. Both actions first go through UPMSUtil.isControlTip with their own right and stop when
 * it returns true.
 */
package com.lanvano.jyj.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanvano.jyj.R;
import com.lanvano.jyj.common.Constants;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.utils.ToolImage;
import com.lanvano.jyj.ui.store.StoreInFoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏——店铺：收藏的店铺分页列表（member_favorites_store/favorites_list），点一行打开店铺，
 * "取消收藏"将其移出收藏；顶部标签切换到收藏的订单、足迹、商品和合同。
 */
public class FavStoreListActivity extends FavListActivity<JSONObject> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTabButton(mActivity, R.id.btn_shop);
        setListEmpty(R.drawable.nc_icon_fav_goods, "您还没有收藏任何店铺", "可以去看看哪些店铺");

        mAdapter = new BaseListAdapter<JSONObject>(mActivity, new ArrayList<JSONObject>()) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // Inflating with a null parent leaves the row without the list's layout
                    // params. A recycled row is reused as is, and every field is overwritten
                    // below.
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_fav_item, null);
                }
                JSONObject store = list.get(position);
                ToolImage.loadSmallImage(store.getString("store_avatar_url"), (ImageView) convertView.findViewById(R.id.ivFavImage));
                ((TextView) convertView.findViewById(R.id.tvFavName)).setText(store.getString("store_name"));
                ((TextView) convertView.findViewById(R.id.tvFavDesc)).setText(store.getString("area_info"));
                return convertView;
            }
        };
        // The adapter sends clicks on btnFavDel inside a row here, with values holding that row's
        // JSONObject.
        mAdapter.setOnInViewClickListener(R.id.btnFavDel, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, Object values) {
                // When isControlTip returns true for the store-delete right, no request is sent.
                if (!UPMSUtil.isControlTip(mActivity, UPMSUtil.MEMBER_FAVORITES_STORE_FAVORITES_DEL)) {
                    delFav(Constants.URL_STORE_DELETE, "store_id", ((JSONObject) values).getString("store_id"));
                }
            }
        });
        listViewID.setAdapter(mAdapter);
        listViewID.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The instanceof check skips any position whose item is not a store row.
                Object store = parent.getItemAtPosition(position);
                if (store instanceof JSONObject && !UPMSUtil.isControlTip(mActivity, UPMSUtil.STORE_STORE_INFO)) {
                    Intent intent = new Intent(mActivity, StoreInFoActivity.class);
                    intent.putExtra("store_id", ((JSONObject) store).getString("store_id"));
                    startActivity(intent);
                }
            }
        });
        mLoadingDialog.show();
        loadPage();
    }

    @Override
    protected String listUrl() {
        return Constants.URL_STORE_FAV_LIST;
    }

    @Override
    protected List<JSONObject> parseList(String json) {
        // toJavaList turns the array into a list of JSONObject rows without mapping them to a
        // bean.
        return JSON.parseObject(json).getJSONArray("favorites_list").toJavaList(JSONObject.class);
    }
}

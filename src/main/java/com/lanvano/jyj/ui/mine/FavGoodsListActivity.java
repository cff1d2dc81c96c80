/*
 * Shows the favourite-goods tab of the favourites screens on the FavListActivity base, which
 * provides the list view, the adapter field, delFav and loadPage. listUrl and parseList are
 * overridden for the base class's paged loading. Each row is a raw JSONObject shown with its
 * image, name and price.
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
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.utils.ToolImage;
import com.lanvano.jyj.ui.type.GoodsDetailsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏——商品：收藏的商品分页列表（member_favorites/favorites_list），点一行打开商品详情，
 * "取消收藏"将其移出收藏；顶部标签切换到收藏的订单、足迹、店铺和合同。
 */
public class FavGoodsListActivity extends FavListActivity<JSONObject> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTabButton(mActivity, R.id.btn_goods);
        setListEmpty(R.drawable.nc_icon_fav_goods, "您还没有收藏任何商品", "可以去看看哪些想要买的");

        mAdapter = new BaseListAdapter<JSONObject>(mActivity, new ArrayList<JSONObject>()) {
            @Override
            public View bindView(int position, View convertView, ViewGroup parent) {
                // A recycled row view is reused, so only new rows are inflated.
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_fav_item, null);
                }
                // Fields are read straight from each JSONObject by name, and a missing field gives
                // null to the view.
                JSONObject goods = list.get(position);
                ToolImage.loadSmallImage(goods.getString("goods_image_url"), (ImageView) convertView.findViewById(R.id.ivFavImage));
                ((TextView) convertView.findViewById(R.id.tvFavName)).setText(goods.getString("goods_name"));
                ((TextView) convertView.findViewById(R.id.tvFavDesc)).setText("¥" + ShopHelper.isEmpty(goods.getString("goods_price")));
                return convertView;
            }
        };
        mAdapter.setOnInViewClickListener(R.id.btnFavDel, new BaseListAdapter.onInternalClickListener() {
            @Override
            public void OnClickListener(View parentV, View v, Integer position, Object values) {
                // The delete request is sent only when isControlTip returns false for the
                // favourite-delete permission, and it is keyed by the row's fav_id.
                if (!UPMSUtil.isControlTip(mActivity, UPMSUtil.MEMBER_FAVORITES_FAVORITES_DEL)) {
                    delFav(Constants.URL_FAVORITES_DELETE, "fav_id", ((JSONObject) values).getString("fav_id"));
                }
            }
        });
        listViewID.setAdapter(mAdapter);
        listViewID.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition accounts for any header rows, and the instanceof check ignores
                // positions whose item is not a favourite row.
                Object goods = parent.getItemAtPosition(position);
                if (goods instanceof JSONObject) {
                    Intent intent = new Intent(mActivity, GoodsDetailsActivity.class);
                    intent.putExtra("goods_id", ((JSONObject) goods).getString("goods_id"));
                    startActivity(intent);
                }
            }
        });
        // The first page is requested as soon as the adapter is attached.
        mLoadingDialog.show();
        loadPage();
    }

    @Override
    protected String listUrl() {
        return Constants.URL_FAVORITES_LIST;
    }

    @Override
    protected List<JSONObject> parseList(String json) {
        // The json passed in must be an object holding a favorites_list array; each element is
        // kept as a JSONObject rather than mapped to a bean.
        return JSON.parseObject(json).getJSONArray("favorites_list").toJavaList(JSONObject.class);
    }
}

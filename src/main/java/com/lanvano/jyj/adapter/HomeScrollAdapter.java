/*
 * Fills the home-page scrolling row. Each list entry is a goods group, and only the first goods
 * item of each group is shown: its picture, name, price, and the market price struck through. No
 * click handling is attached here.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.NewHomeData;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.utils.ToolImage;

import java.util.List;

public class HomeScrollAdapter extends BaseListAdapter<NewHomeData.DatasBean.GoodsListBean> {
    public HomeScrollAdapter(Context context, List<NewHomeData.DatasBean.GoodsListBean> list) {
        super(context, list);
    }

    /**
     * Reuses convertView when the list passes one and inflates item_home_scroll only for a new
     * row.
     */
    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_scroll,null);
        }

        ImageView ivGoodsPic = (ImageView) convertView.findViewById(R.id.ivGoodsPic);
        TextView tvGoodsName = (TextView) convertView.findViewById(R.id.tvGoodsName);
        TextView tvGoodsPrice = (TextView) convertView.findViewById(R.id.tvGoodsPrice);
        TextView tvShopPrice = (TextView) convertView.findViewById(R.id.tvShopPrice);

        NewHomeData.DatasBean.GoodsListBean data = list.get(position);
        // Only element 0 is used, so each group must hold at least one goods item; get(0) on an
        // empty list throws IndexOutOfBoundsException.
        NewHomeData.DatasBean.GoodsListBean.GoodsBean goods = data.getGoods().get(0);

        // The picture path is prefixed with the server upload folder and loaded at 110 by 110, the
        // same way as the home grid.
        ToolImage.loadBigImage("http://www.shop.example/data/upload/" + goods.getGoods_pic(), ivGoodsPic, 110, 110);
        tvGoodsName.setText(goods.getGoods_name());
        tvGoodsPrice.setText("¥" + goods.getGoods_price());
        tvShopPrice.setText("¥" + goods.getMarket_price());
        // ORs in the strike-through flag so the market price shows crossed out and the paint's
        // other flags stay set.
        tvShopPrice.getPaint().setFlags(tvShopPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        return convertView;
    }
}

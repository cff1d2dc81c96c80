/*
 * Fills the home-page goods grid with at most eight cells. Each cell shows the goods picture,
 * name, price, and the market price struck through. Tapping a cell opens GoodsDetailsActivity for
 * that goods_id, unless UPMSUtil.isControl returns true for the goods-detail key, in which case
 * UPMSUtil.showTip runs instead.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.NewHomeData;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.utils.ToolImage;
import com.lanvano.jyj.ui.type.GoodsDetailsActivity;

import java.util.List;

public class HomeGridViewAdapter extends BaseListAdapter<NewHomeData.DatasBean.GoodsListBean.GoodsBean> {
    public HomeGridViewAdapter(Context context, List<NewHomeData.DatasBean.GoodsListBean.GoodsBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_home_gridview,null);
        }

        ImageView ivGoodsPic = (ImageView) convertView.findViewById(R.id.ivGoodsPic);
        TextView tvGoodsName = (TextView) convertView.findViewById(R.id.tvGoodsName);
        TextView tvGoodsPrice = (TextView) convertView.findViewById(R.id.tvGoodsPrice);
        TextView tvShopPrice = (TextView) convertView.findViewById(R.id.tvShopPrice);

        final NewHomeData.DatasBean.GoodsListBean.GoodsBean data = list.get(position);

        // The stored goods_pic is a path relative to the server's upload folder, so it is prefixed
        // here and loaded at 110 by 110.
        ToolImage.loadBigImage("http://www.shop.example/data/upload/" + data.getGoods_pic(), ivGoodsPic, 110, 110);
        tvGoodsName.setText(data.getGoods_name());
        tvGoodsPrice.setText("¥" + data.getGoods_price());
        tvShopPrice.setText("¥" + data.getMarket_price());
        // ORs in the strike-through flag so the paint's other flags, such as anti-aliasing, are
        // kept.
        tvShopPrice.getPaint().setFlags(tvShopPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isControl returning true blocks navigation; only false lets the detail screen
                // open.
                if(!UPMSUtil.isControl("goods&goods_detail")) {
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtra("goods_id", data.getGoods_id());
                    mContext.startActivity(intent);
                }else{
                    UPMSUtil.showTip(mContext);
                }
            }
        });
        return convertView;
    }

    @Override
    public int getCount() {
        // Caps the grid at eight cells. A list of 12 goods shows 8, and a list of 5 shows 5.
        return list.size() <= 8?list.size():8;
    }
}

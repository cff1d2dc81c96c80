/*
 * Binds goods to either grid cells or list rows, chosen by the grid flag, and fills in image,
 * name, promotion price and sales count. Both layouts must have the same four view ids, since
 * binding is shared.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.GoodsListItem;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.utils.ToolImage;

import java.util.List;

/**
 * 商品列表：图片、名称、价格和销量；grid 为 true 时按表格的格子排版（商品表格、店铺首页），否则按列表的行。
 */
public class GoodsListViewAdapter extends BaseListAdapter<GoodsListItem> {

    /**
     * Final, so all rows in one adapter use the same layout and recycled views always fit.
     */
    private final boolean grid;

    public GoodsListViewAdapter(Context context, List<GoodsListItem> list, boolean grid) {
        super(context, list);
        this.grid = grid;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(
                    grid ? R.layout.gridview_goods_item : R.layout.listview_goods_item, parent, false);
        }
        GoodsListItem goods = list.get(position);
        ImageView ivGoodsImage = (ImageView) convertView.findViewById(R.id.ivGoodsImage);
        TextView tvGoodsName = (TextView) convertView.findViewById(R.id.tvGoodsName);
        TextView tvGoodsPrice = (TextView) convertView.findViewById(R.id.tvGoodsPrice);
        TextView tvGoodsSale = (TextView) convertView.findViewById(R.id.tvGoodsSale);
        ToolImage.loadSmallImage(goods.getGoods_image_url(), ivGoodsImage);
        tvGoodsName.setText(goods.getGoods_name());
        // The text_rmb string followed by the promotion price.
        tvGoodsPrice.setText(mContext.getString(R.string.text_rmb) + goods.getGoods_promotion_price());
        // A sales count of 12 shows as 已售12.
        tvGoodsSale.setText("已售" + goods.getGoods_salenum());
        return convertView;
    }
}

/*
 * Binds one spec's values to item_goods_spec cells and marks as selected the value that matches
 * the goodsId given through setGoodsId.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.GoodsSpec;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.List;

/**
 * 一种规格的规格值格子；当前商品（goodsId）选中的规格值标为选中。
 */
public class GoodsSpecAdapter extends BaseListAdapter<GoodsSpec> {

    /**
     * Null until setGoodsId is called; while it is null, no cell is marked selected.
     */
    private String goodsId;

    public GoodsSpecAdapter(Context context, List<GoodsSpec> list) {
        super(context, list);
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_spec, null);
        }
        GoodsSpec data = list.get(position);
        TextView tvSpecName = (TextView) convertView.findViewById(R.id.tvSpecName);
        tvSpecName.setText(data.getSpecName());
        // Selected only when the item is flagged selected and its spec goods id equals goodsId;
        // the null check keeps equals from being called on a missing id.
        tvSpecName.setSelected(data.isSelect() && goodsId != null && goodsId.equals(data.getSpecGood()));
        return convertView;
    }
}

/*
 * Binds gifts to item_goods_gift rows, showing each gift's name and amount on one line.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.GiftArrayList;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.ArrayList;

/**
 * 商品赠品列表：赠品名称与数量。
 */
public class GiftListViewAdapter extends BaseListAdapter<GiftArrayList> {

    public GiftListViewAdapter(Context context) {
        // Starts empty; this class has no setter, so the data comes in through BaseListAdapter's
        // setList.
        super(context, new ArrayList<GiftArrayList>());
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_gift, null);
        }
        // Name and amount share one TextView; a gift named 杯子 with amount 2 shows as 杯子 ×2.
        GiftArrayList data = list.get(position);
        ((TextView) convertView.findViewById(R.id.tvGiftName)).setText(data.getGift_goodsname() + " ×" + data.getGift_amount());
        return convertView;
    }
}

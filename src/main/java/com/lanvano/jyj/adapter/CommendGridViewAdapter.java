/*
 * Binds recommended goods to item_goods_commend grid cells, each with a small image, the name and
 * the promotion price.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.CommendList;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.utils.ToolImage;

import java.util.ArrayList;

/**
 * 店铺推荐商品的格子：图片、名称与价格。
 */
public class CommendGridViewAdapter extends BaseListAdapter<CommendList> {

    public CommendGridViewAdapter(Context context) {
        // Starts empty; setCommendLists supplies the data later.
        super(context, new ArrayList<CommendList>());
    }

    public void setCommendLists(ArrayList<CommendList> commendLists) {
        setList(commendLists);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_commend, null);
        }
        CommendList data = list.get(position);
        // The image goes through ToolImage's small-image loader; the price below is the promotion
        // price after a yuan sign, so 12.50 shows as ¥12.50.
        ToolImage.loadSmallImage(data.getGoods_image_url(), (ImageView) convertView.findViewById(R.id.ivCommendImage));
        ((TextView) convertView.findViewById(R.id.tvCommendName)).setText(data.getGoods_name());
        ((TextView) convertView.findViewById(R.id.tvCommendPrice)).setText("¥" + data.getGoods_promotion_price());
        return convertView;
    }
}

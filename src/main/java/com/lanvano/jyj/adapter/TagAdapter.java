/*
 * Inflates one row per goods spec showing its name. Through OnInitSelectedPosition, a host view
 * can ask which positions start out selected, and the answer comes from each spec's isSelect flag.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.GoodsSpec;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.custom.OnInitSelectedPosition;

import java.util.List;

/**
 * 类说明：商品规格适配器
 */
public class TagAdapter extends BaseListAdapter<GoodsSpec> implements OnInitSelectedPosition {

    public TagAdapter(Context context, List<GoodsSpec> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_spec_attr, null);
        }
        GoodsSpec data = list.get(position);
        LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.llytSpec);
        TextView tvSpec = (TextView) convertView.findViewById(R.id.tvSpec);
        tvSpec.setText(data.getSpecName());
        return convertView;
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // Reads the isSelect field of the spec at position directly, so position must lie within
        // the list.
        return list.get(position).isSelect;
    }
}

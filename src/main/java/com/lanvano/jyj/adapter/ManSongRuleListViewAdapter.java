/*
 * Builds one sentence per spend-and-save rule and shows it in item_goods_mansong_rule rows.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ManSongRules;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.ArrayList;

/**
 * 满即送规则列表：满多少元减多少元，有礼品时加上送的礼品。
 */
public class ManSongRuleListViewAdapter extends BaseListAdapter<ManSongRules> {

    public ManSongRuleListViewAdapter(Context context) {
        super(context, new ArrayList<ManSongRules>());
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_mansong_rule, null);
        }
        ManSongRules data = list.get(position);
        // A price of 100 and a discount of 10 give 满100元，立减现金10元.
        String rule = "满" + data.getPrice() + "元，立减现金" + data.getDiscount() + "元";
        // The gift part is added only when the gift name is neither empty nor the literal text
        // null.
        if (!TextUtils.isEmpty(data.getMansong_goods_name()) && !data.getMansong_goods_name().equals("null")) {
            rule += "，送礼品" + data.getMansong_goods_name();
        }
        ((TextView) convertView.findViewById(R.id.tvManSongRule)).setText(rule);
        return convertView;
    }
}

/*
 * Binds one log entry of a bill check into a row of labelled texts: two info strings, member name,
 * phone, time and content, plus a real-name label chosen from the first info string.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.RecDetailEntity;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.List;

/**
 * 验单（下）
 */
public class SeeBillManagersAdapter extends BaseListAdapter<RecDetailEntity.DatasBean.LogInfoBean> {

    public SeeBillManagersAdapter(Context context, List<RecDetailEntity.DatasBean.LogInfoBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_see_bill_manager, null);
        }
        RecDetailEntity.DatasBean.LogInfoBean data = list.get(position);

        TextView tvInfo = (TextView) convertView.findViewById(R.id.tvInfo);
        TextView tvInfoName = (TextView) convertView.findViewById(R.id.tvInfoName);
        TextView tvMemberName = (TextView) convertView.findViewById(R.id.tvMemberName);
        TextView tvTName = (TextView) convertView.findViewById(R.id.tvTName);
        TextView tvPhone = (TextView) convertView.findViewById(R.id.tvPhone);
        TextView tvTime = (TextView) convertView.findViewById(R.id.tvTime);
        TextView tvContent = (TextView) convertView.findViewById(R.id.tvContent);


        // Trimmed id_info1 equal to the seller-name label selects the seller real-name label; any
        // other value, including an empty one, selects the buyer label. getId_info1() must not be
        // null, or trim() throws.
        if (data.getId_info1().trim().equals("卖家名称：")) {
            tvTName.setText("卖家实名：");
        } else {
            tvTName.setText("买家实名：");
        }

        tvInfo.setText(data.getId_info1());
        tvInfoName.setText(data.getId_info2());
        tvMemberName.setText(data.getMember_name());
        tvPhone.setText(data.getPhone());
        tvTime.setText(data.getTime());
        tvContent.setText(data.getContent());
        return convertView;
    }
}

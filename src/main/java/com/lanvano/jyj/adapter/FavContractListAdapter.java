/*
 * Binds consumption records into rows of the listview_consumption_record_item layout, showing
 * consume time, amount with a yen sign, and the remark. Views are found again on each bind because
 * convertView may be reused.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ConsumeEntity;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.List;

public class FavContractListAdapter extends BaseListAdapter<ConsumeEntity.DatasBean> {
    public FavContractListAdapter(Context context, List<ConsumeEntity.DatasBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_consumption_record_item, null);
        }
        final ConsumeEntity.DatasBean data = list.get(position);
        TextView tvAddTimeText = (TextView) convertView.findViewById(R.id.tvAddTimeText);
        TextView tvAvAmount = (TextView) convertView.findViewById(R.id.tvAvAmount);
        TextView tvDesc = (TextView) convertView.findViewById(R.id.tvDesc);
        TextView tvContractNum = (TextView) convertView.findViewById(R.id.tvContractNum);
        tvAddTimeText.setText(data.getConsume_time());
        // The amount string is shown as received, with only the currency sign put in front.
        tvAvAmount.setText("¥"+data.getConsume_amount());
        tvDesc.setText(data.getConsume_time());
        tvContractNum.setText(data.getConsume_remark());
        return convertView;
    }
}

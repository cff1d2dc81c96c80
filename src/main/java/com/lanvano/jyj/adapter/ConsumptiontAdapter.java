/*
 * Binds consumption records into rows of listview_consumption_record_item, showing each record's
 * time, its amount after a yen sign, and its remark. BaseListAdapter supplies mContext and list
 * and calls bindView per position. A row is inflated only when the list passes none to reuse.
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

public class ConsumptiontAdapter extends BaseListAdapter<ConsumeEntity.DatasBean> {
    public ConsumptiontAdapter(Context context, List<ConsumeEntity.DatasBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_consumption_record_item, null);
        }
        ConsumeEntity.DatasBean datasBean=list.get(position);
        TextView tvAddTimeText=(TextView) convertView.findViewById(R.id.tvAddTimeText);
        TextView tvAvAmount=(TextView) convertView.findViewById(R.id.tvAvAmount);
        TextView tvContractNum=(TextView) convertView.findViewById(R.id.tvContractNum);
        tvAddTimeText.setText(datasBean.getConsume_time());
        // The amount string is shown exactly as the record holds it, so "35" becomes "¥35".
        tvAvAmount.setText("¥"+datasBean.getConsume_amount());
        // The remark, not a contract number, is what fills the tvContractNum view.
        tvContractNum.setText(datasBean.getConsume_remark());
        return convertView;
    }
}

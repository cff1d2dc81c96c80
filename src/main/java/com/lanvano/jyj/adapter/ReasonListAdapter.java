package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.Reason;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.List;

/**
 * 退款、退货原因列表（ReasonDialog）：每行一个原因。
 */
public class ReasonListAdapter extends BaseListAdapter<Reason> {

    public ReasonListAdapter(Context context, List<Reason> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_text, null);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        tvName.setText(list.get(position).getReason_info());
        return convertView;
    }
}

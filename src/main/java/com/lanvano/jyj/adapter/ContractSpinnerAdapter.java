package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.List;

/**
 * 底部选择框的文字列表：每行显示一个选项。
 */
public class ContractSpinnerAdapter extends BaseListAdapter<String> {

    public ContractSpinnerAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_contract_spinner, null);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        tvName.setText(list.get(position));
        return convertView;
    }
}

package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.BillSelectInvEntity;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.List;

/**
 * 开票选择订单时按合同筛选的底部选择框：每行显示一个合同的名称。
 */
public class BillSelectOrdSpinnerAdapter extends BaseListAdapter<BillSelectInvEntity.ContractsBean> {

    public BillSelectOrdSpinnerAdapter(Context context, List<BillSelectInvEntity.ContractsBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_contract_spinner, null);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        tvName.setText(list.get(position).getContracts_name());
        return convertView;
    }
}

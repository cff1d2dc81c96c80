/*
 * Binds one row per store contract summary, copying each amount or ratio string from the bean into
 * its own TextView without formatting. The state label is hidden on every row. Child views are
 * looked up again on each bind because convertView may be reused.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ContractList;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.List;

public class ContractStoreAdapter extends BaseListAdapter<ContractList.DatasBean> {
    /**
     * 构造方法
     *
     * @param context  上下文
     * @param list     数据源
     */
    public ContractStoreAdapter(Context context, List<ContractList.DatasBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_contract_store, null);
        }
        TextView tv_company = (TextView) convertView.findViewById(R.id.tv_company);
        TextView tv_yse = (TextView) convertView.findViewById(R.id.tv_yse);
        TextView tv_zhk = (TextView) convertView.findViewById(R.id.tv_zhk);
        TextView tv_xye = (TextView) convertView.findViewById(R.id.tv_xye);
        TextView tv_htye = (TextView) convertView.findViewById(R.id.tv_htye);
        TextView tv_sxb = (TextView) convertView.findViewById(R.id.tv_sxb);
        TextView tv_yfye = (TextView) convertView.findViewById(R.id.tv_yfye);
        TextView tv_xyb = (TextView) convertView.findViewById(R.id.tv_xyb);
        TextView tv_cz = (TextView) convertView.findViewById(R.id.tv_cz);
        TextView tv_state = (TextView) convertView.findViewById(R.id.tv_state);
        ContractList.DatasBean data = list.get(position);
        // Hidden unconditionally; this adapter never shows the state label.
        tv_state.setVisibility(View.GONE);
        tv_company.setText(data.getStore_name());
        // Values are shown exactly as the bean's strings, so any number formatting must already be
        // present in the data.
        tv_yse.setText(data.getReceivable_sum());
        tv_zhk.setText(data.getGoods_money_sum());
        tv_xye.setText(data.getCredit_amount_sum());
        tv_htye.setText(data.getCredit_available());
        tv_sxb.setText(data.getOn_credit());
        tv_yfye.setText(data.getPrepay_available());
        tv_xyb.setText(data.getCredit_proportion());
        tv_cz.setText(data.getIn_use());
        return convertView;
    }
}

/*
 * Binds contract top-up records: serial number, name, state text, amount with a yen sign, and
 * formatted add time. Four action buttons (view, delete, modify, submit) are each shown or hidden
 * by the matching flag on the bean. Their container is hidden when none of them remain visible. No
 * click handling is attached here.
 */
package com.lanvano.jyj.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ContractRechEntity;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.ArrayList;

public class ContractRechAdapter extends BaseListAdapter<ContractRechEntity.DatasBean> {
    /**
     * 构造方法
     *
     * @param context 上下文
     * @param list    数据源
     */
    public ContractRechAdapter(Activity context, ArrayList<ContractRechEntity.DatasBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_contract_rech, null);
        }
        TextView tv_contracts_sn = (TextView) convertView.findViewById(R.id.tv_contracts_sn);
        TextView tv_contracts_name = (TextView) convertView.findViewById(R.id.tv_contracts_name);
        TextView tv_state_desc = (TextView) convertView.findViewById(R.id.tv_state_desc);
        TextView tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
        TextView tv_add_time = (TextView) convertView.findViewById(R.id.tv_add_time);
        TextView tv_look = (TextView) convertView.findViewById(R.id.tv_look);
        TextView tv_modify = (TextView) convertView.findViewById(R.id.tv_modify);
        TextView tv_submit = (TextView) convertView.findViewById(R.id.tv_submit);
        TextView tv_del = (TextView) convertView.findViewById(R.id.tv_del);
        LinearLayout ll_rech_btn = (LinearLayout) convertView.findViewById(R.id.ll_rech_btn);
        ContractRechEntity.DatasBean data = list.get(position);
        tv_contracts_sn.setText(data.getContracts_sn());
        tv_contracts_name.setText(data.getContracts_name());
        tv_state_desc.setText(data.getState_desc());
        // The amount goes through ShopHelper.convertInteger before the currency sign is put in
        // front.
        tv_amount.setText("\u00a5" + ShopHelper.convertInteger(data.getAmount()));
        tv_add_time.setText(ShopHelper.formatDateTime(data.getAdd_time()));
        // Each flag sets visibility both ways because convertView may come from a row with
        // different flags.
        if (data.isIf_detail()) {
            tv_look.setVisibility(View.VISIBLE);
        } else {
            tv_look.setVisibility(View.GONE);
        }
        if (data.isIf_del()) {
            tv_del.setVisibility(View.VISIBLE);
        } else {
            tv_del.setVisibility(View.GONE);
        }
        if (data.isIf_modify()) {
            tv_modify.setVisibility(View.VISIBLE);
        } else {
            tv_modify.setVisibility(View.GONE);
        }
        if (data.isIf_sub()) {
            tv_submit.setVisibility(View.VISIBLE);
        } else {
            tv_submit.setVisibility(View.GONE);
        }
        // Reads back the visibilities just set, so the container collapses when all four flags are
        // false and is shown if any one of them is true.
        if (tv_look.getVisibility() == View.GONE && tv_del.getVisibility() == View.GONE && tv_modify.getVisibility() == View.GONE && tv_submit.getVisibility() == View.GONE){
            ll_rech_btn.setVisibility(View.GONE);
        } else {
            ll_rech_btn.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}

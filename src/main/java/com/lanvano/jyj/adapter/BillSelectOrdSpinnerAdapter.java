/*
 * Lists contracts by name for the order filter, using NameListAdapter's row binding with the
 * item_contract_spinner layout.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.BillSelectInvEntity;

import java.util.List;

/**
 * 开票选择订单时按合同筛选的底部选择框：每行显示一个合同的名称。
 */
public class BillSelectOrdSpinnerAdapter extends NameListAdapter<BillSelectInvEntity.ContractsBean> {

    public BillSelectOrdSpinnerAdapter(Context context, List<BillSelectInvEntity.ContractsBean> list) {
        super(context, list, R.layout.item_contract_spinner);
    }

    @Override
    protected String getName(BillSelectInvEntity.ContractsBean item) {
        // The text put into tv_name for each contract row.
        return item.getContracts_name();
    }
}

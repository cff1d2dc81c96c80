/*
 * Lists repayment methods by name through NameListAdapter with the item_contract_spinner row.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ContraddRepEntity;

import java.util.List;

/**
 * 还款方式选择列表：每行显示一种还款方式的名称。
 */
public class ContrAddRepAdapter extends NameListAdapter<ContraddRepEntity> {

    public ContrAddRepAdapter(Context context, List<ContraddRepEntity> list) {
        super(context, list, R.layout.item_contract_spinner);
    }

    @Override
    protected String getName(ContraddRepEntity item) {
        // Each entry's value is its display text.
        return item.getValue();
    }
}

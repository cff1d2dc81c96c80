/*
 * Shows plain strings in item_contract_spinner rows through NameListAdapter; each string is its
 * own name.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;

import com.lanvano.jyj.R;

import java.util.List;

/**
 * 底部选择框的文字列表：每行显示一个选项。
 */
public class ContractSpinnerAdapter extends NameListAdapter<String> {

    public ContractSpinnerAdapter(Context context, List<String> list) {
        super(context, list, R.layout.item_contract_spinner);
    }

    @Override
    protected String getName(String item) {
        return item;
    }
}

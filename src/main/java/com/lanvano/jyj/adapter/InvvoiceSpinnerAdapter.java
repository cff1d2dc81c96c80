/*
 * Adds nothing to ContractSpinnerAdapter: invoice options are plain strings shown in the same
 * item_contract_spinner rows.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;

import java.util.List;

/**
 * 发票与开票申请的底部选择框（发票类型、开票类型、发票内容）：每行一个选项，与合同的选择框同样显示。
 */
public class InvvoiceSpinnerAdapter extends ContractSpinnerAdapter {

    public InvvoiceSpinnerAdapter(Context context, List<String> list) {
        super(context, list);
    }
}

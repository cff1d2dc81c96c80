/*
 * Lists refund or return reasons in the shared single-text-row layout, taking each row's text from
 * the reason's info string through the getName hook it overrides.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.Reason;

import java.util.List;

/**
 * 退款、退货原因列表（ReasonDialog）：每行一个原因。
 */
public class ReasonListAdapter extends NameListAdapter<Reason> {

    public ReasonListAdapter(Context context, List<Reason> list) {
        super(context, list, R.layout.item_dialog_text);
    }

    @Override
    protected String getName(Reason item) {
        return item.getReason_info();
    }
}

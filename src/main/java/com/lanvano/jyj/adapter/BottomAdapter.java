/*
 * Binds plain option strings to item_bottom_dialog rows, one string per row in list order.
 */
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
 * 底部选择框的选项，一行一个。
 */
public class BottomAdapter extends BaseListAdapter<String> {

    public BottomAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Null parent on inflate, so the row's root layout params are ignored; recycled rows
            // only get new text.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bottom_dialog, null);
        }
        ((TextView) convertView.findViewById(R.id.tvBottomItem)).setText(list.get(position));
        return convertView;
    }
}

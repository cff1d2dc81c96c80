/*
 * Base for rows that show one name: a subclass passes a row layout and implements getName, and
 * bindView puts that name into the layout's tv_name.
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
 * 选择框的一行一个名称（行布局 layout 中的 tv_name）：子类给出每项的名称。
 */
public abstract class NameListAdapter<T> extends BaseListAdapter<T> {

    /**
     * Row layout id; that layout must contain a TextView with id tv_name.
     */
    private final int layout;

    public NameListAdapter(Context context, List<T> list, int layout) {
        super(context, list);
        this.layout = layout;
    }

    /** 该项显示的名称 */
    protected abstract String getName(T item);

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Null parent on inflate; recycled rows skip inflation and only get the new name.
            convertView = LayoutInflater.from(mContext).inflate(layout, null);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        tvName.setText(getName(list.get(position)));
        return convertView;
    }
}

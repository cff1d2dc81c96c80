/*
 * Binds help topics to more_list_item rows, with each topic's name in tvName.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.HelpListEntity;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.List;

/**
 * 帮助中心的主题列表，每行一个主题名称。
 */
public class HelpListAdapter extends BaseListAdapter<HelpListEntity.DatasBean> {

    public HelpListAdapter(Context context, List<HelpListEntity.DatasBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when there is none to recycle; recycled rows just get the new
            // name below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.more_list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvName)).setText(list.get(position).getName());
        return convertView;
    }
}

/*
 * Shows region names for the location filter, one text row per area bean, reusing recycled rows
 * and setting only the name text on each.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.SreenAddr;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.List;

/**
 * 筛选“商品所在地”的地区列表，每行一个地区名称。
 */
public class ScreenAddrAdapter extends BaseListAdapter<SreenAddr.DatasBean.AreaListBean> {

    public ScreenAddrAdapter(Context context, List<SreenAddr.DatasBean.AreaListBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false keeps the row's XML layout
            // params while leaving it to the list view to attach the row.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_screen_item, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        tvName.setText(list.get(position).getArea_name());
        return convertView;
    }
}

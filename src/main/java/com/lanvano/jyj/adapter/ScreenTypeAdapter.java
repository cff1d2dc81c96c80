/*
 * Shows sub-category names for the filter, one row per class-list bean, using the shared
 * screen-item row layout.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ClassList;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.List;

/**
 * 筛选“分类”的子分类列表，每行一个子分类名称。
 */
public class ScreenTypeAdapter extends BaseListAdapter<ClassList.DatasBean.ClassListBean> {

    public ScreenTypeAdapter(Context context, List<ClassList.DatasBean.ClassListBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_screen_item, parent, false);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tvName);
        // The bound text is gc_name, the same field ScreenClassAdapter shows, although the item
        // type here is ClassList's bean.
        tvName.setText(list.get(position).getGc_name());
        return convertView;
    }
}

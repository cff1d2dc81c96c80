/*
 * Feeds an expandable list in which each group is one brand class from data and holds exactly one
 * child row. The group row shows the class name. The child row holds a MyGridView whose adapter is
 * a BrandExpGvAdapter over that class's brand list. Counts and lookups index straight into data,
 * so the adapter reads the list it was given as it stands at each call.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.BrandList;
import com.lanvano.jyj.custom.MyGridView;

import java.util.List;

/**
 * 品牌页按分类列出的品牌：每组是一个品牌分类（标题为分类名称），组下只有一项，是该分类全部品牌的表格（BrandExpGvAdapter）。
 */
public class BrandExpAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<BrandList.DatasBean.BrandClassListBean> data;

    public BrandExpAdapter(Context context, List<BrandList.DatasBean.BrandClassListBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one child per group: a class's whole brand grid is one child row, not one row per
        // brand.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The class's brand list, the same object the child grid is built from.
        return data.get(groupPosition).getBrand_list_image();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.expandable_brand_group_item, parent, false);
        }
        TextView tvBrandClass = (TextView) convertView.findViewById(R.id.tvBrandClass);
        tvBrandClass.setText(data.get(groupPosition).getBrand_class());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.expandable_brand_child_item, parent, false);
        }
        MyGridView gvBrand = (MyGridView) convertView.findViewById(R.id.gvBrand);
        // A new grid adapter is built on every bind, recycled rows included, so the grid always
        // matches the group being shown.
        gvBrand.setAdapter(new BrandExpGvAdapter(context, data.get(groupPosition).getBrand_list_image()));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The child row itself does not report selection through the expandable list.
        return false;
    }
}

/*
 * Builds a two-level list of store goods categories: the groups are the given list, and each
 * group's children come from its getChilds list. Group and child views are recycled and show only
 * a name. The data list is held by reference, and ids are plain positions, so ids shift whenever
 * the data changes.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.StoreGoodsClass;

import java.util.List;

/**
 * 店铺搜索页的商品分类：组为一级分类，子项为它的下级分类（StoreGoodsClassList）。
 */
public class StoreGoodsClassExpandableListAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<StoreGoodsClass> data;

    public StoreGoodsClassExpandableListAdapter(Context context, List<StoreGoodsClass> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getGroupCount() {
        // The group count mirrors the list, so data must not be null.
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null child list counts as zero children, so a category without subcategories still
        // shows as a group with nothing to expand.
        List<?> childs = data.get(groupPosition).getChilds();
        return childs == null ? 0 : childs.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this has no null guard on the child list; callers must ask only
        // for positions below getChildrenCount.
        return data.get(groupPosition).getChilds().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are positions in the current data, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within their own group, so the same id appears in different
        // groups.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.expandable_listview_type_next_group_item, parent, false);
        }
        TextView textTitleName = (TextView) convertView.findViewById(R.id.textTitleName);
        textTitleName.setText(data.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.expandable_listview_type_next_child_item, parent, false);
        }
        TextView textChildName = (TextView) convertView.findViewById(R.id.textChildName);
        // Reads the same child list as getChild, with the same need for a non-null list at that
        // group.
        textChildName.setText(data.get(groupPosition).getChilds().get(childPosition).getName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets every child row receive click events.
        return true;
    }
}

/*
 * Feeds hot search keywords into a grid, one keyword string per cell. It starts with no list and
 * gets its data only through setSearchLists.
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
 * 搜索页的热门搜索关键字，每格一个关键字。
 */
public class SearchGridViewAdapter extends BaseListAdapter<String> {

    public SearchGridViewAdapter(Context context) {
        // Starts with a null list, so keywords arrive only by way of setSearchLists.
        super(context, null);
    }

    public void setSearchLists(List<String> searchLists) {
        // Hands the keywords to the base adapter's setList; bindView later reads them back by
        // position.
        setList(searchLists);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.gridview_search_key_item, parent, false);
        }
        TextView tvSearchKey = (TextView) convertView.findViewById(R.id.tvSearchKey);
        tvSearchKey.setText(list.get(position));
        return convertView;
    }
}

/*
 * Feeds search history into a list, one Search record per row showing its keyword. Like the
 * hot-keyword grid, it starts with a null list and is filled through setSearchLists.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.Search;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.List;

/**
 * 搜索页的搜索历史，每行一个关键字；getItem 返回该行的 Search 记录。
 */
public class SearchListViewAdapter extends BaseListAdapter<Search> {

    public SearchListViewAdapter(Context context) {
        // Null until setSearchLists is called.
        super(context, null);
    }

    public void setSearchLists(List<Search> searchLists) {
        setList(searchLists);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_search_history_item, parent, false);
        }
        TextView tvSearchHistory = (TextView) convertView.findViewById(R.id.tvSearchHistory);
        // Only the keyword is shown, although the row's item is the full Search record.
        tvSearchHistory.setText(list.get(position).getSearchKeyWord());
        return convertView;
    }
}

package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.Search;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页的搜索历史，每行一个关键字；getItem 返回该行的 Search 记录。
 */
public class SearchListViewAdapter extends BaseAdapter {

    private final Context context;
    private List<Search> searchLists = new ArrayList<Search>();

    public SearchListViewAdapter(Context context) {
        this.context = context;
    }

    public void setSearchLists(List<Search> searchLists) {
        this.searchLists = searchLists;
    }

    @Override
    public int getCount() {
        return searchLists.size();
    }

    @Override
    public Object getItem(int position) {
        return searchLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_search_history_item, parent, false);
        }
        TextView tvSearchHistory = (TextView) convertView.findViewById(R.id.tvSearchHistory);
        tvSearchHistory.setText(searchLists.get(position).getSearchKeyWord());
        return convertView;
    }
}

package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanvano.jyj.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页的热门搜索关键字，每格一个关键字。
 */
public class SearchGridViewAdapter extends BaseAdapter {

    private final Context context;
    private List<String> searchLists = new ArrayList<String>();

    public SearchGridViewAdapter(Context context) {
        this.context = context;
    }

    public void setSearchLists(List<String> searchLists) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_search_key_item, parent, false);
        }
        TextView tvSearchKey = (TextView) convertView.findViewById(R.id.tvSearchKey);
        tvSearchKey.setText(searchLists.get(position));
        return convertView;
    }
}

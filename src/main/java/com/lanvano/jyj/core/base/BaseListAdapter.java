/*
 * Base for ListView adapters over a list of items that a subclass draws one row at a time in
 * bindView. getView calls bindView, then, for each view id registered through
 * setOnInViewClickListener, finds that child in the row and sets a click listener that reports the
 * row, the clicked view, the position and the item. The mutators change the list in place and call
 * notifyDataSetChanged, so the list view redraws.
 */
package com.lanvano.jyj.core.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表适配器基类：持有数据列表，子类在 bindView 中绑定一行；
 * setOnInViewClickListener 为行内指定 id 的控件注册点击回调。
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected Context mContext;
    public List<T> list;
    /**
     * Keyed by view id, so registering an id again replaces its listener. Rows drawn after a
     * registration pick it up, because getView reattaches every listener each time it runs.
     */
    private final Map<Integer, onInternalClickListener> mInViewListeners = new HashMap<>();

    public BaseListAdapter(Context context, List<T> list) {
        this.mContext = context;
        // A null list becomes an empty one, so getCount and the mutators never meet null. A given
        // list is kept as is, so later changes the caller makes to it show here too.
        this.list = list == null ? new ArrayList<T>() : list;
    }

    public abstract View bindView(int position, View convertView, ViewGroup parent);

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View row = bindView(position, convertView, parent);
        for (Map.Entry<Integer, onInternalClickListener> entry : mInViewListeners.entrySet()) {
            // A row without this id is skipped, so one adapter can register ids that only some
            // rows contain.
            View child = row.findViewById(entry.getKey());
            if (child != null) {
                final onInternalClickListener listener = entry.getValue();
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is captured when the row is drawn. If the list has shrunk
                        // since then, the item passed is null.
                        listener.OnClickListener(row, v, position, position < list.size() ? list.get(position) : null);
                    }
                });
            }
        }
        return row;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list == null ? new ArrayList<T>() : list;
        notifyDataSetChanged();
    }

    public void add(T item) {
        list.add(item);
        notifyDataSetChanged();
    }

    /** 插入到指定位置 */
    public void add(int position, T item) {
        list.add(position, item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        if (items != null) {
            list.addAll(items);
        }
        // Notifies even when items is null or empty.
        notifyDataSetChanged();
    }

    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    public void removeAll() {
        list.clear();
        notifyDataSetChanged();
    }

    public void setOnInViewClickListener(Integer viewId, onInternalClickListener listener) {
        mInViewListeners.put(viewId, listener);
    }

    /** 行内控件点击回调 */
    public interface onInternalClickListener {
        void OnClickListener(View parentV, View v, Integer position, Object values);
    }
}

/*
 * Binds about-us articles to more_list_item rows, with each article's title in tvName.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.AboutUsEntity;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.List;

/**
 * 关于我们的文章列表，每行一个文章标题。
 */
public class AboutUsAdapter extends BaseListAdapter<AboutUsEntity.DatasBean> {

    public AboutUsAdapter(Context context, List<AboutUsEntity.DatasBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when there is none to recycle; recycled rows just get the new
            // title below.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.more_list_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvName)).setText(list.get(position).getArticle_title());
        return convertView;
    }
}

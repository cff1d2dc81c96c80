/*
 * Binds attribute templates to item_attr_template rows, with each template's name in tv_name.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.AttrTemplate;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.List;

/**
 * 属性模板列表：每行显示一个模板的名称。
 */
public class AttrTemplateAdapter extends BaseListAdapter<AttrTemplate.DatasBean> {

    public AttrTemplateAdapter(Context context, List<AttrTemplate.DatasBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with a null parent, so the root layout params of item_attr_template are not
            // applied; recycled rows only get the new name.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_attr_template, null);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        tvName.setText(list.get(position).getTemp_name());
        return convertView;
    }
}

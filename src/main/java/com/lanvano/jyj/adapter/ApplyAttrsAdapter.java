/*
 * Lists attribute changes for an application, one row per attribute, with its name, old value and
 * new value. The new value is drawn in the red colour when it differs from the old one by string
 * equality. Otherwise it gets the normal text colour. Both colours are set on every bind so
 * recycled rows are repainted correctly.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ApplyAttrs;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.List;

public class ApplyAttrsAdapter extends BaseListAdapter<ApplyAttrs.DatasBean.GoodsDefineAttrListBean> {

    public ApplyAttrsAdapter(Context context, List<ApplyAttrs.DatasBean.GoodsDefineAttrListBean> data) {
        super(context, data);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_apply_attrs, null);
        }
        ApplyAttrs.DatasBean.GoodsDefineAttrListBean data = list.get(position);

        TextView tvAttrName = (TextView) convertView.findViewById(R.id.tv_attr_name);
        TextView tvOldAttr = (TextView) convertView.findViewById(R.id.tv_old_attr);
        TextView tvNewAttr = (TextView) convertView.findViewById(R.id.tv_new_attr);

        tvAttrName.setText(data.getAttr_name());
        tvOldAttr.setText(data.getOldAttr());
        tvNewAttr.setText(data.getNewAttr());
        // Both branches set a colour explicitly. A reused view whose previous row was highlighted
        // therefore returns to normal when the values match.
        if (!data.getOldAttr().equals(data.getNewAttr())) {
            tvNewAttr.setTextColor(ContextCompat.getColor(mContext, R.color.nc_red));
        } else {
            tvNewAttr.setTextColor(ContextCompat.getColor(mContext, R.color.tv_normal));
        }

        return convertView;
    }
}

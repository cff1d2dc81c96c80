package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ShipForm;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.List;

/**
 * 物流公司列表（ShipFormDialog）：每行一家物流公司。
 */
public class ShipFormAdapter extends BaseListAdapter<ShipForm.DatasBean.ExpressListBean> {

    public ShipFormAdapter(Context context, List<ShipForm.DatasBean.ExpressListBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_text, null);
        }
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        tvName.setText(list.get(position).getExpress_name());
        return convertView;
    }
}

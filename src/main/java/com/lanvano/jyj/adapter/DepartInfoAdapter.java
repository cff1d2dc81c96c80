/*
 * Binds per-goods shipment totals to item_depart_info rows: the goods name, then the ordered, sent
 * and signed counts, each followed by the goods' display unit.
 */
package com.lanvano.jyj.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ShipmentListEntity;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.ArrayList;

/**
 * The shipment totals per ordered goods (DepartInfoActivity): ordered, sent and signed quantities
 * in display units.
 */
public class DepartInfoAdapter extends BaseListAdapter<ShipmentListEntity.DatasBean.GoodsSumBean> {

    public DepartInfoAdapter(Activity context, ArrayList<ShipmentListEntity.DatasBean.GoodsSumBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // Null parent on inflate; recycled rows skip inflation and only have their four texts
            // replaced.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_depart_info, null);
        }
        TextView tvGoodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
        TextView tvOrderNum = (TextView) convertView.findViewById(R.id.tv_order_num);
        TextView tvSendNum = (TextView) convertView.findViewById(R.id.tv_send_num);
        TextView tvSignNum = (TextView) convertView.findViewById(R.id.tv_sign_num);
        ShipmentListEntity.DatasBean.GoodsSumBean data = list.get(position);
        // This unit comes from goods_display_unit and goes through ShopHelper.isEmpty; it is
        // shared by all three counts.
        String unit = ShopHelper.isEmpty(data.getGoods_display_unit());
        tvGoodsName.setText(data.getGoods_name());
        // Each count goes through ShopHelper.convertInteger; a converted order count of 20 with
        // unit 件 reads 订购：20件.
        tvOrderNum.setText("订购：" + ShopHelper.convertInteger(data.getGoods_num()) + unit);
        tvSendNum.setText("发货：" + ShopHelper.convertInteger(data.getSend_display_num()) + unit);
        tvSignNum.setText("签收：" + ShopHelper.convertInteger(data.getSign_display_num()) + unit);
        return convertView;
    }
}

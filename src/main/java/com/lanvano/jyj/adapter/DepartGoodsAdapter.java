/*
 * Binds shipment detail lines to item_depart_goods rows: the goods name, then the sent and signed
 * counts, each followed by the line's display unit.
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
 * The goods of one shipment (DepartGoodsActivity): each line's name and its sent and signed
 * quantities in display units.
 */
public class DepartGoodsAdapter extends BaseListAdapter<ShipmentListEntity.DatasBean.ShipmentListBean.ShipmentDetailBean> {

    public DepartGoodsAdapter(Activity context, ArrayList<ShipmentListEntity.DatasBean.ShipmentListBean.ShipmentDetailBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // Null parent on inflate; recycled rows skip inflation and only have their three texts
            // replaced.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_depart_goods, null);
        }
        TextView tvGoodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
        TextView tvSendNum = (TextView) convertView.findViewById(R.id.tv_send_num);
        TextView tvSignNum = (TextView) convertView.findViewById(R.id.tv_sign_num);
        ShipmentListEntity.DatasBean.ShipmentListBean.ShipmentDetailBean data = list.get(position);
        // The unit goes through ShopHelper.isEmpty before use and is appended to both counts.
        String unit = ShopHelper.isEmpty(data.getDisplay_unit());
        tvGoodsName.setText(data.getGoods_name());
        // Counts go through ShopHelper.convertInteger; a converted count of 5 with unit 箱 reads
        // 发货数：5箱.
        tvSendNum.setText("发货数：" + ShopHelper.convertInteger(data.getSend_display_num()) + unit);
        tvSignNum.setText("签收数：" + ShopHelper.convertInteger(data.getSign_display_num()) + unit);
        return convertView;
    }
}

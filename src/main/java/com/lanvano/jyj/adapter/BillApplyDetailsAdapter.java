/*
 * Binds each order of an invoice application to a detail row showing its order number, goods name,
 * order amount, total invoiced amount and this application's amount, each prefixed with a yuan
 * sign.
 */
package com.lanvano.jyj.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.KpOrderListEntity;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.http.BigDecimalUtils;

import java.util.ArrayList;

public class BillApplyDetailsAdapter extends BaseListAdapter<KpOrderListEntity.DatasBean.OrderListBean> {
    public BillApplyDetailsAdapter(Activity context, ArrayList<KpOrderListEntity.DatasBean.OrderListBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {

        // A recycled row is reused as is, because all five labels below are overwritten, so no
        // value from another order carries over.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bill_apply_details, null);
        }

        TextView tvOrderSn = (TextView) convertView.findViewById(R.id.tvOrderSn);
        TextView tvGoodsName = (TextView) convertView.findViewById(R.id.tvGoodsName);
        TextView tvOrderAmount = (TextView) convertView.findViewById(R.id.tvOrderAmount);
        TextView tvKpMoney = (TextView) convertView.findViewById(R.id.tvKpMoney);
        TextView tvOnceKpMoney = (TextView) convertView.findViewById(R.id.tvOnceKpMoney);

        KpOrderListEntity.DatasBean.OrderListBean data = list.get(position);
        tvOrderSn.setText(data.getOrder_sn());
        tvGoodsName.setText(data.getGoods_name());
        //订单金额查询累计修改金额
        String orderAmount = String.valueOf(BigDecimalUtils.add(data.getOrder_amount(), data.getModify_amount_diff()));
        tvOrderAmount.setText(orderAmount == null ? "¥0.00" : "¥" + orderAmount);
        // A null kp_money or once_kp_money is shown as ¥0.00 rather than as the text null.
        tvKpMoney.setText(data.getKp_money() == null ? "¥0.00" : "¥" + data.getKp_money());
        tvOnceKpMoney.setText(data.getOnce_kp_money() == null ? "¥0.00" : "¥" + data.getOnce_kp_money());
        return convertView;
    }
}

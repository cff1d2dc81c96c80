/*
 * Binds shipment dispatch records: number, driver, plate and send time, plus a state label and an
 * action menu chosen from the status code. After the status switch, two bean flags adjust the
 * menu. A false if_confirm hides it, and a true if_sign shows it again, so the order of these
 * checks decides the result. setIs_LYZGS toggles a stock icon on every row bound after the call.
 */
package com.lanvano.jyj.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ShipmentListEntity;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.ArrayList;

public class DepartRecordAdapter extends BaseListAdapter<ShipmentListEntity.DatasBean.ShipmentListBean> {
    private boolean isOp = true;
    /**
     * Read on every bind to show or hide ivStock on all rows alike.
     */
    private boolean is_LYZGS;

    public DepartRecordAdapter(Activity context, ArrayList<ShipmentListEntity.DatasBean.ShipmentListBean> list) {
        super(context, list);
    }

    public void setOp(boolean op) {
        isOp = op;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {

        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_depart_record, null);
        }
        TextView tv_number = (TextView) convertView.findViewById(R.id.tv_number);
        TextView tvState = (TextView) convertView.findViewById(R.id.tv_state);
        TextView tv_drivers = (TextView) convertView.findViewById(R.id.tv_drivers);
        TextView tv_car_no = (TextView) convertView.findViewById(R.id.tv_car_no);
        TextView tv_send_time = (TextView) convertView.findViewById(R.id.tv_send_time);
        LinearLayout llMenu = (LinearLayout) convertView.findViewById(R.id.ll_menu);
        TextView tv_confirm = (TextView) convertView.findViewById(R.id.tv_confirm);
        TextView tvReturn = (TextView) convertView.findViewById(R.id.tv_return);
        TextView tvSign = (TextView) convertView.findViewById(R.id.tv_sign);
        ImageView ivStock = (ImageView) convertView.findViewById(R.id.iv_stock);
        View div = convertView.findViewById(R.id.div);
        ShipmentListEntity.DatasBean.ShipmentListBean data = list.get(position);
        tv_number.setText("编号：" + data.getSend_no());
        tv_drivers.setText("司机：" + ShopHelper.isEmpty(data.getDrivers()));
        tv_car_no.setText("车牌号：" + ShopHelper.isEmpty(data.getCar_no()));
        tv_send_time.setText("发车时间：" + ShopHelper.timeStamp2Date(data.getSend_time()));

        if (is_LYZGS){
           ivStock.setVisibility(View.VISIBLE);
        } else {
            ivStock.setVisibility(View.GONE);
        }

        // Status "2" shows the menu with only the sign button. Status "3" shows confirm and return
        // but not sign. Statuses "0", "1", "4" and "5" hide the menu and the divider. Any other
        // code changes neither the state text nor the menu, so a reused row keeps what an earlier
        // bind set.
        switch (data.getStatus()) {
            case "0":
                llMenu.setVisibility(View.GONE);
                div.setVisibility(View.GONE);
                tvState.setText("已作废");
                break;
            case "1":
                llMenu.setVisibility(View.GONE);
                div.setVisibility(View.GONE);
                tvState.setText("待发货");
                break;
            case "2":
                llMenu.setVisibility(View.VISIBLE);
                tv_confirm.setVisibility(View.GONE);
                tvReturn.setVisibility(View.GONE);
                tvSign.setVisibility(View.VISIBLE);
                div.setVisibility(View.VISIBLE);
                tvState.setText("发货中");
                break;
            case "3":
                llMenu.setVisibility(View.VISIBLE);
                tv_confirm.setVisibility(View.VISIBLE);
                tvReturn.setVisibility(View.VISIBLE);
                tvSign.setVisibility(View.GONE);
                div.setVisibility(View.VISIBLE);
                tvState.setText("待确认");

                break;
            case "4":
                llMenu.setVisibility(View.GONE);
                div.setVisibility(View.GONE);
                tvState.setText("已退回");
                break;
            case "5":
                llMenu.setVisibility(View.GONE);
                div.setVisibility(View.GONE);

                tvState.setText("已确认");
                break;
            default:
                break;
        }
        // Runs after the switch and overrides it: a record that cannot be confirmed loses the menu
        // even in status "2" or "3".
        if (!data.isIf_confirm()) {
            llMenu.setVisibility(View.GONE);
            div.setVisibility(View.GONE);
        }
        // Runs last, so if_sign wins over both the switch and if_confirm. For example, status "3"
        // with if_confirm false and if_sign true ends with the menu visible and the confirm and
        // return buttons shown.
        if (data.isIf_sign()) {
            llMenu.setVisibility(View.VISIBLE);
            div.setVisibility(View.VISIBLE);

        }
        return convertView;
    }

    public void setIs_LYZGS(boolean is_LYZGS) {
        this.is_LYZGS = is_LYZGS;
    }
}

/*
 * Binds each consume record of the statistics data into one list row. The row shows when the
 * consumption happened, the amount spent and its remark.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.Statistics;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.List;

public class CompleteOrderAdapter extends BaseListAdapter<Statistics.DatasBean.ConsumeListBean> {

    public CompleteOrderAdapter(Context context, List<Statistics.DatasBean.ConsumeListBean> data) {
        super(context, data);
    }


    @Override
    public View bindView(int position, View v, ViewGroup parent) {
        if (v == null) {//当v为空时，创建新的布局对象
            v = LayoutInflater.from(mContext).inflate(R.layout.item_complete_order, null);
        }
        // All three text views are set on every call, so a reused row never keeps another record's
        // values.
        final Statistics.DatasBean.ConsumeListBean data = list.get(position);

        TextView tvAddTimeText = (TextView) v.findViewById(R.id.tvAddTimeText);
        TextView tvAvAmount = (TextView) v.findViewById(R.id.tvAvAmount);
        TextView tvContractNum = (TextView) v.findViewById(R.id.tvContractNum);
        // The consume time goes through ShopHelper.timeStamp2Date to form the shown date. The
        // amount is shown as is after a ¥ prefix.
        tvAddTimeText.setText(ShopHelper.timeStamp2Date(data.getConsume_time()));
        tvAvAmount.setText("¥" + data.getConsume_amount());
        tvContractNum.setText(data.getConsume_remark());

        return v;
    }
}

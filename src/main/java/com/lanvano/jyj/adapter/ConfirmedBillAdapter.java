/*
 * Fills each row of a list of bill claim records from UnassureEntity.DatasBean items.
 * BaseListAdapter supplies mContext and list and calls bindView for each position. bindView
 * inflates item_confirm_bill only when no reused row is passed in, then looks up every child view
 * again. The record's rec_state decides which action buttons and refusal-reason area are visible.
 * Text fields are then filled from the record and from its nested contracts_info object.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.UnassureEntity;
import com.lanvano.jyj.common.MTextView;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.List;

/**
 * Rows keep no view holder, so every bind repeats all the findViewById lookups on the row, whether
 * it is new or reused.
 */
public class ConfirmedBillAdapter extends BaseListAdapter<UnassureEntity.DatasBean> {
    public ConfirmedBillAdapter(Context context, List<UnassureEntity.DatasBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent means the layout_* attributes on the row layout's root
            // are not applied, and the list gives the row default layout parameters instead.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_confirm_bill, null);
        }
        UnassureEntity.DatasBean datasBean = list.get(position);
        TextView tvAgree = (TextView) convertView.findViewById(R.id.tvAgree);
        TextView tvDisagree = (TextView) convertView.findViewById(R.id.tvDisagree);
        TextView tv_contracts_id = (TextView) convertView.findViewById(R.id.tv_contracts_id);
        TextView tvRecid = (TextView) convertView.findViewById(R.id.tvRecid);
        MTextView tvProjectName = (MTextView) convertView.findViewById(R.id.tvProjectName);
        TextView tvStartTime = (TextView) convertView.findViewById(R.id.tvStartTime);
        TextView tvEndTime = (TextView) convertView.findViewById(R.id.tvEndTime);
        TextView tvStoreName = (TextView) convertView.findViewById(R.id.tvStoreName);
        TextView tvReceivableSum = (TextView) convertView.findViewById(R.id.tvReceivableSum);
        TextView tvGoodsoneySum = (TextView) convertView.findViewById(R.id.tvGoodsoneySum);
        TextView tvCreditProportion = (TextView) convertView.findViewById(R.id.tvCreditProportion);
        TextView tvOnCredit = (TextView) convertView.findViewById(R.id.tvOnCredit);
        TextView tvCreditAvailable = (TextView) convertView.findViewById(R.id.tvCreditAvailable);
        TextView tvPrepayAvailable = (TextView) convertView.findViewById(R.id.tvPrepayAvailable);
        TextView tvCreditAmount = (TextView) convertView.findViewById(R.id.tvCreditAmount);
        TextView tvSqb = (TextView) convertView.findViewById(R.id.tvSqb);
        TextView tvCumulative = (TextView) convertView.findViewById(R.id.tvCumulative);
        TextView tvRefuseReason = (TextView) convertView.findViewById(R.id.tvRefuseReason);
        LinearLayout llytRefuseReason = (LinearLayout) convertView.findViewById(R.id.llytRefuseReason);
        // A switch on a String compares with equals, so a null rec_state throws
        // NullPointerException here. A value outside "0" to "5" matches no case and leaves every
        // visibility as the reused row last had it.
        switch (datasBean.getRec_state()) {
            case "0"://确认中
                tvAgree.setVisibility(View.GONE);
                tvDisagree.setVisibility(View.GONE);
                llytRefuseReason.setVisibility(View.GONE);
                break;
            // Only state "1" shows the agree and disagree buttons. INVISIBLE keeps
            // tvRefuseReason's layout space while hiding it, whereas GONE on the container removes
            // the area entirely.
            case "1"://门店未确认
                tvAgree.setVisibility(View.VISIBLE);
                tvDisagree.setVisibility(View.VISIBLE);
                tvRefuseReason.setVisibility(View.INVISIBLE);
                llytRefuseReason.setVisibility(View.GONE);
                break;
            case "2"://门店同意
                tvAgree.setVisibility(View.GONE);
                tvDisagree.setVisibility(View.GONE);
                tvRefuseReason.setVisibility(View.INVISIBLE);
                llytRefuseReason.setVisibility(View.GONE);
                break;
            case "3"://门店拒绝
                tvAgree.setVisibility(View.GONE);
                tvDisagree.setVisibility(View.GONE);
                // TextUtils.isEmpty treats null and "" alike, so a refused record with no reason
                // hides both the area and the label. A reason "X" is shown as the label prefix
                // followed by "X".
                if (TextUtils.isEmpty(datasBean.getRefuse_reason())) {
                    llytRefuseReason.setVisibility(View.GONE);
                    tvRefuseReason.setVisibility(View.GONE);
                } else {
                    llytRefuseReason.setVisibility(View.VISIBLE);
                    tvRefuseReason.setVisibility(View.VISIBLE);
                    tvRefuseReason.setText("拒绝理由："+datasBean.getRefuse_reason());
                }
                break;
            case "4"://认领成功
                tvAgree.setVisibility(View.GONE);
                tvDisagree.setVisibility(View.GONE);
                llytRefuseReason.setVisibility(View.GONE);
                break;
            case "5"://认领失败
                tvAgree.setVisibility(View.GONE);
                tvDisagree.setVisibility(View.GONE);
                llytRefuseReason.setVisibility(View.GONE);
                break;
        }
        // The text fields are set after the switch for every state, so all values of a reused row
        // are overwritten whatever its rec_state.
        tvRecid.setText(datasBean.getRec_id());//认领单号
        tvProjectName.setText(datasBean.getProject_name()); //工程名称
        tvStartTime.setText(datasBean.getStart_time()); //起始时间
        tvEndTime.setText(datasBean.getEnd_time()); //结束时间
        tvStoreName.setText(datasBean.getStore_name()); //门店名字
        // end_debt is shown as its raw string after a yen sign with no number formatting, so
        // "1200.5" appears as "¥1200.5".
        tvCumulative.setText("¥"+datasBean.getEnd_debt());//累计认领金额
        // getContracts_info() is dereferenced for this and each of the next eight fields, so a
        // record without contracts_info makes the bind throw. These values are shown unformatted
        // and without the yen sign used for tvCumulative.
        tv_contracts_id.setText(datasBean.getContracts_info().getContracts_sn());//合同编号
        tvReceivableSum.setText(datasBean.getContracts_info().getReceivable_sum());//应收款金额
        tvGoodsoneySum.setText(datasBean.getContracts_info().getGoods_money_sum());//商品公用额度总额
        tvCreditProportion.setText(datasBean.getContracts_info().getCredit_proportion());//账期比例
        tvOnCredit.setText(datasBean.getContracts_info().getOn_credit());//赊销金额
        tvCreditAvailable.setText(datasBean.getContracts_info().getCredit_available());//可用赊销
        tvPrepayAvailable.setText(datasBean.getContracts_info().getPrepay_available());//可用预存
        tvCreditAmount.setText(datasBean.getContracts_info().getCredit_amount());//赊销总额
        tvSqb.setText(datasBean.getContracts_info().getSqb());//赊欠比

        return convertView;

    }
}

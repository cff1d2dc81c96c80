/*
 * Lists saved invoice profiles as one-line text rows and highlights the profile whose id equals
 * the invId given at construction. invId is final, so the highlighted profile is fixed for the
 * life of the adapter, and showing a different choice needs a new adapter.
 */
package com.lanvano.jyj.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.BillSelectInvEntity;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.ArrayList;

public class BillSelectInvAdapter extends BaseListAdapter<BillSelectInvEntity.InvListBean> {

    private final String invId;

    public BillSelectInvAdapter(Activity context, ArrayList<BillSelectInvEntity.InvListBean> list, String invId) {
        super(context, list);
        this.invId = invId;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bill_select_inv, null);
        }

        LinearLayout llBillInv = (LinearLayout) convertView.findViewById(R.id.llBillInv);
        TextView tvInvValue = (TextView) convertView.findViewById(R.id.tvInvValue);

        BillSelectInvEntity.InvListBean data = list.get(position);
        // For the VAT invoice type, the line also appends the company, code and registered-address
        // fields; other types show only type, title and content.
        if(data.getInv_state().equals("增值税发票")){
            tvInvValue.setText(data.getInv_state()+" "+ data.getInv_title() + " " + data.getInv_content()+" "+ data.getInv_company() + " "+ data.getInv_code() + " "+ data.getInv_reg_addr());
        }else{
            tvInvValue.setText(data.getInv_state()+" "+ data.getInv_title() + " " + data.getInv_content());
        }

        // The selected row gets a goods_orange background with white text. Every other row is
        // reset to white with nc_text, so a recycled view does not stay highlighted.
        if(data.getInv_id().equals(invId)){
            llBillInv.setBackground(ContextCompat.getDrawable(mContext,R.color.goods_orange));
            tvInvValue.setTextColor(mContext.getResources().getColor(R.color.nc_white));
        }else{
            llBillInv.setBackground(ContextCompat.getDrawable(mContext,R.color.nc_white));
            tvInvValue.setTextColor(mContext.getResources().getColor(R.color.nc_text));
        }

        return convertView;
    }
}

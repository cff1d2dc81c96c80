/*
 * Shows feature-service tags as toggle buttons and keeps the user's picks in mSelected, which
 * outlives scrolling. Each bind stores the current item on its button as a tag. The one click
 * listener, set when the cell is first inflated, reads that tag, so a recycled cell toggles
 * whatever item it now shows.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ContractInfo;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 筛选中的特色服务标签：每格一个按钮 btnContract（点一下选中，再点取消，选中状态为 activated）和隐藏的 tvContract
 * （服务编号，保存筛选时读取）。
 */
public class ContractGridViewAdapter extends BaseListAdapter<ContractInfo> {

    /**
     * Picks are kept by ContractInfo; which items count as the same pick depends on that class's
     * equals and hashCode.
     */
    private final HashSet<ContractInfo> mSelected = new HashSet<ContractInfo>();

    public ContractGridViewAdapter(Context context) {
        super(context, null);
    }

    public void setContractList(ArrayList<ContractInfo> contractList) {
        setList(contractList);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.gridview_contract_item, parent, false);
            final Button btnContract = (Button) convertView.findViewById(R.id.btnContract);
            btnContract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContractInfo c = (ContractInfo) btnContract.getTag(R.id.btnContract);
                    // remove returns false when the item was not picked, so one call both unpicks
                    // it and detects the case where it must be added.
                    if (!mSelected.remove(c)) {
                        mSelected.add(c);
                    }
                    btnContract.setActivated(mSelected.contains(c));
                }
            });
        }
        ContractInfo contract = list.get(position);
        Button btnContract = (Button) convertView.findViewById(R.id.btnContract);
        TextView tvContract = (TextView) convertView.findViewById(R.id.tvContract);
        // The click listener above reads this tag, so it must be set on every bind.
        btnContract.setTag(R.id.btnContract, contract);
        // Restores the state from mSelected, since a recycled button may still show the previous
        // item's state.
        btnContract.setActivated(mSelected.contains(contract));
        btnContract.setText(contract.getName());
        tvContract.setText(contract.getId());
        return convertView;
    }
}

package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ContractInfo;

import java.util.ArrayList;

/**
 * 筛选中的特色服务标签：每格一个按钮 btnContract（点一下选中，再点取消，选中状态为 activated）和隐藏的 tvContract
 * （服务编号，保存筛选时读取）。
 */
public class ContractGridViewAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<ContractInfo> contractList = new ArrayList<ContractInfo>();

    public ContractGridViewAdapter(Context context) {
        this.context = context;
    }

    public void setContractList(ArrayList<ContractInfo> contractList) {
        this.contractList = contractList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contractList.size();
    }

    @Override
    public Object getItem(int position) {
        return contractList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_contract_item, parent, false);
            final Button btnContract = (Button) convertView.findViewById(R.id.btnContract);
            btnContract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    btnContract.setActivated(!btnContract.isActivated());
                }
            });
        }
        ContractInfo contract = contractList.get(position);
        Button btnContract = (Button) convertView.findViewById(R.id.btnContract);
        TextView tvContract = (TextView) convertView.findViewById(R.id.tvContract);
        btnContract.setText(contract.getName());
        tvContract.setText(contract.getId());
        return convertView;
    }
}

/*
 * Lists shop contracts to pick from, showing code, name and description per row, with both the
 * details text and the image opening that contract's detail screen.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ShopContract;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.ui.mine.ContractDetailsActivity;

import java.util.List;

/**
 * 选择合同
 *
 */
public class SelectContractAdapter extends BaseListAdapter<ShopContract.DatasBean> {
    public SelectContractAdapter(Context context, List<ShopContract.DatasBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_contract, null);
        }


        TextView tv_ct_id = (TextView) convertView.findViewById(R.id.tv_ct_id);
        TextView tv_ct_name = (TextView) convertView.findViewById(R.id.tv_ct_name);
        TextView tv_ct_des = (TextView) convertView.findViewById(R.id.tv_ct_des);
        TextView tv_details = (TextView) convertView.findViewById(R.id.tv_details);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);

        // Final so both click listeners can capture this row's bean; they are set on each bind, so
        // a recycled row opens the contract it now shows.
        final ShopContract.DatasBean data = list.get(position);
        tv_ct_id.setText(data.getCt_code());
        tv_ct_name.setText(data.getCt_name());
        tv_ct_des.setText(data.getCt_desc());

        //查看详情
        tv_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image and the details text do the same thing: both launch
                // ContractDetailsActivity with this row's ct_id.
                ContractDetailsActivity.launch(mContext, data.getCt_id());
            }
        });

        //查看详情
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContractDetailsActivity.launch(mContext, data.getCt_id());
            }
        });


        return convertView;
    }


}

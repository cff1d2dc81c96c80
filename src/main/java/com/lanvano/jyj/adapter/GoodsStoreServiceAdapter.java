/*
 * Shows each chain store's name and a one-line address built from its area and street address. A
 * row is inflated only when the ListView does not pass one back for reuse.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ShowChainEntity;
import com.lanvano.jyj.core.base.BaseListAdapter;

import java.util.List;

public class GoodsStoreServiceAdapter extends BaseListAdapter<ShowChainEntity.DatasBean.ChainListBean> {
    public GoodsStoreServiceAdapter(Context context, List<ShowChainEntity.DatasBean.ChainListBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_store_service,null);
        }

        TextView tv_chain_name = (TextView) convertView.findViewById(R.id.tv_chain_name);
        TextView tv_address = (TextView) convertView.findViewById(R.id.tv_address);

        ShowChainEntity.DatasBean.ChainListBean data = list.get(position);

        tv_chain_name.setText(data.getChain_name());

        // Example: area "East District" and address "5 Main St" give "East District 5 Main St".
        // Because this is string concatenation, a null part shows up as the text "null".
        tv_address.setText(data.getArea_info()+" "+data.getChain_address());

        return convertView;
    }
}

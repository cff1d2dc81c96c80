/*
 * Binds service-guarantee items to item_goods_contract_detail grid cells, each with a small icon
 * and a name.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ContractDetail;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.utils.ToolImage;

import java.util.ArrayList;

/**
 * 店铺服务保障项目的格子：图标与名称。
 */
public class ContractDetailGridViewAdapter extends BaseListAdapter<ContractDetail> {

    public ContractDetailGridViewAdapter(Context context) {
        // Starts with an empty list until setContractList is called.
        super(context, new ArrayList<ContractDetail>());
    }

    public void setContractList(ArrayList<ContractDetail> contractList) {
        setList(contractList);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_contract_detail, null);
        }
        ContractDetail data = list.get(position);
        // The icon URL goes through ToolImage's small-image loader; recycled cells keep their
        // views, and both icon and name are overwritten.
        ToolImage.loadSmallImage(data.getCti_icon_url(), (ImageView) convertView.findViewById(R.id.ivCtiIcon));
        ((TextView) convertView.findViewById(R.id.tvCtiName)).setText(data.getCti_name());
        return convertView;
    }
}

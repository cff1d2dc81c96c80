/*
 * Shows goods to choose from, each row with image, name, original price, stock and a radio button
 * mirroring the bean's check flag.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.GoodsInfo;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.utils.ToolImage;

import java.util.List;

/**
 * 选择商品
 *
 */
public class SelectGoodsAdapter extends BaseListAdapter<GoodsInfo.DatasBean> {
    public SelectGoodsAdapter(Context context, List<GoodsInfo.DatasBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_goods, null);
        }

        ImageView ivGoodsPic = (ImageView) convertView.findViewById(R.id.ivGoodsPic);
        TextView tvGoodsName = (TextView) convertView.findViewById(R.id.tvGoodsName);
        TextView tvGoodsPrice = (TextView) convertView.findViewById(R.id.tvGoodsPrice);
        TextView tvGoodsSalenum = (TextView) convertView.findViewById(R.id.tvGoodsSalenum);
        RadioButton rdoBtnCheck = (RadioButton) convertView.findViewById(R.id.rdoBtnCheck);

        GoodsInfo.DatasBean data = list.get(position);


        // The radio button only reflects isCheck; this adapter never changes the flag, so a
        // selection appears only after the bean is updated and the row is bound again.
        rdoBtnCheck.setChecked(data.isCheck());

        ToolImage.loadSmallImage(data.getGoods_image(), ivGoodsPic);

        tvGoodsName.setText(data.getGoods_name());

        tvGoodsPrice.setText("原价：¥" + data.getGoods_price());
        // Stock goes through ShopHelper.convertInteger before the label is prefixed.
        tvGoodsSalenum.setText("库存：" + ShopHelper.convertInteger(data.getGoods_storage()));

        return convertView;
    }


}

/*
 * Binds contract goods into item_contract_goods cells, each showing an image, the name, the
 * amount, the price and total after a yen sign, a discount text and an off-shelf marker. The
 * preferential code chooses how the discount text is built. After that,
 * ShopHelper.hideContractPrice receives show_money_c and the discount view, so the final display
 * of the discount depends on that call.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ContractGoods;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.utils.ToolImage;

import java.util.List;

public class ContractGoodsGridViewAdapter extends BaseListAdapter<ContractGoods.DatasBean> {
    public ContractGoodsGridViewAdapter(Context context, List<ContractGoods.DatasBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_contract_goods, null);
        }
        ImageView iv_goods_pic = (ImageView) convertView.findViewById(R.id.iv_goods_pic);
        TextView tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
        TextView tv_goods_price = (TextView) convertView.findViewById(R.id.tv_goods_price);
        TextView tv_goods_num = (TextView) convertView.findViewById(R.id.tv_goods_num);
        TextView tv_discount = (TextView) convertView.findViewById(R.id.tv_discount);
        TextView tv_totalmoney = (TextView) convertView.findViewById(R.id.tv_totalmoney);
        ImageView iv_off = (ImageView) convertView.findViewById(R.id.iv_off);

        ContractGoods.DatasBean datasBean = list.get(position);
        ToolImage.loadSmallImage(datasBean.getImage_240_url(), iv_goods_pic);
        tv_goods_name.setText(datasBean.getGoods_name());
        tv_goods_num.setText(ShopHelper.convertInteger(datasBean.getGoods_amount()));
        tv_goods_price.setText("¥" + datasBean.getPrice());
        tv_totalmoney.setText("¥" + datasBean.getTotalmoney());
        // preferential "0" shows "¥0.00" and "1" shows the unit price as the discount. Any other
        // value derives a rate from the discount field. A null preferential throws here.
        if (datasBean.getPreferential().equals("0")) {
            tv_discount.setText("¥0.00");
        } else if (datasBean.getPreferential().equals("1")) {
            tv_discount.setText("¥" + datasBean.getPrice());
        } else {
            double discount = 0;
            try {
                // The discount is divided by 10 for the 折 label, so "85" gives 8.5 and "8.5折".
                // Only NumberFormatException is caught, so an unparsable value leaves 0 and shows
                // "0.0折".
                discount = Double.valueOf(datasBean.getDiscount()) / 10;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            tv_discount.setText(discount + "折");
        }
        //是否隐藏优惠
        ShopHelper.hideContractPrice(datasBean.getShow_money_c(), tv_discount);

        // Any goods_state other than exactly "1" shows the off marker. Both branches set
        // visibility, so reused cells are reset.
        if (!datasBean.getGoods_state().equals("1")) {
            iv_off.setVisibility(View.VISIBLE);
        } else {
            iv_off.setVisibility(View.GONE);

        }
        return convertView;
    }
}

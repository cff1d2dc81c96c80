/*
 * Binds the goods lines of a shipment being signed for: the goods image, the sent amount and the
 * signed amount. Each amount is unit price times a displayed quantity, computed with
 * BigDecimalUtils.mul. Rows without a signed quantity show a red prompt instead of an amount.
 */
package com.lanvano.jyj.adapter;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.ShowShipmentEntity;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.http.BigDecimalUtils;
import com.lanvano.jyj.core.utils.ToolImage;

import java.util.ArrayList;

public class DepartSignAdapter extends BaseListAdapter<ShowShipmentEntity.DatasBean.ShipmentDetailBean> {

    public DepartSignAdapter(Activity context, ArrayList<ShowShipmentEntity.DatasBean.ShipmentDetailBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_depart_sign, null);
        }
        TextView tv_send_money = (TextView) convertView.findViewById(R.id.tv_send_money);
        ImageView iv_goods_image = (ImageView) convertView.findViewById(R.id.iv_goods_image);
        TextView tvSignMoney = (TextView) convertView.findViewById(R.id.tv_sign_money);

        ShowShipmentEntity.DatasBean.ShipmentDetailBean data = list.get(position);
        // The sent amount is shown as the raw mul result; only the signed amount goes through
        // ShopHelper.getPriceString.
        tv_send_money.setText("发货金额：¥" + BigDecimalUtils.mul(data.getGoods_price(), data.getSend_display_num()));
        ToolImage.loadBigImage(data.getGoods_img(), iv_goods_image);
        // A null or empty sign quantity means it has not been entered yet. Both branches set the
        // text colour so a reused view does not keep the red.
        if (TextUtils.isEmpty(data.getSign_display_num())){
            tvSignMoney.setText("还未填写签收数量");
            tvSignMoney.setTextColor(ContextCompat.getColor(mContext,R.color.nc_red));
        } else {
            tvSignMoney.setText("签收金额：¥" + ShopHelper.getPriceString(BigDecimalUtils.mul(data.getGoods_price(), data.getSign_display_num()))
            );
            tvSignMoney.setTextColor(ContextCompat.getColor(mContext,R.color.tv_normal));
        }

        return convertView;
    }

}

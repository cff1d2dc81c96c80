/*
 * Binds one order of a bill check: a header with title, order number, start time, shipping fee and
 * order total, and under it one sub-row per entry of the order's order_list. When the order is
 * flagged by isRefund_num, the amounts get a minus sign. Every money view passes through
 * ShopHelper.hideContractPrice with the adapter-wide show_money_c flag, which callers set through
 * the setter. Tapping a row opens order details with the contract id given at construction.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.OrderList;
import com.lanvano.jyj.bean.RecDetailEntity;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.utils.ToolImage;
import com.lanvano.jyj.ui.mine.OrderDetailsActivity;

import java.util.List;

/**
 * 验单（主）
 */
public class SeeBillAdapter extends BaseListAdapter<RecDetailEntity.DatasBean.NormalOrderBean> {
    /**
     * Shared by all rows; it stays 0 until setShow_money_c is called, and a change reaches the
     * screen only when rows are bound again.
     */
    private int show_money_c;
    /**
     * Passed unchanged to OrderDetailsActivity on every row click.
     */
    private final String contractsId;

    public int getShow_money_c() {
        return show_money_c;
    }

    public void setShow_money_c(int show_money_c) {
        this.show_money_c = show_money_c;
    }

    public SeeBillAdapter(Context context, List<RecDetailEntity.DatasBean.NormalOrderBean> list, String contractsId) {
        super(context, list);
        this.contractsId = contractsId;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_see_bill, null);
        }
        final RecDetailEntity.DatasBean.NormalOrderBean data = list.get(position);


        TextView tvOrderName = (TextView) convertView.findViewById(R.id.tvOrderName);
        TextView tvOrderSn = (TextView) convertView.findViewById(R.id.tvOrderSn);
        TextView tvShippingFee = (TextView) convertView.findViewById(R.id.tvShippingFee);
        TextView tvOrderMoney = (TextView) convertView.findViewById(R.id.tvOrderMoney);
        TextView tvStartTime = (TextView) convertView.findViewById(R.id.tvStartTime);
        LinearLayout llytOrder = (LinearLayout) convertView.findViewById(R.id.llytOrder);
        // Cleared before the loop because a recycled row still holds the sub-rows of the order it
        // showed before.
        llytOrder.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // getOrder_list() must not be null, since size() is called on it; an empty list leaves the
        // row with no sub-rows.
        for (int i = 0; i < data.getOrder_list().size(); i++) {
            RecDetailEntity.DatasBean.NormalOrderBean.OrderListBean bean = data.getOrder_list().get(i);

            LinearLayout llytBillOrder = (LinearLayout) inflater.inflate(R.layout.item_see_bill_order, null);

            TextView tvGoodsName = (TextView) llytBillOrder.findViewById(R.id.tvGoodsName);
            TextView tvGoodsPrice = (TextView) llytBillOrder.findViewById(R.id.tvGoodsPrice);
            TextView tvAdditionFee = (TextView) llytBillOrder.findViewById(R.id.tvAdditionFee);
            TextView tvGoodsMoney = (TextView) llytBillOrder.findViewById(R.id.tvGoodsMoney);
            TextView tvGoodsNum = (TextView) llytBillOrder.findViewById(R.id.tvGoodsNum);
            ImageView ivGoodsImage = (ImageView) llytBillOrder.findViewById(R.id.ivGoodsImage);

            tvGoodsName.setText(bean.getGoods_name());




            // For a refund order every sub-row shows the order's total rather than its own goods
            // money, with a minus sign, e.g. order_money "30" gives "¥-30", and the unit price is
            // hidden.
            if (data.isRefund_num()){
                tvGoodsMoney.setText("¥-"+data.getOrder_money());
                tvGoodsPrice.setVisibility(View.GONE);
            }else {
                tvGoodsMoney.setText("¥" + bean.getGoods_money());
                tvGoodsPrice.setVisibility(View.VISIBLE);
            }

            ShopHelper.hideContractPrice(show_money_c, tvGoodsMoney);


            // Set in both branches; in the refund case the view stays GONE.
            tvGoodsPrice.setText("¥" + bean.getGoods_price());

            ShopHelper.hideContractPrice(show_money_c, tvGoodsPrice);


            tvAdditionFee.setText("¥" + bean.getAddition_fee());

            ShopHelper.hideContractPrice(show_money_c, tvAdditionFee);


            tvGoodsNum.setText("X" + bean.getGoods_num());


            // Thumbnails are requested at 110 by 110.
            ToolImage.loadSmallImage(bean.getGoods_image(), ivGoodsImage, 110, 110);

            llytOrder.addView(llytBillOrder);

        }

        View vLine = convertView.findViewById(R.id.vLine);

        // Only the last row hides its divider; the others set it visible again, since a recycled
        // view may have had it hidden.
        if (position == list.size() - 1) {
            vLine.setVisibility(View.GONE);
        } else {
            vLine.setVisibility(View.VISIBLE);

        }
        tvOrderName.setText(data.getTitle());
        tvOrderSn.setText(data.getOrder_sn());
        tvStartTime.setText(data.getStart_time());
        tvShippingFee.setText(" (运费：" + ShopHelper.formatShippingFee(data.getShipping_fee()) + ")");

        if (data.isRefund_num()){
            tvOrderMoney.setText("¥-" + data.getOrder_money());
        }else {
            tvOrderMoney.setText("¥" + data.getOrder_money());

        }
        ShopHelper.hideContractPrice(show_money_c, tvOrderMoney);


        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //订单列表详情权限提示
                if (!UPMSUtil.isControlTip(mContext, "member_order&order_info")) {
                    // Only order_id is set on this OrderList; the details screen gets it together
                    // with contractsId.
                    OrderList orderList = new OrderList();
                    orderList.setOrder_id(data.getOrder_id());
                    OrderDetailsActivity.launch(mContext, contractsId, orderList, null, false);
                }
            }
        });

        return convertView;
    }
}

/*
 * Lists refund requests, one row each, showing the refund's order data and a nested row for every
 * goods item in it. bindView clears the row's container, inflates a fresh order block and passes
 * it with the bean to initUIOrderList, which fills the order fields and loops over the goods list,
 * inflating and filling one goods row per item. Opening refund details and goods details is gated
 * by UPMSUtil checks keyed by permission strings, and goods images go through Universal Image
 * Loader with one shared display listener.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.RefundList;
import com.lanvano.jyj.common.AnimateFirstDisplayListener;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.SystemHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.ui.mine.OrderExchangeDetailsActivity;
import com.lanvano.jyj.ui.type.GoodsDetailsActivity;

import java.util.List;

public class RefundAdapter extends BaseListAdapter<RefundList.DatasBean.RefundListBean> {

    /**
     * One listener instance reused for every goods image this adapter loads.
     */
    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    /**
     * Built from the constructor's context and used for the nested order block and goods rows; the
     * outer row is inflated from mContext instead.
     */
    private LayoutInflater inflater;



    public RefundAdapter(Context context, List<RefundList.DatasBean.RefundListBean> list) {
        super(context, list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_refund, null);
        }
        final RefundList.DatasBean.RefundListBean bean = list.get(position);

        //退款详情
        TextView mTvDetails = convertView.findViewById(R.id.tv_details);
        // The same key is passed here and to isControlTip below, so the styling and the click gate
        // refer to the same permission.
        UPMSUtil.rightBorderColor("member_refund&get_refund_info", mTvDetails);
        mTvDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The details screen opens only when isControlTip returns false, using the
                // refund_id of the bean captured for this row.
                if (!UPMSUtil.isControlTip(mContext, "member_refund&get_refund_info")) {
                    OrderExchangeDetailsActivity.launchRefund(mContext, bean.getRefund_id());
                }
            }
        });

        LinearLayout addViewID = convertView.findViewById(R.id.addViewID);
        // A recycled row still holds the order block from its previous bind; without clearing,
        // every rebind would stack another block.
        addViewID.removeAllViews();
        //订单内的商品
        View orderListView = inflater.inflate(R.layout.item_refund_listview, null);
        initUIOrderList(orderListView, bean);
        addViewID.addView(orderListView);


        return convertView;
    }

    /**
     * 单个退款订单及其商品列表
     *
     * @param view      退款订单视图
     * @param orderList 退款订单数据
     */
    public void initUIOrderList(View view,
                                final RefundList.DatasBean.RefundListBean orderList) {
        TextView textOrderStoreName = (TextView) view
                .findViewById(R.id.textOrderStoreName);
        TextView textOrderSN = (TextView) view.findViewById(R.id.textOrderSN);
        TextView textRefundSN = view.findViewById(R.id.textRefundSN);
        TextView tvState = (TextView) view.findViewById(R.id.tvState);
        TextView tvDate = (TextView) view.findViewById(R.id.tv_date);
        TextView tv_money = view.findViewById(R.id.tv_money);

        LinearLayout addViewID = (LinearLayout) view
                .findViewById(R.id.addViewID);

        textOrderStoreName.setText(orderList.getStore_name());
        textOrderSN.setText("订单编号：" + orderList.getOrder_sn());
        textRefundSN.setText("退款编号：" + orderList.getRefund_sn());
        tvState.setText(orderList.getSeller_state());
        tvDate.setText("申请时间：" + orderList.getAdd_time());
        // The amount is set before hideContractPrice runs, so whatever that call does to tv_money
        // based on show_money_c is not overwritten afterwards.
        tv_money.setText("¥" + orderList.getRefund_amount());
        //合同价处理
        ShopHelper.hideContractPrice(orderList.getShow_money_c(), tv_money);


        // 循环生成每个订单的商品
        final List<RefundList.DatasBean.RefundListBean.GoodsListBean> goodsDatas = orderList.getGoods_list();
        // The goods list must be non-null; an empty list adds no goods rows.
        for (int j = 0; j < goodsDatas.size(); j++) {
            final RefundList.DatasBean.RefundListBean.GoodsListBean ordergoodsList = goodsDatas.get(j);
            View orderGoodsListView = inflater.inflate(
                    R.layout.listivew_order_goods_item, null);
            // Each goods row joins the order block's own container before its fields are filled.
            addViewID.addView(orderGoodsListView);
            final LinearLayout ll_goods = orderGoodsListView.findViewById(R.id.ll_goods);
            ImageView imageGoodsPic = (ImageView) orderGoodsListView
                    .findViewById(R.id.imageGoodsPic);

            TextView textGoodsName = (TextView) orderGoodsListView
                    .findViewById(R.id.textGoodsName);

            TextView textGoodsPrice = (TextView) orderGoodsListView
                    .findViewById(R.id.textGoodsPrice);
            TextView textGoodsNUM = (TextView) orderGoodsListView
                    .findViewById(R.id.textGoodsNUM);
            TextView tv_add = (TextView) orderGoodsListView.findViewById(R.id.tv_add);
            TextView tvGoodsSpec = (TextView) orderGoodsListView.findViewById(R.id.tvGoodsSpec);
            TextView tvGoodsRemark = (TextView) orderGoodsListView.findViewById(R.id.tvGoodsRemark);
            View vLine = orderGoodsListView.findViewById(R.id.vLine);

            //商品详情点击
            ll_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the details link, this gate uses isControl and calls showTip itself
                    // when access is refused.
                    if (!UPMSUtil.isControl("goods&goods_detail")) {
                        Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                        intent.putExtra("goods_id", ordergoodsList.getGoods_id());
                        mContext.startActivity(intent);
                    } else {
                        UPMSUtil.showTip(mContext);
                    }
                }
            });

            textGoodsName.setText(ordergoodsList.getGoods_name());
            // Price and quantity are blanked in refund rows, while the fee, price, number and
            // explain views below are forced visible.
            textGoodsPrice.setText("");
            textGoodsNUM.setText("");

            TextView tv_fee = (TextView) orderGoodsListView.findViewById(R.id.tv_fee);
            TextView tv_modify_price = (TextView) orderGoodsListView.findViewById(R.id.tv_modify_price);
            TextView tv_modify_num = (TextView) orderGoodsListView.findViewById(R.id.tv_modify_num);
            TextView tv_explain = (TextView) orderGoodsListView.findViewById(R.id.tv_explain);
            TextView tvBuyAgain = (TextView) orderGoodsListView.findViewById(R.id.tv_buy_again);

            tv_fee.setVisibility(View.VISIBLE);
            tv_explain.setVisibility(View.VISIBLE);
            tv_modify_price.setVisibility(View.VISIBLE);
            tv_modify_num.setVisibility(View.VISIBLE);


            // A spec that is null, empty or the literal text "null" hides the view; any other
            // value is shown.
            if (TextUtils.isEmpty(ordergoodsList.getGoods_spec()) || ordergoodsList.getGoods_spec().equals("null")) {
                tvGoodsSpec.setVisibility(View.GONE);
            } else {
                tvGoodsSpec.setText(ordergoodsList.getGoods_spec());
                tvGoodsSpec.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(ordergoodsList.getRemark()) || ordergoodsList.getRemark().equals("null")) {
                tvGoodsRemark.setVisibility(View.GONE);
            } else {
                tvGoodsRemark.setVisibility(View.VISIBLE);
                // The remark is rendered as HTML after passing the same empty or "null" check.
                tvGoodsRemark.setText(Html.fromHtml(ordergoodsList.getRemark()));
            }

            // INVISIBLE rather than GONE keeps the add view's space in the layout.
            tv_add.setVisibility(View.INVISIBLE);

            // The divider shows under every goods row except the last: with three goods, rows 0
            // and 1 show it and row 2 hides it; a single row is hidden by either branch.
            if (goodsDatas.size() == 1) {
                vLine.setVisibility(View.GONE);
            } else {
                if (j != goodsDatas.size() - 1) {
                    vLine.setVisibility(View.VISIBLE);
                } else {
                    vLine.setVisibility(View.GONE);
                }
            }

            // Loads the goods_img_360 URL with the shared display options and the first-display
            // listener.
            ImageLoader.getInstance().displayImage(
                    ordergoodsList.getGoods_img_360(),
                    imageGoodsPic,
                    SystemHelper.getDisplayImageOptions(),
                    animateFirstListener);
        }
    }
}

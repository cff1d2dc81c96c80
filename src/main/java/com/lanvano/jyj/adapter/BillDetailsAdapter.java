/*
 * Binds the goods lines of an order to detail rows. Each row has an image, name, price and
 * quantity, plus optional lines for additional fee, fee note, modified price, modified quantity,
 * spec and remark, and each optional line appears only when its value is present. Two settings
 * made from outside shape the rows: show_money_c masks money, and isShow hides the return and
 * refund actions. When isShow is false, a buy-again handler is attached that goes to the contract
 * or cart flow depending on mContractId. bindView reads these fields at bind time, so set them
 * before the list is drawn or redrawn.
 */
package com.lanvano.jyj.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.OrderInfo;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.utils.ToolImage;

import java.util.List;

public class BillDetailsAdapter extends BaseListAdapter<OrderInfo.DatasBean.OrderInfoBean.GoodsListBean> {
    /**
     * When true, the row is read-only: the return and refund actions are hidden and no buy-again
     * handler is attached.
     */
    private boolean isShow;
    private boolean isRefund;
    /**
     * If empty or null, buy-again uses ShopHelper.car2Goods; otherwise this id is passed to
     * ShopHelper.contract2Goods.
     */
    private String mContractId;
    /**
     * When non-zero, money is hidden: the value is handed to ShopHelper.hideContractPrice for the
     * price label, and the modified price is replaced with ****.
     */
    private int show_money_c;

    /**
     * Leaves isShow false, so rows show refund actions per item and get a buy-again handler.
     */
    public BillDetailsAdapter(Activity context, List<OrderInfo.DatasBean.OrderInfoBean.GoodsListBean> list) {
        super(context, list);
    }

    public BillDetailsAdapter(Activity context, List<OrderInfo.DatasBean.OrderInfoBean.GoodsListBean> list, boolean isShow) {
        super(context, list);
        this.isShow = isShow;
    }

    public String getContractId() {
        return mContractId;
    }

    public void setContractId(String contractId) {
        this.mContractId = contractId;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isRefund() {
        return isRefund;
    }

    public void setIsRefund(boolean isRefund) {
        this.isRefund = isRefund;
    }

    public int getShow_money_c() {
        return show_money_c;
    }

    public void setShow_money_c(int show_money_c) {
        this.show_money_c = show_money_c;
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        // Each of the six optional lines below has its visibility set in both branches, so a
        // recycled row never keeps a stale fee, note, price, quantity, spec or remark from another
        // item.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_details, null);
        }
        ImageView ivGoodsImage = (ImageView) convertView.findViewById(R.id.ivGoodsImage);
        final TextView tvGoodsName = (TextView) convertView.findViewById(R.id.tvGoodsName);
        TextView tvGoodsPrice = (TextView) convertView.findViewById(R.id.tvGoodsPrice);
        TextView tvGoodsNum = (TextView) convertView.findViewById(R.id.tvGoodsNum);
        TextView tvCheckRefund = (TextView) convertView.findViewById(R.id.tvCheckRefund);
        TextView tvRefund = (TextView) convertView.findViewById(R.id.tvRefund);
        TextView tvReturnedGoods = (TextView) convertView.findViewById(R.id.tvReturnedGoods);
        TextView tvGoodsSpec = (TextView) convertView.findViewById(R.id.tvGoodsSpec);
        TextView tvGoodsRemark = (TextView) convertView.findViewById(R.id.tvGoodsRemark);

        TextView tv_fee = (TextView) convertView.findViewById(R.id.tv_fee);
        TextView tv_modify_price = (TextView) convertView.findViewById(R.id.tv_modify_price);
        TextView tv_modify_num = (TextView) convertView.findViewById(R.id.tv_modify_num);
        TextView tv_explain = (TextView) convertView.findViewById(R.id.tv_explain);

        final TextView tv_buy_again = (TextView) convertView.findViewById(R.id.tv_buy_again);

        final OrderInfo.DatasBean.OrderInfoBean.GoodsListBean data = list.get(position);

        ToolImage.loadSmallImage(data.getImage_url(), ivGoodsImage, 110, 110);
        tvGoodsName.setText(data.getGoods_name());
        tvGoodsPrice.setText("¥" + data.getGoods_price());
        ShopHelper.hideContractPrice(show_money_c, tvGoodsPrice);
        tvGoodsNum.setText("X" + ShopHelper.convertInteger(data.getGoods_num()));

        // The literal text "null" counts as absent, just like an empty value; the same test guards
        // each optional line below.
        if (!TextUtils.isEmpty(data.getAddition_fee()) && !data.getAddition_fee().equals("null")) {
            tv_fee.setText("附加费用：" + data.getAddition_fee());
            tv_fee.setVisibility(View.VISIBLE);
        } else {
            tv_fee.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getAddition_explain()) && !data.getAddition_explain().equals("null")) {
            tv_explain.setText("附加费备注：" + data.getAddition_explain());
            tv_explain.setVisibility(View.VISIBLE);
        } else {
            tv_explain.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getModify_goods_price()) && !data.getModify_goods_price().equals("null")) {
            // Example: with show_money_c = 1 and modify_goods_price "12.50", the line shows ****
            // in place of 12.50.
            if (show_money_c != 0) {
                tv_modify_price.setText("修改商品价格：****");
            } else {
                tv_modify_price.setText("修改商品价格：" + data.getModify_goods_price());
            }
            tv_modify_price.setVisibility(View.VISIBLE);
        } else {
            tv_modify_price.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getModify_goods_num()) && !data.getModify_goods_num().equals("null")) {
            tv_modify_num.setText("修改商品数量：" + ShopHelper.convertInteger(data.getModify_goods_num()));
            tv_modify_num.setVisibility(View.VISIBLE);
        } else {
            tv_modify_num.setVisibility(View.GONE);
        }
        // 商品规格
        if (!TextUtils.isEmpty(data.getGoods_spec()) && !data.getGoods_spec().equals("null")) {
            tvGoodsSpec.setText(data.getGoods_spec());
            tvGoodsSpec.setVisibility(View.VISIBLE);
        } else {
            tvGoodsSpec.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.getRemark()) && !data.getRemark().equals("null")) {
            tvGoodsRemark.setVisibility(View.VISIBLE);
            // The remark is parsed as HTML, so any markup in it is rendered rather than shown as
            // tags.
            tvGoodsRemark.setText(Html.fromHtml(data.getRemark()));
        } else {
            tvGoodsRemark.setVisibility(View.GONE);
        }

        if (isShow) {
            tvReturnedGoods.setVisibility(View.GONE);
            tvRefund.setVisibility(View.GONE);
        } else {
            // 再次购买
            tv_buy_again.setVisibility(View.GONE);
            // The listener captures this row's data, so the goods id and remark_json it sends
            // belong to the item bound here; rebinding the view replaces the listener.
            tv_buy_again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String goodsId = data.getGoods_id();
                    String goodsRemark = data.getRemark_json();
                    if (TextUtils.isEmpty(mContractId)) {
                        ShopHelper.car2Goods(mContext, goodsId, goodsRemark);
                    } else {
                        ShopHelper.contract2Goods(mContext, goodsId, goodsRemark, mContractId);
                    }
                }
            });

            // A refund flag of 1 shows both the return-goods and refund actions; any other value
            // hides both.
            if (data.getRefund() == 1) {
                tvReturnedGoods.setVisibility(View.VISIBLE);
                tvRefund.setVisibility(View.VISIBLE);
            } else {
                tvReturnedGoods.setVisibility(View.GONE);
                tvRefund.setVisibility(View.GONE);
            }
        }
        return convertView;
    }
}

/*
 * Binds each ordered goods item to a row with image, name, price and quantity, plus optional fee,
 * modified price and quantity, spec and remark lines. Each of those is hidden when its string is
 * empty or the literal "null". Callers set several fields through setters: info (order data used
 * when launching the attribute screens), mContractId (contract or cart repurchase), isShow (hides
 * the refund, return and buy-again actions) and show_money_c (masks amounts as ****). Lease data
 * is parsed from JSON per row, and tapping the lease area opens a LeaseCheckDialog shared by all
 * rows.
 */
package com.lanvano.jyj.adapter;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.LeaseCheckEntity;
import com.lanvano.jyj.bean.ModifyAttrs;
import com.lanvano.jyj.bean.OrderInfo;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.common.UPMSUtil;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.utils.ToolImage;
import com.lanvano.jyj.custom.LeaseCheckDialog;
import com.lanvano.jyj.ui.mine.ApplyAttrsActivity;
import com.lanvano.jyj.ui.mine.ModifyAttrsActivity;

import java.util.List;

/**订单详情----商品adapter
 */
public class OrderDetailsAdapter extends BaseListAdapter<OrderInfo.DatasBean.OrderInfoBean.GoodsListBean> {
    /**
     * When false, remarks are never shown; only the four-argument constructor changes it.
     */
    private boolean isShowRemark = true;
    private String mContractId;
    private boolean isShow;//true 时隐藏退款、退货和再次购买
    /**
     * Read when the modify or apply attribute button is tapped, so setInfo must be called before
     * the user can tap them.
     */
    private OrderInfo.DatasBean.OrderInfoBean info;
    /**
     * Created by the first bound row that has lease data, then reused by every row.
     */
    private LeaseCheckDialog mLeaseCheckDialog;
    /**
     * Non-zero masks the fee and modified price as ¥****; the price and refund amount pass the
     * same value to ShopHelper for masking.
     */
    private int show_money_c;

    public OrderInfo.DatasBean.OrderInfoBean getInfo() {
        return info;
    }

    public void setInfo(OrderInfo.DatasBean.OrderInfoBean info) {
        this.info = info;
    }

    public String getContractId() {
        return mContractId;
    }

    public void setContractId(String contractId) {
        mContractId = contractId;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }


    public int getShow_money_c() {
        return show_money_c;
    }

    public void setShow_money_c(int show_money_c) {
        this.show_money_c = show_money_c;
    }

    public OrderDetailsAdapter(Activity context, List<OrderInfo.DatasBean.OrderInfoBean.GoodsListBean> goods) {
        super(context, goods);
    }
    public OrderDetailsAdapter(Activity context, List<OrderInfo.DatasBean.OrderInfoBean.GoodsListBean> goods,boolean isGoods) {
        super(context, goods);
        // The isGoods argument sets isShow, hiding the refund, return and buy-again actions when
        // true.
        isShow=isGoods;
    }
    public OrderDetailsAdapter(Activity context, List<OrderInfo.DatasBean.OrderInfoBean.GoodsListBean> goods,boolean isGoods,boolean showRemark) {
        super(context, goods);
        isShow=isGoods;
        isShowRemark = showRemark;
    }
    @Override
    public View bindView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_details, null);
        }
        ImageView ivGoodsImage = view.findViewById(R.id.ivGoodsImage);
        LinearLayout ll_lease = view.findViewById(R.id.ll_lease);
        TextView tvGoodsName = view.findViewById(R.id.tvGoodsName);
        TextView tvGoodsPrice = view.findViewById(R.id.tvGoodsPrice);
        TextView tvGoodsNum = view.findViewById(R.id.tvGoodsNum);
        TextView tvCheckRefund = view.findViewById(R.id.tvCheckRefund);
        TextView tvRefund = view.findViewById(R.id.tvRefund);
        TextView tvRefundMoney = view.findViewById(R.id.tv_refund_money);
        TextView tvReturnedGoods = view.findViewById(R.id.tvReturnedGoods);
        TextView tvGoodsSpec = view.findViewById(R.id.tvGoodsSpec);
        TextView tvGoodsRemark = view.findViewById(R.id.tvGoodsRemark);
        TextView tv_fee = view.findViewById(R.id.tv_fee);
        TextView tv_modify_price = view.findViewById(R.id.tv_modify_price);
        TextView tv_modify_num = view.findViewById(R.id.tv_modify_num);
        TextView tv_explain = view.findViewById(R.id.tv_explain);
        TextView tv_buy_again = view.findViewById(R.id.tv_buy_again);
        ImageView iv_modify_attr = view.findViewById(R.id.iv_modify_attr);
        TextView tv_apply_attr = view.findViewById(R.id.tv_apply_attr);
        OrderInfo.DatasBean.OrderInfoBean.GoodsListBean data = list.get(position);

        // The refund and return buttons are both styled against the same permission key.
        UPMSUtil.rightBorderColors("member_refund&refund_form", tvRefund); //申请退款
        UPMSUtil.rightBorderColors("member_refund&refund_form", tvReturnedGoods); //申请退货
        ToolImage.loadSmallImage(data.getImage_url(), ivGoodsImage,
                110, 110);
        tvGoodsName.setText(data.getGoods_name());
        tvGoodsPrice.setText("¥" + data.getGoods_price());
        // The price text is set first, so ShopHelper can mask it afterwards according to
        // show_money_c.
        ShopHelper.hideContractPrice(show_money_c, tvGoodsPrice);
        tvGoodsNum.setText("X" + ShopHelper.convertInteger(data.getGoods_num()));
        // Server strings may be the literal "null", so that value and an empty one both hide the
        // line.
        if (TextUtils.isEmpty(data.getAddition_fee()) || data.getAddition_fee().equals("null")) {
            tv_fee.setVisibility(View.GONE);
        } else {
            if (show_money_c!=0)
                tv_fee.setText("附加费用：¥****");
            else
                tv_fee.setText("附加费用：" + data.getAddition_fee());
            tv_fee.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(data.getAddition_explain()) || data.getAddition_explain().equals("null")) {
            tv_explain.setVisibility(View.GONE);
        } else {
            tv_explain.setText("备注：" + data.getAddition_explain());
            tv_explain.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(data.getModify_goods_price()) || data.getModify_goods_price().equals("null")) {
            tv_modify_price.setVisibility(View.GONE);
        } else {
            if (show_money_c!=0)
                tv_modify_price.setText("修改价格：¥****");
            else
                tv_modify_price.setText("修改价格：" + data.getModify_goods_price());
            tv_modify_price.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(data.getModify_goods_num()) || data.getModify_goods_num().equals("null")) {
            tv_modify_num.setVisibility(View.GONE);
        } else {
            tv_modify_num.setText("修改数量：" + ShopHelper.convertInteger(data.getModify_goods_num()));
            tv_modify_num.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(data.getGoods_spec()) || data.getGoods_spec().equals("null")) {
            tvGoodsSpec.setVisibility(View.GONE);
        } else {
            tvGoodsSpec.setText(data.getGoods_spec());
            tvGoodsSpec.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(data.getRemark()) || data.getRemark().equals("null") || !isShowRemark) {
            tvGoodsRemark.setVisibility(View.GONE);
        } else {
            tvGoodsRemark.setVisibility(View.VISIBLE);
            // The remark is rendered as HTML rather than plain text.
            tvGoodsRemark.setText(Html.fromHtml(data.getRemark()));
        }
        if (isShow) {
            tvReturnedGoods.setVisibility(View.GONE);
            tvRefund.setVisibility(View.GONE);
            tv_buy_again.setVisibility(View.GONE);
        } else {
            tv_buy_again.setVisibility(View.VISIBLE);
            tv_buy_again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String goodsId = data.getGoods_id();
                    String goodsRemark = data.getRemark_json();
                    // An empty contract id repurchases through the cart route; otherwise the
                    // contract route also gets the id.
                    if (TextUtils.isEmpty(mContractId)) {
                        ShopHelper.car2Goods(mContext, goodsId, goodsRemark);
                    } else {
                        ShopHelper.contract2Goods(mContext, goodsId,
                                goodsRemark,  mContractId);
                    }
                }
            });

            iv_modify_attr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reads info when tapped, combining order-level data with this item's name,
                    // remark and rec_id.
                    ModifyAttrsActivity.launch(mContext, new ModifyAttrs(info.getOrder_sn(), info.getOrder_id(), data.getGoods_name(), data.getRemark(), info.getContracts_name(), data.getRec_id()));
                }
            });
            // The apply-attributes button follows the item's own is_apply_attr flag.
            tv_apply_attr.setVisibility(data.is_apply_attr()?View.VISIBLE:View.GONE);
            tv_apply_attr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ApplyAttrsActivity.launch(mContext, new ModifyAttrs(info.getOrder_sn(), info.getOrder_id(), data.getGoods_name(), data.getRemark(), info.getContracts_name(), data.getRec_id()));
                }
            });
            // A refund value of 1 shows both the refund and return buttons; any other value hides
            // both.
            if (data.getRefund() == 1) {
                tvReturnedGoods.setVisibility(View.VISIBLE);
                tvRefund.setVisibility(View.VISIBLE);
            } else {
                tvReturnedGoods.setVisibility(View.GONE);
                tvRefund.setVisibility(View.GONE);
            }
            // The modify-attributes icon needs both a real remark and the order-level
            // if_modify_attr flag.
            if (!TextUtils.isEmpty(data.getRemark())&&!data.getRemark().equals("null")) {
                iv_modify_attr.setVisibility(info.isIf_modify_attr() ? View.VISIBLE : View.GONE);
            } else {
                iv_modify_attr.setVisibility(View.GONE);
            }
        }
        // The refund amount appears when either the extend-refund or refund-all flag is 1, masked
        // when ShopHelper.hidePrice says so.
        if (data.getIs_extend_refund() == 1 || data.getIs_refund_all() == 1) {
            tvRefundMoney.setVisibility(View.VISIBLE);
            if (ShopHelper.hidePrice(show_money_c))
                tvRefundMoney.setText("¥****退");
            else
                tvRefundMoney.setText("¥" + data.getRefund_money() + "退");
        } else {
            tvRefundMoney.setVisibility(View.GONE);
        }
        final List<LeaseCheckEntity> datas;
        if (TextUtils.isEmpty(data.getLease_display())){
            datas=null;
        }else {
            // lease_display is parsed as a JSON array of LeaseCheckEntity only when non-empty, so
            // datas is null otherwise.
            datas=JSON.parseArray(data.getLease_display(),LeaseCheckEntity.class);
        }
        if (TextUtils.isEmpty(data.getLease_display())||data.getLease_display().equals("null")){
            ll_lease.setVisibility(View.GONE);
        }else {
            ll_lease.setVisibility(View.VISIBLE);
            if (mLeaseCheckDialog==null)
                mLeaseCheckDialog=new LeaseCheckDialog();
            // This runs after the refund checks, so a row with lease data hides the return button
            // even when its refund flag showed it.
            tvReturnedGoods.setVisibility(View.GONE);
        }
        // The listener is set on every row, but the lease area is visible, and the dialog created,
        // only for rows with lease data.
        ll_lease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLeaseCheckDialog.show(mContext,datas);
            }
        });

        return view;
    }

}

/*
 * Lists combo offers under one header row for the promoted item. Position 0 comes from
 * mPromotionGoods and is always shown as selected. Positions 1 and on map to mData[position - 1].
 * Each combo card totals its goods' promotion prices and discount with BigDecimal, then draws one
 * child row per good. Each row's select toggle stores its state on the GoodsBean, so a tap flips
 * that flag and rebinds everything from the beans.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.GoodsCombo;
import com.lanvano.jyj.bean.PromotionGoods;
import com.lanvano.jyj.common.ShopHelper;
import com.lanvano.jyj.core.http.BigDecimalUtils;
import com.lanvano.jyj.core.utils.ToolImage;
import com.lanvano.jyj.ui.type.GoodsDetailsActivity;

import java.math.BigDecimal;
import java.util.List;

public class ComboAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The two values only need to differ. getItemViewType returns them and onCreateViewHolder
     * picks the holder class by them.
     */
    private static final int TYPE_HEAD = 1000;
    private static final int TYPE_BODY = 1001;
    private Context mContext;
    private List<GoodsCombo> mData;
    private PromotionGoods mPromotionGoods;

    public ComboAdapter(Context context, PromotionGoods data, List<GoodsCombo> list) {
        mData = list;
        mContext = context;
        mPromotionGoods = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header uses item_combo_child, the same layout as a combo's good row, so
        // HeadViewHolder looks up the same view ids.
        return viewType == TYPE_HEAD ? new HeadViewHolder(View.inflate(parent.getContext(), R.layout.item_combo_child, null)) :
                new BaseViewHolder(View.inflate(parent.getContext(), R.layout.item_combo, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseViewHolder) {
            BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
            // Offset by one for the header row, so position 1 reads mData[0].
            final GoodsCombo data = mData.get(position - 1);
            final List<GoodsCombo.GoodsBean> goods = data.getGoods();
            baseViewHolder.tvTitle.setText(data.getName());

            // Both sums start at zero and accumulate in BigDecimal over every good in the combo.
            // An empty goods list shows 0 for both.
            BigDecimal discount = new BigDecimal(0);
            BigDecimal all = new BigDecimal(0);
            for (GoodsCombo.GoodsBean goodsBean : goods) {
                // Each good adds the value BigDecimalUtils.sub returns for its market price and
                // promotion price to the discount sum. Its promotion price alone goes into the
                // total.
                double decimal = BigDecimalUtils.sub(goodsBean.getGoods_marketprice(), goodsBean.getGoods_promotion_price());
                discount = discount.add(BigDecimal.valueOf(decimal));
                all = all.add(new BigDecimal(goodsBean.getGoods_promotion_price()));
            }
            // stripTrailingZeros then toPlainString turns 40.00 into "40" and 12.50 into "12.5".
            // toPlainString keeps 100.00 as "100" instead of the "1E+2" that stripTrailingZeros
            // alone would print. The string is then passed through ShopHelper.convertInteger.
            baseViewHolder.tvAmount.setText("¥" + ShopHelper.convertInteger(all.stripTrailingZeros().toPlainString()));
            baseViewHolder.tvDiscount.setText("立省¥" + ShopHelper.convertInteger(discount.stripTrailingZeros().toPlainString()));

            // A recycled card may still hold child rows from an earlier combo, so they are cleared
            // before rebuilding.
            baseViewHolder.llGoods.removeAllViews();
            for (int i = 0; i < goods.size(); i++) {
                final int finalI = i;
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_combo_child, null);
                ImageButton ibSelect = (ImageButton) itemView.findViewById(R.id.ib_select);
                ImageView ivGoodsPic = (ImageView) itemView.findViewById(R.id.iv_goods_pic);
                TextView tvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
                TextView tvDiscount = (TextView) itemView.findViewById(R.id.tv_discount);
                TextView tvPrice = (TextView) itemView.findViewById(R.id.tv_price);

                ToolImage.loadSmallImage(goods.get(i).getGoods_image(), ivGoodsPic);
                tvGoodsName.setText(goods.get(i).getGoods_name());
                tvDiscount.setText("¥" + goods.get(i).getGoods_promotion_price());
                tvPrice.setText("¥" + goods.get(i).getGoods_marketprice());
                tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // The button state is read from the bean, so it stays right after recycling and
                // after every notifyDataSetChanged.
                ibSelect.setSelected(goods.get(i).isSelect());
                ibSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flips the flag on the shared bean, then rebinds all rows, which redraws
                        // every button from its bean.
                        goods.get(finalI).setSelect(!goods.get(finalI).isSelect());
                        notifyDataSetChanged();
                    }
                });
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                        intent.putExtra("goods_id",goods.get(finalI).getGoods_id());
                        mContext.startActivity(intent);
                    }
                });

                baseViewHolder.llGoods.addView(itemView);
            }
        }else {
            HeadViewHolder headViewHolder = (HeadViewHolder) holder;
            ToolImage.loadSmallImage(mPromotionGoods.getGoods_image() , headViewHolder.ivGoodsPic);

            headViewHolder.tvGoodsName.setText(mPromotionGoods.getGoods_name());
            headViewHolder.tvDiscount.setText("¥" + mPromotionGoods.getGoods_promotion_price());
            headViewHolder.tvPrice.setText("¥" + mPromotionGoods.getGoods_marketprice());
            headViewHolder.tvPrice.getPaint().setFlags(headViewHolder.tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The header is forced to selected and gets no select listener, so it cannot be
            // unticked.
            headViewHolder.ibSelect.setSelected(true);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0, so not even the header shows. An empty list gives 1, so only the
        // header shows.
        return mData == null ? 0 : mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_BODY;
    }

    private class HeadViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivGoodsPic;
        private TextView tvGoodsName;
        private TextView tvDiscount;
        private TextView tvPrice;
        private ImageButton ibSelect;

        public HeadViewHolder(View itemView) {
            super(itemView);
            ibSelect = (ImageButton) itemView.findViewById(R.id.ib_select);
            ivGoodsPic = (ImageView) itemView.findViewById(R.id.iv_goods_pic);
            tvGoodsName = (TextView) itemView.findViewById(R.id.tv_goods_name);
            tvDiscount = (TextView) itemView.findViewById(R.id.tv_discount);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        }
    }

    private class BaseViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvAmount;
        private TextView tvDiscount;
        private LinearLayout llGoods;

        public BaseViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvAmount = (TextView) itemView.findViewById(R.id.tv_amount);
            tvDiscount = (TextView) itemView.findViewById(R.id.tv_discount);
            llGoods = (LinearLayout) itemView.findViewById(R.id.ll_goods);
        }

    }
}

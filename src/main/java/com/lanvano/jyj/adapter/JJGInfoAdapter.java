/*
 * Shows a list of levels, each with its explanation as a title and one row per goods item built by
 * hand inside a LinearLayout. onBindViewHolder clears the previous rows and inflates a new one for
 * each item, showing its picture, name, jjg price and its struck-through regular price. Tapping a
 * row opens GoodsDetailsActivity with that item's id as the "goods_id" extra. The context passed
 * in is used both to inflate the rows and to start the activity.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.GoodsJjgInfo;
import com.lanvano.jyj.core.utils.ToolImage;
import com.lanvano.jyj.ui.type.GoodsDetailsActivity;

import java.util.List;

public class JJGInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One entry per list row. Its size is the item count, and a null list is treated as empty.
     */
    private List<GoodsJjgInfo.LevelsBean> mData;
    /**
     * Used to inflate the child rows and to start the details activity, so it must be a context
     * that can start activities.
     */
    private Context mContext;
    public JJGInfoAdapter(Context context , List<GoodsJjgInfo.LevelsBean> data) {
        this.mData = data;
        this.mContext =context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(View.inflate(parent.getContext(), R.layout.item_jjg_info, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        // data.getGoods() below must not be null, because the loop reads its size.
        final GoodsJjgInfo.LevelsBean data =mData.get(position);
        baseViewHolder.tvTitle.setText(data.getExplain());
        final List<GoodsJjgInfo.LevelsBean.GoodsBean> goods = data.getGoods();
        // Holders are recycled, so the rows left by an earlier binding are removed first. Without
        // this, the goods rows would pile up on every rebind.
        baseViewHolder.llGoods.removeAllViews();
        for (int i = 0; i < goods.size(); i++){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_jjg_info_child, null);
            ImageView ivGoodsPic = (ImageView) view.findViewById(R.id.iv_goods_pic);
            TextView tvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
            TextView tvDiscount = (TextView) view.findViewById(R.id.tv_discount);
            TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);

            ToolImage.loadSmallImage(goods.get(i).getImgUrl(),ivGoodsPic);
            tvGoodsName.setText(goods.get(i).getName());
            tvDiscount.setText("¥"+goods.get(i).getJjg_price());
            tvPrice.setText("¥"+goods.get(i).getPrice());
            // ORs the strike-through bit into the paint's existing flags, so the flags the
            // TextView already had are kept.
            tvPrice.getPaint().setFlags(tvPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // The anonymous listener can only capture an effectively final local, so the loop
            // index is copied here.
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                    intent.putExtra("goods_id",goods.get(finalI).getId());
                    mContext.startActivity(intent);
                }
            });
            baseViewHolder.llGoods.addView(view);
        }



    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    private class BaseViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private LinearLayout llGoods;

        public BaseViewHolder(View itemView) {
            super(itemView);
            tvTitle  = (TextView) itemView.findViewById(R.id.tv_title);
            llGoods =(LinearLayout) itemView.findViewById(R.id.ll_goods);
        }
    }


}

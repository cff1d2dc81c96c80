/*
 * Lays out a bundle's goods as a horizontal row of small pictures. Each picture is followed by a
 * tvAdd label except the last one, so the labels appear only between items.
 */
package com.lanvano.jyj.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.GoodsBundling;
import com.lanvano.jyj.core.utils.ToolImage;

import java.util.List;

public class BundingHorizontalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GoodsBundling.BGoodsBean> mData;

    public BundingHorizontalAdapter(List<GoodsBundling.BGoodsBean> data) {
        mData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(View.inflate(parent.getContext(), R.layout.item_bunding_horizontal, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;

        GoodsBundling.BGoodsBean data = mData.get(position);
        ToolImage.loadSmallImage(data.getImage(),baseViewHolder.ivGoodsPic);
        // With three goods, positions 0 and 1 show the label and position 2 hides it. Visibility
        // is set in both branches because a recycled holder may carry the previous state. An empty
        // list gives a count of 0, so this never runs.
        if (position == mData.size() - 1){
            baseViewHolder.tvAdd.setVisibility(View.GONE);
        } else {
            baseViewHolder.tvAdd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return mData == null ? 0 : mData.size();
    }

    private class BaseViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivGoodsPic;
        private TextView tvAdd;

        public BaseViewHolder(View itemView) {
            super(itemView);
            ivGoodsPic = (ImageView) itemView.findViewById(R.id.iv_goods_pic);
            tvAdd = (TextView) itemView.findViewById(R.id.tv_add);
        }
    }
}

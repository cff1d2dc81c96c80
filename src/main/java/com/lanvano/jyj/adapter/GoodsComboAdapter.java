/*
 * Shows one card per GoodsCombo: the combo name as the title, followed by one inflated child view
 * per goods item showing that item's small image. Every child's click opens ComboActivity with the
 * PromotionGoods and gcombo_list passed to the constructor, not with the combo that was tapped, so
 * all children lead to the same screen. Only the card at position 0 shows the spacer view.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.GoodsCombo;
import com.lanvano.jyj.bean.PromotionGoods;
import com.lanvano.jyj.core.utils.ToolImage;
import com.lanvano.jyj.ui.type.ComboActivity;

import java.util.List;

public class GoodsComboAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<GoodsCombo> mData;
    private Context mContext;
    /**
     * Kept only so it can be handed unchanged to ComboActivity.launch on each child click.
     */
    private String gcombo_list;
    private PromotionGoods promotionGoods;

    public GoodsComboAdapter(Context context, PromotionGoods promotionGoods, List<GoodsCombo> data, String gcombo_list){
        super();
        mData= data;
        mContext = context;
        this.gcombo_list = gcombo_list;
        this.promotionGoods = promotionGoods;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TestViewHolder viewHolder = new TestViewHolder(View.inflate(parent.getContext(), R.layout.item_goods_promotion, null));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,  int position) {
        TestViewHolder tHolder = (TestViewHolder) holder;
        final GoodsCombo data = mData.get(position);
        tHolder.tvTitle.setText(data.getName());
        // Holders are recycled, so the children built for the combo this holder showed before are
        // removed first; without this a reused card would keep the old items and add the new ones
        // after them.
        tHolder.llGoods.removeAllViews();
        for (int i = 0; i < data.getGoods().size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_promotion_child, null);
            ImageView ivGoodsPic = (ImageView) view.findViewById(R.id.iv_goods_pic);
            TextView tvAdd = (TextView) view.findViewById(R.id.tv_add);
            ToolImage.loadSmallImage(data.getGoods().get(i).getGoods_image(), ivGoodsPic);
            // Only the last child hides tv_add. INVISIBLE still keeps its layout space, so with
            // three goods the first two show it and the third leaves an empty gap.
            if (i == data.getGoods().size() - 1) {
                tvAdd.setVisibility(View.INVISIBLE);
            }

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ComboActivity.launch(mContext, promotionGoods, gcombo_list);
                }
            });

            tHolder.llGoods.addView(view);
        }


        // Both branches are needed because a recycled holder may last have been bound at position
        // 0 and still have tvSpace visible.
        if (position > 0) {
            tHolder.tvSpace.setVisibility(View.GONE);
        } else {
            tHolder.tvSpace.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items rather than throwing.
        return mData == null ? 0:mData.size();
    }

    /**
     * Looks up the title, spacer and goods container once per inflated card, so binding does not
     * repeat findViewById.
     */
    private class TestViewHolder extends RecyclerView.ViewHolder{
        private TextView tvTitle, tvSpace;
        private LinearLayout llGoods;
        public TestViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvSpace = (TextView) itemView.findViewById(R.id.tv_space);
            llGoods = (LinearLayout) itemView.findViewById(R.id.ll_goods);
        }
    }

}

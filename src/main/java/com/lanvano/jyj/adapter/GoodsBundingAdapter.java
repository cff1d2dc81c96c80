/*
 * RecyclerView adapter for bundle promotions. Each row shows a bundle name and a strip of small
 * goods images, built at bind time from that bundle's goods list. Tapping any goods image opens
 * BundingActivity with the bundling_array string given at construction. Only the first row shows
 * the spacer view.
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
import com.lanvano.jyj.bean.GoodsBundling;
import com.lanvano.jyj.core.utils.ToolImage;
import com.lanvano.jyj.ui.type.BundingActivity;

import java.util.List;

public class GoodsBundingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GoodsBundling> mData;
    private Context mContext;
    /**
     * The same string is passed for every bundle and every goods item; it is not derived from
     * mData.
     */
    private String bundling_array;

    public GoodsBundingAdapter(Context context, List<GoodsBundling> data, String bundling_array) {
        mData = data;
        mContext = context;
        this.bundling_array = bundling_array;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TestViewHolder(View.inflate(parent.getContext(), R.layout.item_goods_promotion, null));
    }

    /**
     * 填充具体的ViewHolder里面控件的数据
     * */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TestViewHolder tHolder = (TestViewHolder) holder;
        final GoodsBundling data = mData.get(position);
        tHolder.tvTitle.setText(data.getName());
        // Clears the children left by a recycled holder before adding new ones. Without this,
        // goods from earlier bundles would pile up in the row.
        tHolder.llGoods.removeAllViews();
        // Adds one child view per goods item. For 3 goods, children 0 and 1 keep tv_add visible
        // and child 2 hides it. An empty goods list leaves the strip empty.
        for (int i = 0; i < data.getB_goods().size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_goods_promotion_child, null);
            ImageView ivGoodsPic = (ImageView) view.findViewById(R.id.iv_goods_pic);
            TextView tvAdd = (TextView) view.findViewById(R.id.tv_add);
            ToolImage.loadSmallImage(data.getB_goods().get(i).getImage(), ivGoodsPic);
            if(i == data.getB_goods().size() -1){
                // INVISIBLE keeps the view's space in the layout, unlike GONE. Children are
                // freshly inflated on each bind, so they need no reset to VISIBLE.
                tvAdd.setVisibility(View.INVISIBLE);
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BundingActivity.launch(mContext, bundling_array);
                }
            });
            tHolder.llGoods.addView(view);
        }

        // The spacer shows only on the first row; setting it both ways covers recycled holders.
        if(position > 0){
            tHolder.tvSpace.setVisibility(View.GONE);
        } else {
            tHolder.tvSpace.setVisibility(View.VISIBLE);
        }

    }

    /**
     * RecyclerView数据的数量
     * */
    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }


    /**
     * Caches the title, spacer and goods container so that onBindViewHolder avoids repeated
     * findViewById calls.
     */
    private class TestViewHolder extends  RecyclerView.ViewHolder{

        private TextView tvTitle;
        private TextView tvSpace;
        private LinearLayout llGoods;

        public TestViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvSpace = (TextView) itemView.findViewById(R.id.tv_space);
            llGoods = (LinearLayout) itemView.findViewById(R.id.ll_goods);
        }
    }
}

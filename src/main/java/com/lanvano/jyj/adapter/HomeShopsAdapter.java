/*
 * Shows the home-page brands in a RecyclerView, each as a logo and a name. Tapping a brand opens
 * GoodsListFragmentManager with extra b_id set to the brand id and gc_name set to the brand name.
 * Holders cache their three views, and each bind replaces the image, text and click listener, so
 * recycled holders always act for the brand they currently show.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.NewHomeData;
import com.lanvano.jyj.core.utils.ToolImage;
import com.lanvano.jyj.ui.type.GoodsListFragmentManager;

import java.util.List;

public class HomeShopsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; getItemCount then reports zero.
     */
    private List<NewHomeData.DatasBean.BrandListBean> mData;
    private Context mContext;

    public HomeShopsAdapter(Context context, List<NewHomeData.DatasBean.BrandListBean> data){
        super();
        mData= data;
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TestViewHolder testViewHolder = new TestViewHolder(View.inflate(parent.getContext(), R.layout.gridview_brand_item, null));
        return testViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TestViewHolder tHolder = (TestViewHolder) holder;
        final NewHomeData.DatasBean.BrandListBean data = mData.get(position);
        // brand_pic is appended straight to the host string with no separator added between them.
        ToolImage.loadSmallImage("http://www.shop.example" + data.getBrand_pic(), tHolder.ivBrandPic);
        // The listener is set again on every bind so that a recycled holder opens the brand now
        // bound to it, not the one it showed before.
        tHolder.llBrandItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GoodsListFragmentManager.class);
                intent.putExtra("b_id", data.getBrand_id());
                // The brand name travels under the gc_name key, the same key used elsewhere for a
                // category title.
                intent.putExtra("gc_name", data.getBrand_name());
                mContext.startActivity(intent);
            }
        });
        tHolder.tvBrandName.setText(data.getBrand_name());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items rather than throwing.
        return mData == null ? 0:mData.size();
    }

    private class TestViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout llBrandItem;
        private ImageView ivBrandPic;
        private TextView tvBrandName;

        public TestViewHolder(View itemView) {
            super(itemView);
            llBrandItem =(LinearLayout) itemView.findViewById(R.id.llBrandItem);
            ivBrandPic = (ImageView) itemView.findViewById(R.id.ivBrandPic);
            tvBrandName = (TextView) itemView.findViewById(R.id.tvBrandName);
        }
    }
}

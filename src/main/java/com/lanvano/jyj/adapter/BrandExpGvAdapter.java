/*
 * Fills each cell of a brand grid from one brand image entry of a brand class, showing its small
 * picture and its name. Tapping the cell opens the goods list filtered by that brand.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.bean.BrandList;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.utils.ToolImage;
import com.lanvano.jyj.ui.type.GoodsListFragmentManager;

import java.util.List;

public class BrandExpGvAdapter extends BaseListAdapter<BrandList.DatasBean.BrandClassListBean.BrandListImageBean> {

    public BrandExpGvAdapter(Context context, List<BrandList.DatasBean.BrandClassListBean.BrandListImageBean> data) {
        super(context, data);
    }


    @Override
    public View bindView(int position, View v, ViewGroup parent) {
        if (v == null) {//当v为空时，创建新的布局对象
            v = LayoutInflater.from(mContext).inflate(R.layout.gridview_brand_item, null);
        }
        // A recycled cell keeps its old views, so every view below is looked up and rebound on
        // each call. Otherwise a reused cell would show the previous position's brand.
        final BrandList.DatasBean.BrandClassListBean.BrandListImageBean data = list.get(position);

        LinearLayout llBrandItem = (LinearLayout) v.findViewById(R.id.llBrandItem);
        ImageView ivBrandPic = (ImageView) v.findViewById(R.id.ivBrandPic);
        TextView tvBrandName = (TextView) v.findViewById(R.id.tvBrandName);
        // The listener is replaced on every bind, and the captured final data belongs to this
        // position. The brand id goes under b_id and the brand name under the key gc_name.
        llBrandItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GoodsListFragmentManager.class);
                intent.putExtra("b_id", data.getBrand_id());
                intent.putExtra("gc_name", data.getBrand_name());
                mContext.startActivity(intent);
            }
        });
        ToolImage.loadSmallImage(data.getBrand_pic(), ivBrandPic);

        tvBrandName.setText(data.getBrand_name());
        return v;
    }
}

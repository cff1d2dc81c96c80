/*
 * Binds the recommended-brand grid, one brand per cell, with the same cell layout and tap
 * behaviour as the brand-class grid. Each cell shows a small picture and the name, and a tap opens
 * the goods list for that brand.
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
import com.lanvano.jyj.bean.RemandBrand;
import com.lanvano.jyj.core.base.BaseListAdapter;
import com.lanvano.jyj.core.utils.ToolImage;
import com.lanvano.jyj.ui.type.GoodsListFragmentManager;

import java.util.List;

public class BrandGvAdapter extends BaseListAdapter<RemandBrand.DatasBean.BrandListBean> {

    public BrandGvAdapter(Context context, List<RemandBrand.DatasBean.BrandListBean> data) {
        super(context, data);
    }


    @Override
    public View bindView(int position, View v, ViewGroup parent) {
        if (v == null) {//当v为空时，创建新的布局对象
            v = LayoutInflater.from(mContext).inflate(R.layout.gridview_brand_item, null);
        }
        // Each bind looks up and resets every child view, so a reused cell never keeps another
        // brand's picture, name or click target.
        final RemandBrand.DatasBean.BrandListBean data = list.get(position);

        LinearLayout llBrandItem = (LinearLayout) v.findViewById(R.id.llBrandItem);
        ImageView ivBrandPic = (ImageView) v.findViewById(R.id.ivBrandPic);
        TextView tvBrandName = (TextView) v.findViewById(R.id.tvBrandName);
        llBrandItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The brand id is passed as b_id and the brand name as gc_name, the same keys the
                // brand-class grid sends to this screen.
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

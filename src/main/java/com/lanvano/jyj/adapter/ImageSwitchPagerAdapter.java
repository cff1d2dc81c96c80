/*
 * Pages through goods image URLs, one ImageView per page loaded with ToolImage.loadBigImage.
 * Tapping a page opens GoodsDetailsImgActivity with the same list and the tapped position.
 */
package com.lanvano.jyj.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.core.utils.ToolImage;
import com.lanvano.jyj.ui.type.GoodsDetailsImgActivity;

import java.util.ArrayList;

/**
 * 商品图片轮播：每页一张图，点击打开大图浏览。
 */
public class ImageSwitchPagerAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<String> imageList;

    public ImageSwitchPagerAdapter(Context context, ArrayList<String> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        return imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        // Every page gets the same id, ivGoodsImage.
        imageView.setId(R.id.ivGoodsImage);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Positions start at 0 but the description counts from 1, so the first image reads 商品图片1.
        imageView.setContentDescription("商品图片" + (position + 1));
        ToolImage.loadBigImage(imageList.get(position), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured as final, so each page opens the viewer at its own index.
                GoodsDetailsImgActivity.launch(context, position, imageList);
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view; instantiateItem builds and loads a new one when the page returns.
        container.removeView((View) object);
    }
}

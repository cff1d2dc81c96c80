/*
 * Full-screen image viewer. launch packs a start position and a list of image addresses into an
 * Intent, and initView builds a ViewPager whose pages are ImageViews created on demand and removed
 * when paged out. Both the page-change listener and the initial setup call showIndex, so the
 * counter reads the one-based position over the total. Tapping any image finishes the activity.
 */
package com.lanvano.jyj.ui.type;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvano.jyj.R;
import com.lanvano.jyj.core.base.BaseActivity;
import com.lanvano.jyj.core.utils.ToolImage;

import java.util.ArrayList;

/**
 * 大图浏览：左右滑动切换图片，显示第几张，点击图片关闭。
 */
public class GoodsDetailsImgActivity extends BaseActivity {

    private static final String POSITION = "position";
    private static final String IMAGES = "images";

    private ArrayList<String> mImages;
    private ViewPager vpImg;
    private TextView tvImgIndex;

    /**
     * The position is zero-based and should fall within images; images must be non-null, since
     * getCount calls size() on it.
     */
    public static void launch(Context context, int position, ArrayList<String> images) {
        Intent intent = new Intent(context, GoodsDetailsImgActivity.class);
        intent.putExtra(POSITION, position);
        intent.putStringArrayListExtra(IMAGES, images);
        context.startActivity(intent);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_goods_details_img;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mImages = getIntent().getStringArrayListExtra(IMAGES);
        vpImg = (ViewPager) findViewById(R.id.vpImg);
        tvImgIndex = (TextView) findViewById(R.id.tvImgIndex);
        vpImg.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is its ImageView, so the key returned by instantiateItem is the view
                // itself.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(mActivity);
                // The content description numbers pages from 1, so position 0 becomes 图片1.
                imageView.setContentDescription("图片" + (position + 1));
                ToolImage.loadBigImage(mImages.get(position), imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // ViewPager shows only views added to the container here, so the add is required.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view that ViewPager is discarding, so off-screen pages don't
                // accumulate in the container.
                container.removeView((View) object);
            }
        });
        vpImg.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int position = getIntent().getIntExtra(POSITION, 0);
        // At position 0 the pager is already on that page and no page-change callback fires, so
        // the index is set directly below.
        vpImg.setCurrentItem(position);
        showIndex(position);
    }

    @Override
    public void initPresenter() {
    }

    private void showIndex(int position) {
        // Example: position 2 of 5 images shows 3/5.
        tvImgIndex.setText((position + 1) + "/" + mImages.size());
    }
}

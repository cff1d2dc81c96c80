/*
 * Shows the fixed guide images in a ViewPager, with one button below them. The pager adapter
 * builds an ImageView for each page from PAGES. Both a swipe and a button press go through
 * showButton, so the label always matches the current page. On the last page the button opens
 * MainFragmentManager and finishes this activity, so Back does not return to the guide.
 */
package com.lanvano.jyj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

/**
 * 引导页：第一次打开应用时显示的几页介绍，可左右滑动或点“下一页”；最后一页点“立即体验”进入首页。
 */
public class GuidePageActivity extends Activity {

    /**
     * Array order is page order; the page count, the last-page check and the button label all come
     * from this array's length.
     */
    private static final int[] PAGES = {R.drawable.guide_page1, R.drawable.guide_page2, R.drawable.guide_page3};

    private ViewPager vpGuide;
    private Button btnGuideNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_page);
        vpGuide = (ViewPager) findViewById(R.id.vpGuide);
        btnGuideNext = (Button) findViewById(R.id.btnGuideNext);
        vpGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(GuidePageActivity.this);
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageResource(PAGES[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // A page the pager drops is removed from the container; instantiateItem builds a
                // fresh view if the page comes back.
                container.removeView((View) object);
            }
        });
        vpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showButton(position);
            }
        });
        btnGuideNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With three pages, on page 0 next is 1 and the pager moves on; on page 2 next is
                // 3, which is not below 3, so the main page opens.
                int next = vpGuide.getCurrentItem() + 1;
                if (next < PAGES.length) {
                    vpGuide.setCurrentItem(next);
                } else {
                    startActivity(new Intent(GuidePageActivity.this, MainFragmentManager.class));
                    finish();
                }
            }
        });
        // The listener only reports page changes, so the label for the first page is set here.
        showButton(0);
    }

    private void showButton(int position) {
        // Only the last index (2 for three pages) gets the start label; every other page shows the
        // next-page label.
        btnGuideNext.setText(position == PAGES.length - 1 ? "立即体验" : "下一页");
    }
}

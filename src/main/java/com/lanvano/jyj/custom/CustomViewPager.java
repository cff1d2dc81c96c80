package com.lanvano.jyj.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The app's ViewPager, declared in layouts under this name. Its callers use only the ViewPager
 * API (adapter, page limit, page listener), so it pages and swipes as a ViewPager does.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

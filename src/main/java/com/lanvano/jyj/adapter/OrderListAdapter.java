/*
 * Serves a caller-supplied list of fragments as the pages of a FragmentPagerAdapter, one page per
 * entry, in list order.
 */
package com.lanvano.jyj.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 订单列表页的翻页适配器：每页一个订单状态的列表。
 */
public class OrderListAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public OrderListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The list is kept by reference, not copied, so the page count follows any later change to
        // it.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

package com.lanvano.jyj.core.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;

/**
 * 简述：TabLayout 工具
 */
public class ToolTabs {

    /**
     * Call after the tabs are added: tabs that fit side by side on the screen share its width
     * (fixed mode); more tabs than fit scroll.
     */
    public static void dynamicSetTabLayoutMode(TabLayout tabLayout) {
        int tabsWidth = 0;
        // A TabLayout's only child is the strip that holds one view per tab.
        ViewGroup strip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            View tab = strip.getChildAt(i);
            tab.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            tabsWidth += tab.getMeasuredWidth();
        }
        if (tabsWidth <= ToolScreen.getCurrentScreenWidth()) {
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        } else {
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        }
    }
}

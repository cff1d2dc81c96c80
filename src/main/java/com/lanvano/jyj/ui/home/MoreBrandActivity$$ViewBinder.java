/*
 * Binds MoreBrandActivity's title, brand grid and brand list fields to their views and routes
 * back-button clicks to onClick; unbind clears the fields again.
 */
package com.lanvano.jyj.ui.home;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;
import com.lanvano.jyj.custom.MyExpandableListView;
import com.lanvano.jyj.custom.MyGridView;

/**
 * ButterKnife 绑定类，编译时自动生成。
 */
public class MoreBrandActivity$$ViewBinder<T extends MoreBrandActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws with the given description when the id is missing from source, so a
     * layout that lacks any of these views fails here at bind time rather than later.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView 查找属性，在源中，出现异常抛出异常信息
        View view;
        // castView 类型转化
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tvTitle, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.gridview_brand, "field 'mGridviewBrand'");
        target.mGridviewBrand = finder.castView(view, R.id.gridview_brand, "field 'mGridviewBrand'");
        view = finder.findRequiredView(source, R.id.expList_brand, "field 'mExpListBrand'");
        target.mExpListBrand = finder.castView(view, R.id.expList_brand, "field 'mExpListBrand'");
        // The back view is not stored in a field; it only gets a debouncing listener that forwards
        // each click to target.onClick.
        view = finder.findRequiredView(source, R.id.ivLeft, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    /**
     * Only the three fields are cleared; the click listener set in bind stays on the back view.
     */
    @Override public void unbind(T target) {
        target.mTvTitle = null;
        target.mGridviewBrand = null;
        target.mExpListBrand = null;
    }
}

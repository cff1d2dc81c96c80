/*
 * Connects the layout's views to SeeBillActivity's fields once the content view exists. bind looks
 * up each id in the source, casts it to the field's type and assigns it. It also attaches click
 * handlers to three of the views, and all three forward to the activity's single onClick, which
 * switches on the view id. unbind clears the same eight fields so the activity no longer holds the
 * views, and bind must run before the activity touches any of them.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;

public class SeeBillActivity$$ViewBinder<T extends SeeBillActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent, so every view
        // listed here must exist in the inflated layout; castView reports a wrong widget type the
        // same way.
        view = finder.findRequiredView(source, R.id.btnBack, "field 'mBtnBack' and method 'onClick'");
        target.mBtnBack = (ImageButton) finder.castView(view, R.id.btnBack, "field 'mBtnBack'");
        // The debouncing listener ignores clicks that arrive before its posted re-enable runs, so
        // a fast double tap on back, agree or disagree reaches target.onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
        target.mTvCommonTitle = (TextView) finder.castView(view, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
        view = finder.findRequiredView(source, R.id.tvCommonRight, "field 'mTvCommonRight'");
        target.mTvCommonRight = (TextView) finder.castView(view, R.id.tvCommonRight, "field 'mTvCommonRight'");
        view = finder.findRequiredView(source, R.id.myListView, "field 'myListView'");
        target.myListView = (ListView) finder.castView(view, R.id.myListView, "field 'myListView'");
        view = finder.findRequiredView(source, R.id.tvAgree, "field 'tvAgree' and method 'onClick'");
        target.tvAgree = (TextView) finder.castView(view, R.id.tvAgree, "field 'tvAgree'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvDisagree, "field 'tvDisagree' and method 'onClick'");
        target.tvDisagree = (TextView) finder.castView(view, R.id.tvDisagree, "field 'tvDisagree'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tvRefuseReason, "field 'tvRefuseReason'");
        target.tvRefuseReason = (TextView) finder.castView(view, R.id.tvRefuseReason, "field 'tvRefuseReason'");
        view = finder.findRequiredView(source, R.id.llytRefuseReason, "field 'llytRefuseReason'");
        target.llytRefuseReason = (LinearLayout) finder.castView(view, R.id.llytRefuseReason, "field 'llytRefuseReason'");
    }

    /**
     * Sets exactly the fields that bind assigned back to null; the click listeners are not removed
     * here.
     */
    @Override public void unbind(T target) {
        target.mBtnBack = null;
        target.mTvCommonTitle = null;
        target.mTvCommonRight = null;
        target.myListView = null;
        target.tvAgree = null;
        target.tvDisagree = null;
        target.tvRefuseReason = null;
        target.llytRefuseReason = null;
    }
}

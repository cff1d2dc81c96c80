/*
 * Connects the activity's layout views to its fields and routes clicks on the left and right icons
 * to the activity's onClick. Each view is required, and castView checks that it is the declared
 * type, so a missing or mistyped view fails during binding rather than later. unbind clears only
 * the four fields; the listeners stay on the views.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;
import com.yydcdut.sdlv.SlideAndDragListView;

public class ContractAttrListActivity$$ViewBinder<T extends ContractAttrListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.tvTitle, "field 'mTvTitle'");
        // ivRight is both stored in a field and wired to onClick. DebouncingOnClickListener
        // ignores rapid repeat clicks, so a double tap does not open two popups.
        view = (View) finder.findRequiredView(source, R.id.ivRight, "field 'mIvRight' and method 'onClick'");
        target.mIvRight = (ImageView) finder.castView(view, R.id.ivRight, "field 'mIvRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_empty, "field 'mLlEmpty'");
        target.mLlEmpty = (LinearLayout) finder.castView(view, R.id.ll_empty, "field 'mLlEmpty'");
        view = (View) finder.findRequiredView(source, R.id.slide_lst, "field 'mListView'");
        target.mListView = (SlideAndDragListView) finder.castView(view, R.id.slide_lst, "field 'mListView'");
        // ivLeft has no field. It only forwards clicks to the same onClick, which tells the icons
        // apart by view id.
        view = (View) finder.findRequiredView(source, R.id.ivLeft, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the view references so they are not used after unbinding.
        target.mTvTitle = null;
        target.mIvRight = null;
        target.mLlEmpty = null;
        target.mListView = null;
    }
}

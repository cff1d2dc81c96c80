/*
 * Binds ScreenAddrFragment's title, the "all" text view and the address ListView from source by id
 * onto the target. Taps on the "all" view and the left icon go through debouncing listeners to
 * target.onClick. unbind clears the three fields.
 */
package com.lanvano.jyj.ui.type;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;

public class ScreenAddrFragment$$ViewBinder<T extends ScreenAddrFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tvTitle, "field 'mTvTitle'");
    // mTvAll is both stored and made clickable; its taps share onClick with ivLeft, which tells
    // them apart by id.
    view = finder.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onClick'");
    target.mTvAll = finder.castView(view, R.id.tv_all, "field 'mTvAll'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_addr, "field 'mLvAddr'");
    target.mLvAddr = finder.castView(view, R.id.lv_addr, "field 'mLvAddr'");
    // ivLeft is bound only for clicks, so it has no field to clear in unbind.
    view = finder.findRequiredView(source, R.id.ivLeft, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mTvAll = null;
    target.mLvAddr = null;
  }
}

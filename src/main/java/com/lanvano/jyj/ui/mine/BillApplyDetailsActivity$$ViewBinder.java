/*
 * Connects the activity's layout to its fields and click handler: bind looks up each view by id in
 * the source, casts it into the matching field on the target, and wires the five clickable views
 * to the target's single onClick. Views are found in a fixed order, and each lookup must succeed
 * before the next runs. unbind clears the same five fields afterwards, and bind must have run on
 * the target first.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;

public class BillApplyDetailsActivity$$ViewBinder<T extends BillApplyDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the inflated
    // layout, so every id listed here must exist in it.
    view = finder.findRequiredView(source, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    target.mTvCommonTitle = finder.castView(view, R.id.tvCommonTitle, "field 'mTvCommonTitle'");
    view = finder.findRequiredView(source, R.id.listViewID, "field 'mListViewID'");
    target.mListViewID = finder.castView(view, R.id.listViewID, "field 'mListViewID'");
    view = finder.findRequiredView(source, R.id.llApplyBtn, "field 'mLlApplyBtn'");
    target.mLlApplyBtn = finder.castView(view, R.id.llApplyBtn, "field 'mLlApplyBtn'");
    view = finder.findRequiredView(source, R.id.llKeFu, "field 'llKeFu' and method 'onClick'");
    target.llKeFu = finder.castView(view, R.id.llKeFu, "field 'llKeFu'");
    // The debouncing wrapper drops a second click that arrives before the first has been handled,
    // so onClick runs once per tap even when the user taps quickly.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ivKefu, "field 'ivKefu'");
    target.ivKefu = finder.castView(view, R.id.ivKefu, "field 'ivKefu'");
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvEdit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvDel, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tvApply, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only field references are cleared; the click listeners stay attached to the views.
   */
  @Override
  public void unbind(T target) {
    target.mTvCommonTitle = null;
    target.mListViewID = null;
    target.mLlApplyBtn = null;
    target.llKeFu = null;
    target.ivKefu = null;
  }
}

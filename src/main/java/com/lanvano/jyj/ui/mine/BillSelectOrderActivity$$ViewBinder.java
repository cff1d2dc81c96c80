/*
 * Connects the layout's views to the order-selection screen's fields and clicks. bind looks up
 * each view by id, casts six of them into the target's fields, and gives five views a debouncing
 * listener that forwards clicks to the target's single onClick. unbind nulls those same fields
 * once the views are released.
 */
package com.lanvano.jyj.ui.mine;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lanvano.jyj.R;

public class BillSelectOrderActivity$$ViewBinder<T extends BillSelectOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etSearchText, "field 'etSearchText'");
    target.etSearchText = finder.castView(view, R.id.etSearchText, "field 'etSearchText'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // tvQType is both stored as a field and clickable, so one lookup serves both the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.tvQType, "field 'mTvQType' and method 'onClick'");
    target.mTvQType = finder.castView(view, R.id.tvQType, "field 'mTvQType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_select_all, "field 'mIvSelectAll'");
    target.mIvSelectAll = finder.castView(view, R.id.iv_select_all, "field 'mIvSelectAll'");
    view = finder.findRequiredView(source, R.id.iv_no_kp_order, "field 'mIvNoKpOrder'");
    target.mIvNoKpOrder = finder.castView(view, R.id.iv_no_kp_order, "field 'mIvNoKpOrder'");
    view = finder.findRequiredView(source, R.id.myListEmpty, "field 'mMyListEmpty'");
    target.mMyListEmpty = finder.castView(view, R.id.myListEmpty, "field 'mMyListEmpty'");
    // The back, select-all, no-invoice and save views only get click listeners and are never
    // stored, which is why unbind does not touch them.
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_select_all, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_no_kp_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnSave, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the view fields. The listeners stay attached to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.etSearchText = null;
    target.listView = null;
    target.mTvQType = null;
    target.mIvSelectAll = null;
    target.mIvNoKpOrder = null;
    target.mMyListEmpty = null;
  }
}
